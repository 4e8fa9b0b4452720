/*
 * Lists recent notifications from NotificationCache and uploads any queued ids when the screen
 * goes away. initState builds the list with an empty adapter. initObservers then fills it from the
 * local cache straight away, and again once syncNotifications calls back, both through
 * refreshNotifications. onDestroy reads a set of pending ids from the cache's preferences file and
 * hands them to a background upload.
 */
package com.pack.deeply.words.pages.activity

import app.premium2.NotificationAdapter
import app.network.ActionCallback
import analytics.Analytics
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationBinding
import com.pack.deeply.words.base.BaseActivity
import util.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.telsalia.NotificationCache
import app.resources.LayoutRes
import app.resources.ViewIds
import viewbase.BaseBinding

class NotificationActivity : BaseActivity<NotificationBinding>() {
    override fun initState(savedInstanceState: Bundle?) {
        binding?.let { notificationBinding ->
            notificationBinding.notificationBack.onClick {
                finish()
            }
            val adapter = NotificationAdapter().apply {
                // Starts empty; items arrive only through refreshNotifications once the observers
                // run.
                items = emptyList()
            }
            notificationBinding.notificationRecycler.apply {
                layoutManager = LinearLayoutManager(this@NotificationActivity)
                this.adapter = adapter
            }
            // A tap logs the click and opens the detail dialog, which marks the item read.
            adapter.listener = ActionCallback(this@NotificationActivity, 11)
        }
        Analytics.logEvent("notification_PV", null)
    }

    override fun initObservers() {
        // Shows cached items at once so the list is not blank during the sync; the callback
        // repeats the refresh with whatever the sync stored.
        refreshNotifications()

        NotificationCache.syncNotifications(this) {
            refreshNotifications()
        }
    }

    fun refreshNotifications() {
        val notifications = NotificationCache.getRecentNotifications(this)
        val adapter = binding?.notificationRecycler?.adapter as? NotificationAdapter
        adapter?.items = notifications
        // The whole list is replaced, so the adapter is told that every row may have changed.
        adapter?.notifyDataSetChanged()

        val isEmpty = notifications.isEmpty()
        // Exactly one of the empty view and the list is visible: an empty result shows the empty
        // view, otherwise the list.
        binding?.notificationEmptyView?.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
        binding?.notificationRecycler?.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
    }

    override fun onDestroy() {
        super.onDestroy()

        val preferences = getSharedPreferences(NotificationCache.getPrefsName(), MODE_PRIVATE)
        
        val tokenKey = "pending_notification_upload_ids"
        // A missing key or a null set both give an empty list, which skips the upload.
        val pendingMessageIds = preferences.getStringSet(tokenKey, emptySet())?.toList() ?: emptyList()
        
        if (pendingMessageIds.isEmpty()) {
            return
        }

        // A new IO scope is used instead of lifecycleScope, so destroying this activity does not
        // cancel the upload.
        CoroutineScope(Dispatchers.IO).launch {
            NotificationCache.uploadPendingIds(pendingMessageIds, preferences)
        }
    }


    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_notification, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = ViewIds.notification_back
        val notificationBack = b_2.m<AppCompatImageView>(missingId, view)
        if (notificationBack != null) {
            missingId = ViewIds.notification_empty_view
            val notificationEmptyView = b_2.m<LinearLayoutCompat>(missingId, view)
            if (notificationEmptyView != null) {
                missingId = ViewIds.notification_expiration_warning
                // The expiration warning and the title are only checked for presence; neither is
                // passed into NotificationBinding.
                if (b_2.m<AppCompatTextView>(missingId, view) != null) {
                    missingId = ViewIds.notification_recycler
                    val notificationRecycler = b_2.m<RecyclerView>(missingId, view)
                    if (notificationRecycler != null) {
                        missingId = ViewIds.notification_title
                        if (b_2.m<AppCompatTextView>(missingId, view) != null) {
                            return NotificationBinding(
                                view as ConstraintLayout,
                                notificationBack,
                                notificationEmptyView,
                                notificationRecycler
                            )
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the first lookup that returned null, so the message
        // names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
