/*
 * Shows mediated banner ads inside a BannerView2 container. A loaded ad comes in through
 * onAdReady. presentAd then builds the ad's view, swaps it into the container, tells
 * adViewListener, and starts the RefreshTimer when the container is on screen. The timer later
 * calls requestAd to replace the ad. Failures call scheduleRefresh, which loads again while the
 * unit is active and has a unit id or a default request. All sizing goes through the BannerRequest
 * held as loadRequest, so bannerSize, logTag and the edit-mode placeholder follow whatever
 * updateBannerSize last set.
 */
package com.velvovik.internal.content.banner

import ad.banner.BannerDefaults
import common.Logs
import ad.banner.BannerView2
import ads.AdError
import ad.core.AdListener2
import ads.AdSize
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.handlers.DeferredAction
import com.bumptech.glide.e_2
import com.velvovik.internal.content.BaseContentUnit
import com.velvovik.internal.content.ContentAdMarker
import com.velvovik.internal.content.ContentRequest
import com.velvovik.internal.content.UpdateBlock
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.main.MainController
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.internal.services.ServiceTask
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.SingleMediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.RequestScheduler
import com.pack.deeply.words.app.SoApplication
import text.HostProvider

class BannerAdView(
    context: SoApplication,
    container: BannerView2
) : BaseContentUnit(context, BannerRequest(AdFormat.BANNER, "YOUR_CAS_ID")) {

    val adContainer: BannerView2 = container

    /** The unit's request, as the banner request it is. */
    val lastRequest: BannerRequest
        get() = loadRequest as BannerRequest
    /**
     * Gets loaded, failed and impression callbacks, always with the container as the view; each
     * call is wrapped in a try block, so a throwing listener is only logged.
     */
    var adViewListener: AdListener2? = null

    /**
     * The timer holds this unit only weakly and reads refreshInterval and currentAd from it on
     * every tick.
     */
    val refreshTimer = RefreshTimer(this)
    /**
     * Copied from the controller on each initialized adapter change; -1 means the controller gave
     * no rate.
     */
    var adRefreshRate = -1

    /**
     * Stays -1 unless the controller gives a rate of 0 or more; RefreshTimer treats a negative
     * value as BannerDefaults.config.defaultRefreshRate. It is volatile so the timer sees writes
     * made on other threads.
     */
    @Volatile
    var refreshInterval: Int = -1

    init {
        // In a layout editor no ad loads, so a coloured label stands in for the banner at its
        // pixel size.
        if (container.isInEditMode) {
            val placeholder = TextView(context)
            placeholder.setBackgroundColor(Color.rgb(0, 196, 147))
            placeholder.setTextColor(Color.BLACK)
            placeholder.text = "CAS Banner View"
            placeholder.gravity = Gravity.CENTER
            // Non-fixed sizes are previewed as the standard banner size, so the placeholder has a
            // definite size.
            if (!bannerSize.isFixedSize) {
                lastRequest.updateBannerSize(AdSize.BANNER)
            }
            val adSize = bannerSize
            val density = context.resources.displayMetrics.density
            // Converts dp to pixels, rounding to nearest: a width of 320 at density 2.75 gives 880
            // + 0.5, truncated to 880 px.
            val w = (adSize.width * density + 0.5f).toInt()
            val h = (adSize.height * density + 0.5f).toInt()
            val size = Point(w, h)
            container.addView(placeholder, size.x, size.y)
        }
    }

    override fun onAdapterChanged(mainAdapter: MainAdAdapter) {
        super.onAdapterChanged(mainAdapter)
        // An uninitialized adapter leaves refreshInterval at its previous value.
        if (!mainAdapter.isInitialized()) return

        val controller = mainAdapter.holder.controller as MainController
        adRefreshRate = controller.refreshRate

        if (adRefreshRate > -1) {
            refreshInterval = adRefreshRate
        }
    }

    override fun presentAd(ad: MediationAd) {
        val data = adContainer
        // With no container, the ad is destroyed and detached without being shown.
        if (data == null) {
            try {
                ad.destroy()
            } catch (e: Throwable) {
                Logs.log(this, "On Destroy ad ${Log.getStackTraceString(e)}", Log.ERROR)
            }
            super.detachAd(false)
            return
        }
        // A new ad starts its refresh countdown from zero.
        refreshTimer.refreshCount = 0
        try {
            ad as MediationBannerAd
            ad.setListener(this)

            // A null view throws here, so the catch below reports the failure and requests another
            // ad.
            val adView = ad.createView(lastRequest, this)!!
            e_2.G(adView)
            // Failing to clear old children is only logged; the new view is still added.
            try {
                data.removeAllViews()
            } catch (e: Throwable) {
                Logs.log(this, "Remove all child ${Log.getStackTraceString(e)}", Log.ERROR)
            }
            data.addView(adView)
            if (adView.visibility != View.VISIBLE) {
                adView.visibility = View.VISIBLE
            }
            notifyAdViewLoaded()

            // Flag 32 marks the state as rendered. If flag 2 is already set, the impression is
            // sent now; otherwise onRequestReady waits, since it ignores states without 32.
            contentState?.also {
                it.setFlag(32)
                if ((it.flags and 2) == 2) {
                    onRequestReady(it)
                }
            }
            onAdShowed(ad)

            // Refresh only starts when the container and its parent are actually shown; otherwise
            // the timer stays idle until startRefresh is called again.
            if (data.parent != null && data.visibility == View.VISIBLE && data.windowVisibility == View.VISIBLE) {
                val parent = data.parent
                if (parent !is ViewGroup || parent.isShown) {
                    refreshTimer.startRefresh(this)
                    scheduleRefresh()
                }
            }
            // Prints the container's view tree, four levels deep, only when debug logging and
            // verbose logs are both on.
            if (ServiceRegistry.isDebugLoggingEnabled() && Logs.isLoggable(this, Log.VERBOSE)) {
                // Log detail information for developer
                val debugInfo = StringBuilder()
                debugInfo.appendLine()
                appendViewTree(debugInfo, data, "", true, 1)
                Logs.log(this, debugInfo.toString(), Log.VERBOSE)
            }
        } catch (e: Throwable) {
            Logs.log(this, "Render banner ad failed ${Log.getStackTraceString(e)}", Log.WARN)
            contentState?.also {
                RequestScheduler.submit(
                    ServiceTask(
                        16,
                        lastRequest.unitId,
                        ContentAdMarker("Render banner ad failed", e),
                        lastRequest.format,
                        it.loadRequest.adapter?.config?.id,
                        it.loadRequest.loadStartTime,
                        64
                    )
                )
            }
            super.detachAd(false)
            requestAd(3, null)
        }
    }

    override fun loadAd(format: AdFormat) {
        // A second load while one is running, or after destroy, is dropped with only a log line.
        if (destroyed || loading) {
            Logs.log(this, "Loading Ad in progress, please wait for the load response", Log.DEBUG)
            return
        }
        val loadedAd = currentAd
        // A single-use ad is not replaced here; a deferred action is posted and this call loads
        // nothing.
        if (loadedAd is SingleMediationAd) {
            if (Logs.isLoggable(this, Log.DEBUG)) {
                Logs.log(this, "${loadedAd.sourceName}: Single Ad destroy before load new ad", Log.DEBUG)
            }
            RequestScheduler.postAction(DeferredAction(this, 26))
            return
        }

        // Load from global settings by default
        if (lastRequest.unitId.isEmpty()) {
            BannerDefaults.defaultRequest?.let {
                lastRequest.unitId = it.value as String
            }
        }

        // The request's own format is passed instead of the argument, since updateBannerSize may
        // have switched it.
        super.loadAd(lastRequest.format)
    }

    override fun destroyAd(ad: MediationAd) {
        // The timer is stopped first so a pending tick cannot request an ad while the views are
        // being cleared.
        refreshTimer.stopRefresh()
        try {
            adContainer?.removeAllViews()
        } catch (e: Throwable) {
            Logs.log(this, "Remove all child views ${Log.getStackTraceString(e)}", Log.ERROR)
        }
        super.destroyAd(ad)
    }

    override fun onAdReady(ad: MediationAd) {
        // A loaded ad is rendered into the banner view at once; rendering tells the view's
        // listener that it loaded.
        presentAd(ad)
    }

    /**
     * After a failure the listener is told, then scheduleRefresh may load again at once if the
     * unit still qualifies.
     */
    override fun onAdFailed(ad: MediationAd, error: AdError) {
        val message = "Failed: $error"
        if (Logs.isLoggable(this, Log.WARN)) {
            Logs.log(this, "${ad.sourceName}: $message", Log.WARN)
        }
        super.detachAd(false)
        notifyAdViewFailed(error)
        scheduleRefresh()
    }

    /**
     * Impressions fire only for states marked rendered by presentAd.
     */
    override fun onRequestReady(content: ContentRequest) {
        if ((content.flags and 32) != 32) return
        try {
            impressionListener?.b(content)
            adViewListener?.let {
                val view = adContainer
                if (view != null) {
                    it.onImpression(view, content)
                }
            }
        } catch (e: Throwable) {
            Logs.log(this, "On Ad View impression ${Log.getStackTraceString(e)}", Log.ERROR)
        }
    }

    /**
     * Adds the banner size so log lines from banners of different sizes can be told apart.
     */
    override val logTag: String get() {
        return super.logTag + bannerSize
    }

    /**
     * Destroying detaches are ignored; only plain detaches pass through to the base class.
     */
    override fun detachAd(destroy: Boolean) {
        if (destroy) return
        super.detachAd(false)
    }

    /**
     * Error code 1 drops the current ad first. If an ad is still held afterwards, the listener
     * hears loaded and the countdown restarts instead of a failure.
     */
    override fun onAdLoadFailed(error: AdError) {
        if (error.code == 1) {
            super.detachAd(false)
        }
        if (currentAd == null) {
            notifyAdViewFailed(error)
        } else {
            refreshTimer.refreshCount = 0
            notifyAdViewLoaded()
        }
    }

    /**
     * Loads only when nothing is shown or loading and some unit id is available, so repeated calls
     * cannot stack requests.
     */
    fun scheduleRefresh() {
        if (active && !destroyed && !loading && currentAd == null
            && (lastRequest.unitId.isNotEmpty() || BannerDefaults.defaultRequest != null)
        ) {
            requestAd(1, null)
        }
    }

    override fun requestAd(cycle: Int, context: Context?) {
        val adContainer = adContainer
        // In edit mode the placeholder is resized to the current banner size and reported as
        // loaded; otherwise the base request always gets a null context.
        if (adContainer != null && adContainer.isInEditMode) {
            val view = adContainer.getChildAt(0)
            if (view != null) {
                val size = bannerSize
                val layoutParams = view.layoutParams
                layoutParams.width = size.getWidthPixels(adContainer.context)
                layoutParams.height = size.getHeightPixels(adContainer.context)
                view.layoutParams = layoutParams
            }
            notifyAdViewLoaded()
        } else {
            super.requestAd(cycle, null)
        }
    }

    fun notifyAdViewLoaded() {
        try {
            adViewListener?.let {
                val view = adContainer
                if (view != null) {
                    it.onLoaded(view)
                }
            }
        } catch (e: Throwable) {
            Logs.log(this, "On Ad View Loaded ${Log.getStackTraceString(e)}", Log.ERROR)
        }
    }

    fun notifyAdViewFailed(error: AdError) {
        try {
            adViewListener?.let {
                val view = adContainer
                if (view != null) {
                    it.onFailed(view, error)
                }
            }
        } catch (e: Throwable) {
            Logs.log(this, "Ad View Failed ${Log.getStackTraceString(e)}", Log.ERROR)
        }
    }

    val bannerSize: AdSize
        get() = lastRequest.bannerSize

    companion object {

        /**
         * Depth is capped: called with level 1, children are listed down to level 4 and nothing
         * deeper. Sizes of -1 mean the view has no layout params.
         */
        @JvmStatic
        fun appendViewTree(s: StringBuilder, view: View, indent: String, last: Boolean, level: Int) {
            if (level > 4) return
            val linePrefix = if (last) "└── " else "├── "
            val width: Int
            val height: Int
            val llp = view.layoutParams
            if (llp != null) {
                width = llp.width
                height = llp.height
            } else {
                width = -1
                height = -1
            }
            val tagInfo = view.tag?.let { " tag=$it" } ?: ""
            // Shows the resource entry name when the id has one, or the bare number when the
            // lookup throws.
            val idInfo = if (view.id != -1) {
                " id=" + try {
                    view.resources.getResourceEntryName(view.id)
                } catch (e: Exception) {
                    view.id
                }
            } else ""
            s.append(indent).append(linePrefix).append("${view.javaClass.simpleName} (w=$width, h=$height)$idInfo$tagInfo\n")
            if (view is ViewGroup && level < 4) {
                // Each child's indent adds a bar when this node has siblings below it, and blanks
                // when it is the last.
                val childIndent = HostProvider.indent(indent).append(if (last) "    " else "│   ").toString()
                var i = 0
                val c = view.childCount
                while (i < c) {
                    appendViewTree(s, view.getChildAt(i), childIndent, i == view.childCount - 1, level + 1)
                    i++
                }
            }
        }

        @JvmStatic
        fun resetAdState(adView: BannerAdView) {
            adView.detachAd(false)
            RequestScheduler.post(UpdateBlock(adView, 1))
        }

    }
}
