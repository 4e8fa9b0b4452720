/*
 * Rating and feedback screen that logs a page view on setup. It passes rating-group changes and
 * submit clicks to handlers built with this activity.
 */
package com.pack.deeply.words.pages2

import analytics.Analytics
import android.os.Bundle
import base.BaseActivity
import databinding.RateFeedBackBinding
import handler.FeedbackClickListener
import handler.RatingChangeListener
import util.onClick

class RateFeedBackActivity : BaseActivity<RateFeedBackBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }
    override fun inflateBinding() = RateFeedBackBinding.inflate(layoutInflater)

        /**
         * Public mutable state that starts as not submitted with empty text and is open to any
         * holder of this activity.
         */
        var isSubmitted = false
        var feedbackText = ""

    override fun initData() {
        Analytics.trackPage("rated_con_pv", null)
    }
    override fun setListeners(savedInstanceState: Bundle?) {
        binding?.group?.setOnCheckedChangeListener(RatingChangeListener(this, 1))
        binding?.backButton?.onClick {
            finish()
        }
        binding?.submitButton?.onClick(FeedbackClickListener(this, 1))
    }
}
