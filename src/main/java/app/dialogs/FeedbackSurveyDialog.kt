/*
 * Shows a centred, modal feedback survey card and logs an analytics event each time it starts.
 * onCreate inflates the layout and null-checks six child views. Four of them are only checked for
 * presence, and the root, action text and close icon are kept in the binding. It then makes the
 * window background transparent, dims what lies behind, blocks back-press and outside-touch
 * cancelling, and attaches debounced listeners to the close icon and the action text. A missing
 * view throws with its resource name before any content is set.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.Analytics
import app.resources.LayoutRes
import app.resources.ViewIds
import androidx.appcompat.app.AppCompatDialog
import unnamed.BottomDialog

class FeedbackSurveyDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {
    lateinit var binding: com.velvovik.adapters.exchange.rendering.sdk.b_2

    /**
     * Runs on every start, so the window layout is applied again and the "feedback_pop" event is
     * logged with no parameters each time the dialog becomes visible.
     */
    override fun onStart() {
        applyWindowLayout()
        Analytics.logEvent("feedback_pop", null)
    }

    fun applyWindowLayout() {
        // The platform's onStart is reached through this call, so applyWindowLayout must keep
        // calling it for the dialog's own start handling to run.
        super.onStart()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(LayoutRes.dialog_feedback_survey, null, false)
        // Each required child view is looked up in turn; the id of the missing one is reported
        var missingId = ViewIds.card_bg
        // This view and the content, title and image views below are checked but not stored, so
        // removing any of them from the layout still makes onCreate throw.
        if ((android.support.v4.media.session.b_2.m(missingId, view) as ConstraintLayout?) != null) {
            missingId = ViewIds.survey_action_tv
            val surveyActionTv = android.support.v4.media.session.b_2.m(missingId, view) as AppCompatTextView?
            if (surveyActionTv != null) {
                missingId = ViewIds.survey_close_iv
                val surveyCloseIv = android.support.v4.media.session.b_2.m(missingId, view) as AppCompatImageView?
                if (surveyCloseIv != null) {
                    missingId = ViewIds.survey_content_tv
                    if ((android.support.v4.media.session.b_2.m(missingId, view) as AppCompatTextView?) != null) {
                        missingId = ViewIds.survey_title_tv
                        if ((android.support.v4.media.session.b_2.m(missingId, view) as AppCompatTextView?) != null) {
                            missingId = ViewIds.survey_top_img
                            if ((android.support.v4.media.session.b_2.m(missingId, view) as AppCompatImageView?) != null) {
                                binding = com.velvovik.adapters.exchange.rendering.sdk.b_2(
                                    view as ConstraintLayout, surveyActionTv, surveyCloseIv, 7
                                )
                                setContentView(binding.c as ConstraintLayout)

                                window?.apply {
                                    // A transparent window background leaves only the inflated
                                    // layout's own drawing visible around the card.
                                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                                    setGravity(Gravity.CENTER)
                                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                                    // The attributes are read, changed and assigned back because
                                    // the window applies a new dim amount only through the
                                    // attributes setter.
                                    val params = attributes
                                    params.dimAmount = 0.6f
                                    attributes = params
                                }

                                // With both flags off, neither the back button nor a tap outside
                                // closes the survey.
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)

                                BottomDialog.setDebouncedClickListener(
                                    binding.e as AppCompatImageView,
                                    SurveyClickListener(this, 0)
                                )

                                BottomDialog.setDebouncedClickListener(
                                    binding.d as AppCompatTextView,
                                    SurveyClickListener(this, 1)
                                )
                                // Returning here skips the throw below, which is reached only when
                                // one of the nested checks fails.
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
