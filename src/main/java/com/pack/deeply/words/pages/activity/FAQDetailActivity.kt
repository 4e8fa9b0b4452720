/*
 * Shows one FAQ entry picked by the "faq_id" and "type" intent extras. createBinding inflates the
 * layout and checks each required child in a fixed order, throwing with the name of the first one
 * that is missing. initObservers maps the id to question and answer strings, sets the title from
 * the type, and passes the answer to LinkTextHelper with four highlight entries so that the
 * website, email, telegram and youtube strings become coloured and clickable. initState sets the
 * initial look of the helpful and not-helpful controls and attaches click listeners to them and to
 * the feedback and back views. Both init methods read the views through binding.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import app.binding.FaqDetailBinding
import app.async.HighlightSpanInfo
import app.async.LinkTextHelper
import com.pack.deeply.words.R.color as ColorResources
import app.resources.DrawableResources
import com.pack.deeply.words.R.layout as LayoutResources
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.FaqFeedbackClickListener
import app.ui2.FaqIntentAction
import app.ui2.FaqLinkClickRunner
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pack.deeply.words.base.BaseActivity
import androidx.core.content.ContextCompat as ContextColors

/**
* FAQ详情页面
 */
class FAQDetailActivity : BaseActivity<FaqDetailBinding>() {

    /**
     * Raw value of the "faq_id" extra; only the strings "1" to "20" select an entry.
     */
    @JvmField
    var faqId: String? = null
    /**
     * Raw value of the "type" extra; only used to choose the title text.
     */
    @JvmField
    var type: String? = null
    /**
     * Set in initObservers from the id and shown in tvQuestion.
     */
    @JvmField
    var question: String? = null
    /**
     * Formatted answer text; setLinks reads it with !!, so it must be set before that call.
     */
    @JvmField
    var answer: String? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Each lookup either yields a view or ends the run block early; the id left in `id` at that
     * point is the one that failed.
     */
    override fun createBinding(): FaqDetailBinding {
        val view = layoutInflater.inflate(LayoutResources.activity_faq_details, null, false)
        // Tracks the id of the child view being looked up, reported if it is missing
        var id = ViewIds.answer_is_helpful
        // For example, if iv_back is absent, the block exits with id = ViewIds.iv_back, and the
        // exception below names that view.
        run lookup@{
            if (b_2.m(id, view) as TextView? == null) return@lookup
            id = ViewIds.bad_helpful_ll
            val badHelpfulLl = b_2.m(id, view) as LinearLayout? ?: return@lookup
            id = ViewIds.contact_ll
            if (b_2.m(id, view) as LinearLayout? == null) return@lookup
            id = ViewIds.good_helpful_ll
            val goodHelpfulLl = b_2.m(id, view) as LinearLayout? ?: return@lookup
            id = ViewIds.iv_back
            val ivBack = b_2.m(id, view) as ImageView? ?: return@lookup
            id = ViewIds.iv_bad
            val ivBad = b_2.m(id, view) as ImageView? ?: return@lookup
            id = ViewIds.iv_good
            val ivGood = b_2.m(id, view) as ImageView? ?: return@lookup
            id = ViewIds.tv_answer
            val tvAnswer = b_2.m(id, view) as TextView? ?: return@lookup
            id = ViewIds.tv_feedback
            val tvFeedback = b_2.m(id, view) as TextView? ?: return@lookup
            id = ViewIds.tv_question
            val tvQuestion = b_2.m(id, view) as TextView? ?: return@lookup
            id = ViewIds.tv_title
            val tvTitle = b_2.m(id, view) as TextView? ?: return@lookup
            // The arguments are positional, so their order must match the FaqDetailBinding
            // constructor; the root view is cast to ConstraintLayout.
            return FaqDetailBinding(
                view as ConstraintLayout, badHelpfulLl, goodHelpfulLl, ivBack,
                ivBad, ivGood, tvAnswer, tvFeedback, tvQuestion, tvTitle
            )
        }
        // getResourceName gives the package:type/entry form, which makes the missing view easy to
        // find.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        // Either extra missing or empty closes the screen and returns before any view is touched.
        faqId = intent.getStringExtra("faq_id")
        type = intent.getStringExtra("type")
        if (faqId.isNullOrEmpty() || type.isNullOrEmpty()) {
            finish()
            return
        }
        // Ids match as exact strings, so "01" or " 1" fall to else.
        when (faqId) {
            "1" -> {
                question = getString(StringResourceIds.question_01)
                answer = getString(StringResourceIds.answer_01)
            }
            "2" -> {
                question = getString(StringResourceIds.question_02)
                // Some answer resources take format arguments; here the email string fills the
                // placeholder, so the same text can be found again for highlighting.
                answer = getString(StringResourceIds.answer_02, getString(StringResourceIds.ufo_official_email))
            }
            "3" -> {
                question = getString(StringResourceIds.question_03)
                answer = getString(StringResourceIds.answer_03)
            }
            "4" -> {
                question = getString(StringResourceIds.question_04)
                answer = getString(StringResourceIds.answer_04)
            }
            "5" -> {
                question = getString(StringResourceIds.question_05)
                answer = getString(StringResourceIds.answer_05, getString(StringResourceIds.ufo_official_email))
            }
            "6" -> {
                question = getString(StringResourceIds.question_06)
                answer =
                    getString(StringResourceIds.answer_06, getString(StringResourceIds.ufo_official_email))
            }
            "7" -> {
                question = getString(StringResourceIds.question_07)
                answer = getString(StringResourceIds.answer_07)
            }
            "8" -> {
                question = getString(StringResourceIds.question_08)
                answer = getString(StringResourceIds.answer_08)
            }
            "9" -> {
                question = getString(StringResourceIds.question_09)
                answer = getString(StringResourceIds.answer_09)
            }
            "10" -> {
                question = getString(StringResourceIds.question_10)
                answer = getString(StringResourceIds.answer_10)
            }
            "11" -> {
                question = getString(StringResourceIds.question_11)
                answer =
                    getString(StringResourceIds.answer_11)
            }
            "12" -> {
                question = getString(StringResourceIds.question_12)
                answer =
                    getString(StringResourceIds.answer_12, getString(StringResourceIds.ufo_official_email))
            }
            "13" -> {
                question = getString(StringResourceIds.question_13)
                answer = getString(StringResourceIds.answer_13)
            }
            "14" -> {
                question = getString(StringResourceIds.question_14)
                answer =
                    getString(StringResourceIds.answer_14, getString(StringResourceIds.ufo_official_website))
            }
            "15" -> {
                question = getString(StringResourceIds.question_15)
                // Two arguments, filled in this order: the diamond emoji string first, then the
                // email.
                answer = getString(
                    StringResourceIds.answer_15, getString(StringResourceIds.emoji_diamond),
                    getString(StringResourceIds.ufo_official_email)
                )
            }
            "16" -> {
                question = getString(StringResourceIds.question_16)
                answer =
                    getString(StringResourceIds.answer_16)
            }
            "17" -> {
                question = getString(StringResourceIds.question_17)
                answer = getString(StringResourceIds.answer_17)
            }
            "18" -> {
                question = getString(StringResourceIds.question_18)
                answer =
                    getString(StringResourceIds.answer_18)
            }
            "19" -> {
                question = getString(StringResourceIds.question_19)
                answer =
                    getString(StringResourceIds.answer_19, getString(StringResourceIds.ufo_official_email))
            }
            "20" -> {
                question = getString(StringResourceIds.question_20)
                // The telegram string fills the first placeholder and the youtube string the
                // second.
                answer =
                    getString(StringResourceIds.answer_20, getString(StringResourceIds.telegram), getString(StringResourceIds.youtube))
            }
            else -> {
                finish()
            }
        }
        binding?.apply {
            // Exact, case-sensitive match; "account", for example, gets the others title.
            tvTitle.text = when (type) {
                "Account" -> {
                    getString(StringResourceIds.account_subscription)
                }
                "Connect" -> {
                    getString(StringResourceIds.usage_issues)
                }
                "General" -> {
                    getString(StringResourceIds.general_questions)
                }
                else -> {
                    getString(StringResourceIds.others)
                }
            }
            tvQuestion.text = question
            // Read again from the same resources so that each highlight text equals what was
            // substituted into the answer.
            val website = getString(StringResourceIds.ufo_official_website)
            val email = getString(StringResourceIds.ufo_official_email)
            val telegram = getString(StringResourceIds.telegram)
            val youtube = getString(StringResourceIds.youtube)
            // All four entries share one colour; website and email use FaqIntentAction with codes
            // 0 and 1, while telegram and youtube use FaqLinkClickRunner with codes 1 and 2, so
            // the class and the code together pick the action.
            val highlightList = listOf(
                HighlightSpanInfo(
                    website,
                    ContextColors.getColor(this@FAQDetailActivity, ColorResources.color_0DC003_00A74D),
                    FaqIntentAction(this@FAQDetailActivity, website, 0)
                ),
                HighlightSpanInfo(
                    email,
                    ContextColors.getColor(this@FAQDetailActivity, ColorResources.color_0DC003_00A74D),
                    FaqIntentAction(this@FAQDetailActivity, email, 1)
                ),
                HighlightSpanInfo(
                    telegram,
                    ContextColors.getColor(this@FAQDetailActivity, ColorResources.color_0DC003_00A74D),
                    FaqLinkClickRunner(this@FAQDetailActivity, 1)
                ),
                HighlightSpanInfo(
                    youtube,
                    ContextColors.getColor(this@FAQDetailActivity, ColorResources.color_0DC003_00A74D),
                    FaqLinkClickRunner(this@FAQDetailActivity, 2)
                )
            )
            binding?.apply {
                // Applies the highlight list to the answer text in tvAnswer.
                LinkTextHelper.setLinks(tvAnswer, answer!!, highlightList)
            }
        }
    }

    override fun initState(bundle: Bundle?) {
        // Both controls start with their _01 backgrounds, so neither looks selected when the
        // screen opens.
        binding?.goodHelpfulLl?.setBackgroundResource(DrawableResources.bg_good_evaluate_01)
        binding?.badHelpfulLl?.setBackgroundResource(DrawableResources.bg_bad_evaluate_01)
        // SRC_IN keeps the icon's alpha and replaces its colours with the tint, so both icons show
        // in one colour.
        binding?.ivGood?.setColorFilter(
            getColor(ColorResources.color_18191b_fff),
            PorterDuff.Mode.SRC_IN
        )
        binding?.ivBad?.setColorFilter(
            getColor(ColorResources.color_18191b_fff),
            PorterDuff.Mode.SRC_IN
        )
        binding?.apply {
            // One listener class serves all four views; codes 0 to 3 go to feedback, helpful, not
            // helpful and back in that order, so changing a code changes which action a view gets.
            BottomDialog.setDebouncedClickListener(
                tvFeedback,
                FaqFeedbackClickListener(this@FAQDetailActivity, 0)
            )
            BottomDialog.setDebouncedClickListener(
                goodHelpfulLl,
                FaqFeedbackClickListener(this@FAQDetailActivity, 1)
            )
            BottomDialog.setDebouncedClickListener(
                badHelpfulLl,
                FaqFeedbackClickListener(this@FAQDetailActivity, 2)
            )
            BottomDialog.setDebouncedClickListener(
                ivBack,
                FaqFeedbackClickListener(this@FAQDetailActivity, 3)
            )
        }
    }

}
