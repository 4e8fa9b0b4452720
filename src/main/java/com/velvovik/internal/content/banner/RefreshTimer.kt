/*
 * Counts on-screen time for a rendered banner and asks the BannerAdView for a new ad once the
 * count reaches its refresh interval. startRefresh sets refreshScheduled and posts this runnable
 * with a 1000 ms delay. Each run that finds the banner at least half visible adds one to
 * refreshCount, and stopRefresh clears the flag and removes callbacks from the attached
 * dispatcher. refreshCount is shared with BannerAdView, which resets it for each new ad.
 */
package com.velvovik.internal.content.banner

import ad.banner.BannerDefaults
import common.Logs
import android.graphics.Rect
import android.util.Log
import android.view.View
import com.velvovik.internal.threads.Dispatcher2
import com.velvovik.sdk.base.Refreshable
import com.velvovik.sdk.base.RequestScheduler
import holder.TypedHolder
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class RefreshTimer(renderer: BannerAdView) : Refreshable {

    var handler: Dispatcher2? = null
    @Volatile
    var refreshCount = 0
    /**
     * The renderer is held through a WeakReference; run stops the timer once it has been cleared.
     */
    val rendererRef = TypedHolder(WeakReference(renderer), 24)
    val refreshScheduled = AtomicBoolean()

    override fun attachHandler(dispatcher: Dispatcher2) {
        handler = dispatcher
    }

    override fun isRefreshing(): Boolean {
        return refreshScheduled.get()
    }

    fun startRefresh(renderer: BannerAdView) {
        if (renderer.currentAd != null && !renderer.loading && !renderer.destroyed) {
            val refreshRate = if (renderer.refreshInterval < 0) BannerDefaults.config.defaultRefreshRate else renderer.refreshInterval
            // Nothing is posted if refresh is off (rate below 1), the count has already passed the
            // rate, or a refresh is already scheduled. getAndSet makes sure only one caller posts.
            if (refreshRate < 1 || refreshRate < refreshCount || refreshScheduled.getAndSet(true)) {
                return
            }
            Logs.log(renderer, "Refresh ad resumed from $refreshCount sec", Log.VERBOSE)
            RequestScheduler.postDelayed(1000, this)
        }
    }

    override fun run() {
        // A run after stopRefresh does nothing.
        if (!refreshScheduled.get()) return
        val renderer = (rendererRef.value as WeakReference<*>?)?.get() as BannerAdView?
        val view = renderer?.adContainer
        if (renderer == null || view == null || renderer.destroyed) {
            refreshScheduled.set(false)
            return
        }
        // A hidden banner is not counted, but the flag stays set.
        if (view.visibility != View.VISIBLE) return
        val r = Rect()
        val offset = view.getLocalVisibleRect(r)
        // Both visible dimensions must be over half the view's size: a view 50 px tall needs more
        // than 25 px shown.
        if (!offset || r.width() <= view.width / 2 || r.height() <= view.height / 2) {
            return
        }
        refreshCount += 1
        var refreshRate = renderer.refreshInterval
        if (refreshRate < 0) {
            refreshRate = BannerDefaults.config.defaultRefreshRate
        }
        // With a rate of 30, runs 1 to 29 return here; run 30 clears the flag, resets the count
        // and requests a new ad with cycle 2.
        if (refreshRate < 1 || refreshRate > refreshCount) {
            return
        }
        refreshScheduled.set(false)
        Logs.log(renderer, "Refresh ad after $refreshCount sec", Log.VERBOSE)
        refreshCount = 0
        renderer.requestAd(2, null)
    }

    override fun stopRefresh() {
        // Only the call that actually clears the flag logs, removes the pending callback and drops
        // the dispatcher.
        if (refreshScheduled.getAndSet(false)) {
            val renderer = (rendererRef.value as WeakReference<*>?)?.get() as BannerAdView?
            if (renderer != null) {
                Logs.log(renderer, "Refresh ad paused after $refreshCount sec", Log.VERBOSE)
            }
            handler?.removeCallbacks(this)
            handler = null
        }
    }
}
