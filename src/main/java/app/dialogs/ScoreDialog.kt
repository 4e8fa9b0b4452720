/*
 * Builds a bottom dialog in two layouts picked by variant: 0 inflates the high-score layout, and
 * any other value the low-score one. Both layouts wire close, continue and premium buttons to
 * ActionClickListener kinds 1, 0 and 2, underline the continue text, and color and bold a
 * substring inside body text. After the views are set, each variant starts a coroutine in the
 * dialog's lifecycleScope. The high-score one fetches plan data and passes it to
 * FaqSettingsHolder; the low-score one creates ProbeBatchCoroutine. createBinding and initViews
 * must branch on variant the same way for the binding casts to hold.
 */
package app.dialogs

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.binding.HighScoreBinding
import app.binding.LowScoreBinding
import app.network.PlanRepository
import com.pack.deeply.words.R.color as ColorRes
import app.resources.FontResources
import app.resources.StringResourceIds
import viewbase.BaseBinding
import com.pack.deeply.words.pages.custom.CustomTypefaceSpan
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BottomDialog

class ScoreDialog(
    val activity: Activity,
    private val variant: Int
) : BottomDialog(activity) {
    override fun initViews() {
        when(variant){
            0->{
                val highScoreBinding = binding as HighScoreBinding
                setDebouncedClickListener(highScoreBinding.tvContinueLimited, ActionClickListener(this, 0))
                setDebouncedClickListener(highScoreBinding.btnClose,ActionClickListener(this,1))
                setDebouncedClickListener(highScoreBinding.btnContainer,ActionClickListener(this,2))
                val rawText = activity.getString(StringResourceIds.unlocks_more_servers)
                val highlightText = activity.getString(StringResourceIds.unlocks_more_servers_sub)  
                val targetText2 = activity.getString(StringResourceIds.continue_with_limited)  
                val spannableString = SpannableString(targetText2).apply {
                    setSpan(
                        UnderlineSpan(),
                            0,length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                highScoreBinding.tvContinueLimited.text = spannableString
                val spannableString1 = SpannableString(rawText)
                // This is the same highlighting as setHighlightedText, done inline. For raw text
                // "A B C" with highlight "B", indices 2 to 3 get the color and the semibold font.
                // If the highlight is absent, the text shows plain.
                val startIndex = rawText.indexOf(highlightText)
                if (startIndex != -1) {
                    val endIndex = startIndex + highlightText.length
                    val color =activity.getColor(ColorRes.color_0DC003_00A74D)
                    spannableString1.apply {
                        setSpan(
                            ForegroundColorSpan(color), startIndex, endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // If getFont returns null, the !! throws and initViews stops before
                        // diamondTv01 gets its text or the fetch starts.
                        setSpan(
                            CustomTypefaceSpan(
                                ResourcesCompat.getFont(
                                    activity,
                                    FontResources.roboto_semibold
                                )!!
                            )
                            , startIndex, endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                highScoreBinding.diamondTv01.text = spannableString1

                // Runs in the dialog's lifecycleScope, so cancelling that scope also stops the
                // fetch. The pair from fetchTrialAndSpeed is unpacked into its first and second
                // values.
                lifecycleScope.launch {
                   val result= PlanRepository.fetchTrialAndSpeed()
                    // Switches to Dispatchers.Main before creating FaqSettingsHolder with the
                    // dialog, so that construction runs on the main thread whichever dispatcher
                    // the fetch returned on.
                    withContext(Dispatchers.Main){
                       FaqSettingsHolder(result.first,result.second,this@ScoreDialog)
                    }

                }
            }else->{
                // The cast assumes createBinding took the same else branch for this variant.
                val lowScoreBinding = binding as LowScoreBinding
                // The low-score variant uses ActionClickListener with the same 0, 1 and 2 kinds.
                setDebouncedClickListener(lowScoreBinding.tvContinueLimited, ActionClickListener(this,0))
                setDebouncedClickListener(lowScoreBinding.btnClose,ActionClickListener(this,1))
                setDebouncedClickListener(lowScoreBinding.btnContainer,ActionClickListener(this,2))
                val targetText = activity.getString(StringResourceIds.continue_with_limited)
               lowScoreBinding.tvContinueLimited.text =  SpannableString(targetText).apply {
                    setSpan(
                        UnderlineSpan(),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                setHighlightedText(
                    lowScoreBinding.diamondTv01,
                    StringResourceIds.free_servers_crowded,
                    StringResourceIds.free_servers_crowded_sub
                )

                setHighlightedText(
                    lowScoreBinding.diamondTv02,
                    StringResourceIds.premium_gives_faster,
                    StringResourceIds.premium_gives_faster_sub
                )
                // Only ProbeBatchCoroutine is created here, receiving the dialog, inside the same
                // lifecycleScope.
                lifecycleScope.launch {
                    ProbeBatchCoroutine(this@ScoreDialog)
                }
            }
        }

    }

    /**
     * Colors and bolds the first place where subRes's text appears inside mainRes's text. If
     * subRes's text is not found, the view gets the main text unstyled. getFont returning null
     * throws.
     */
    fun setHighlightedText(view: AppCompatTextView, @StringRes mainRes: Int, @StringRes subRes: Int) {
        val mainText = activity.getString(mainRes)
        val subText = activity.getString(subRes)
        val spannable = SpannableString(mainText)
        // For main text "Go fast now" and sub "fast", indexOf gives 3, so characters 3 to 7 get
        // the color and the semibold font.
        val startIndex = mainText.indexOf(subText)
        if (startIndex != -1) {
            val endIndex = startIndex + subText.length
            val color = activity.getColor(ColorRes.color_0DC003_00A74D)
            spannable.apply {
                setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(activity, FontResources.roboto_semibold)!!), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        view.text = spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside touches do not close this dialog; unlike InviteResultDialog, no back-press
        // callback is added here.
        setCanceledOnTouchOutside(false)

    }

    override fun createBinding(): BaseBinding {
        // Any variant other than 0, including negative values, gets the low-score layout, matching
        // the else branch in initViews.
        return when(variant){
            0->{
                HighScoreBinding.inflate(layoutInflater)
            }else->{
               LowScoreBinding.inflate(layoutInflater)
            }
        }
    }

}
