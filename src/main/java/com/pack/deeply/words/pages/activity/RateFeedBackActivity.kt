/*
 * Shows a feedback screen where the user picks one of four localized reasons from a list and taps
 * a close or submit control. createBinding inflates the layout and builds the binding. initState
 * fills the RecyclerView, keeps the latest picked string in feedbackText, and routes both controls
 * through debounced RateFeedbackClickListener instances told apart only by an integer flag. A
 * page-view analytics event is logged from initObservers.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import app.premium2.SelectionAdapter
import analytics.Analytics
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.EditText
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RateFeedBackBinding
import com.pack.deeply.words.base.BaseActivity
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.RateFeedbackClickListener
import viewbase.BaseBinding

class RateFeedBackActivity :
    BaseActivity<RateFeedBackBinding>() {
    /**
     * Holds the text of the last reason picked in the list; it stays empty until the adapter's
     * listener fires, so anything reading it must handle the empty case.
     */
    var feedbackText = ""

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_rate_feed_back, null, false)
        // id is reassigned before each check so that, if a required view is absent, control falls
        // through with id still naming that view and the exception below reports its resource
        // name; feed_title is required but not kept in the binding.
        var id = ViewIds.feed_back
        val feedBack = b_2.m(id, view) as AppCompatImageView?
        if (feedBack != null) {
            id = ViewIds.feed_comments
            val feedComments = b_2.m(id, view) as EditText?
            if (feedComments != null) {
                id = ViewIds.feed_submit
                val feedSubmit = b_2.m(id, view) as AppCompatTextView?
                if (feedSubmit != null) {
                    id = ViewIds.feed_title
                    if ((b_2.m(id, view) as AppCompatTextView?) != null) {
                        val root = view as ScrollView
                        id = ViewIds.recycler
                        val recycler = b_2.m(id, view) as RecyclerView?
                        if (recycler != null) {
                            return RateFeedBackBinding(root, feedBack, feedComments, feedSubmit, recycler)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        Analytics.logEvent("rated_con_pv", null)
    }

    override fun initState(data: Bundle?) {
        //adapter
        binding?.run {
            recycler.run {
                adapter =
                    SelectionAdapter(
                        mutableListOf(
                            getString(StringResourceIds.slow_speed),
                            getString(StringResourceIds.cannot_access_apps_sites),
                            getString(StringResourceIds.vpn_connectivity_issue),
                            getString(StringResourceIds.other)
                        ),
                        0
                    ).apply {
                        // Overwrites feedbackText on every pick, so only the most recent choice is
                        // kept.
                        listener = { string ->
                            feedbackText = string
                        }
                    }
            }
        }
        binding?.run {
            recycler.run {
                layoutManager = LinearLayoutManager(this@RateFeedBackActivity)
            }
        }
        binding?.let { BottomDialog.setDebouncedClickListener(it.feedBack, RateFeedbackClickListener(this, DEFAULT_FLAG)) }
        // The same listener class serves both controls and tells them apart only by the integer
        // flag, 0 for feedBack and 1 for feedSubmit.
        binding?.let { BottomDialog.setDebouncedClickListener(it.feedSubmit, RateFeedbackClickListener(this, 1)) }
    }


}
