/*
 * Runs one of many deferred UI, ad-lifecycle, bidding or consent steps, chosen by an integer kind
 * fixed at construction and applied to an untyped target. Callers pair a target with a kind, or
 * use the two secondary constructors that fix kinds 25 and 16, and hand the object to something
 * that later calls run, such as a view's post queue. run casts target to the type that kind
 * expects, so a mismatched pair fails only when run executes, not when it is built. Kind 16 builds
 * a further DeferredAction of kind 11 and posts it, so one step can schedule another.
 */
package app.handlers

import android.app.Application
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.sdk.AppLovinBroadcastManager
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.AFLogger
import com.appsflyer.api.AFActivityLifecycleCallbacksImpl
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity
import com.velvovik.internal.services.l_2
import com.velvovik.sdk.nativead.CASNativeView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.mbridge.msdk.out.MBBannerView
import com.vungle.ads.VungleBannerView
import consent.PrivacyFlow
import common.Logs
import network.RequestHelpers
import java.lang.ref.WeakReference

/**
 * target must match the type the kind's branch casts to; kinds 0 to 28 have their own branches and
 * every other value falls to the AdLoadRequest branch.
 */
class DeferredAction(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * Fixes kind 25, so run treats flow as the PrivacyFlow whose host is given to the consent
     * platform.
     */
    constructor(flow: PrivacyFlow?) : this(flow, 25) {
        // touches the services holder so it is initialised
        l_2.b
    }

    /**
     * Fixes kind 16; only webView becomes the target.
     */
    constructor(
        webView: com.velvovik.adapters.exchange.rendering.views.webview.i_2?,
        tag: String?
    ) : this(webView, 16)

    /**
     * Each branch casts target without a check, so a null or wrongly typed target throws at this
     * point rather than at construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // DispatchHandler(4) is passed as the event object; its invoke only casts each
                // listener to EventListener.
                val collector = target as EventCollector
                collector.dispatch(collector.currentEventTime(), 1028, DispatchHandler(4))
                // Listeners are released only after the dispatch call has been issued.
                collector.listeners.release()
            }
            1 -> (target as AppLovinFullscreenActivity).d()
            // The message is broadcast synchronously with null as the second argument.
            2 -> AppLovinBroadcastManager.sendBroadcastSync(target as CommunicatorMessageImpl?, null)
            3 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2?)
            4 -> com.applovin.impl.sdk.g_2.a(target as com.applovin.impl.sdk.g_2?)
            5 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2?)
            6 -> (target as MaxNativeAdView).isSelected = true
            7 -> (target as MaxAdPlacer).c()
            8 -> AFLogger.b(target as Function1<*, *>?)
            9 -> AFActivityLifecycleCallbacksImpl.a(target as AFActivityLifecycleCallbacksImpl?)
            10 -> (target as MaxAdView).destroy()
            // Reports a CLICK through the model's c field; kind 16 schedules this step instead of
            // running it directly.
            11 -> (target as com.velvovik.adapters.exchange.rendering.models.g_2).c
                .a(com.velvovik.adapters.exchange.rendering.models.a_2.CLICK)
            12 -> {
                val imageView =
                    (target as com.velvovik.adapters.exchange.rendering.mraid.methods.j_2).f as ImageView?
                if (imageView != null) {
                    // Replaces the current image with a transparent colour resource; when f holds
                    // null nothing changes.
                    imageView.setImageResource(android.R.color.transparent)
                }
            }
            13 -> {
                // Sets the back and forward button backgrounds from the web view's history; a
                // missing controls listener is logged and both buttons stay as they are.
                val browser = target as com.velvovik.adapters.exchange.rendering.views.browser.b_2
                val controlsListener = browser.j
                if (controlsListener == null) {
                    com.velvovik.adapters.exchange.ExchangeLog.log(
                        "zr",
                        "updateNavigationButtonsState: Unable to update state. browserControlsEventsListener is null"
                    )
                } else {
                    val backWebView = (controlsListener.activity as AdBrowserActivity).b
                    // Example: with a web view that can go back but not forward, c gets the active
                    // back icon and d the inactive forward icon; a null web view counts as unable
                    // to navigate.
                    if (backWebView != null && backWebView.canGoBack()) {
                        browser.c.setBackgroundResource(com.velvovik.adapters.exchange.a_2.casdsp_ic_back_active)
                    } else {
                        browser.c.setBackgroundResource(com.velvovik.adapters.exchange.a_2.casdsp_ic_back_inactive)
                    }
                    val forwardWebView = (browser.j.activity as AdBrowserActivity).b
                    if (forwardWebView != null && forwardWebView.canGoForward()) {
                        browser.d.setBackgroundResource(com.velvovik.adapters.exchange.a_2.casdsp_ic_forth_active)
                    } else {
                        browser.d.setBackgroundResource(com.velvovik.adapters.exchange.a_2.casdsp_ic_forth_inactive)
                    }
                }
            }
            14 -> {
                val holder = target as com.velvovik.adapters.exchange.rendering.views.interstitial.d_2
                try {
                    val interstitialView = holder.b
                    // When w is true k is shown; otherwise l is shown if present, and with no l,
                    // View.VISIBLE is stored in s instead.
                    if (interstitialView.w) {
                        interstitialView.k.setVisibility(View.VISIBLE)
                    } else {
                        val closeView = interstitialView.l
                        if (closeView != null) {
                            closeView.setVisibility(View.VISIBLE)
                        } else {
                            interstitialView.s = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    // touches the interstitial view's static state before logging
                    com.velvovik.adapters.exchange.rendering.views.interstitial.e_2.H
                    com.velvovik.adapters.exchange.rendering.interstitial.c_2.s(
                        e, StringBuilder("Failed to render custom close icon: "), "zr"
                    )
                }
            }
            15 -> {
                val webView = target as com.velvovik.adapters.exchange.rendering.views.webview.d_2
                try {
                    // An exception from d() is logged with its stack trace under webView.b as the
                    // tag, so the action never throws here.
                    webView.d()
                } catch (e: Exception) {
                    com.velvovik.adapters.exchange.ExchangeLog.log(
                        webView.b, "initMraidExpanded failed: " + Log.getStackTraceString(e)
                    )
                }
            }
            16 -> {
                val listener = (target as com.velvovik.adapters.exchange.rendering.views.webview.i_2).g.f
                // With a null listener nothing is done; otherwise b0() runs at once, and the click
                // report is posted to the web view's queue to run later.
                if (listener != null) {
                    val model = listener as com.velvovik.adapters.exchange.rendering.models.g_2
                    model.d.g.b0()
                    (model.h as com.velvovik.adapters.exchange.rendering.views.webview.d_2)
                        .post(DeferredAction(model, 11))
                }
            }
            17 -> {
                val callback = target as MediationRewardedAdCallback
                // The video-complete callback always fires before the reward callback.
                callback.onVideoComplete()
                callback.onUserEarnedReward()
            }
            18 -> {
                // The ad is held weakly; if it has been collected, or has no listener, no
                // impression is reported.
                val ad = (target as WeakReference<*>).get() as com.velvovik.mediation.core.a_2?
                if (ad != null) {
                    val currentListener = ad.getListener()
                    if (currentListener != null) {
                        // The log line is written only when l_2.k() returns true, but
                        // onAdImpression is called either way.
                        if (l_2.k()) {
                            Logs.log(currentListener, "(D) Auto impression after delay", 2)
                        }
                        currentListener.onAdImpression(ad)
                    }
                }
            }
            19 -> {
                val adView = (target as com.velvovik.adapters.google.i_2).l as AdView
                // The listener is read before destroy() so the wrapper can still be reached
                // afterwards; a listener that is not an n_2 skips the second destroy.
                val adListener = adView.getAdListener()
                val wrapperListener = adListener as? com.velvovik.adapters.google.n_2
                adView.destroy()
                if (wrapperListener != null) {
                    val wrapper = wrapperListener.e
                    if (wrapper != null) {
                        wrapper.c.destroy()
                    }
                }
            }
            20 -> (target as MBBannerView).release()
            21 -> {
                val banner = target as com.velvovik.adapters.mintegral.e_2
                // Clears I, then removes the view and adds it back to the same parent; addView
                // without an index appends it, so it ends up as the parent's last child.
                banner.I = null
                val view = banner.G
                if (view != null) {
                    // A view with no parent, or a parent that is not a ViewGroup, is left where it
                    // is.
                    val group = view.parent as? ViewGroup
                    if (group != null) {
                        group.removeView(view)
                        group.addView(view)
                    }
                }
            }
            22 -> {
                val nativeAd = target as com.velvovik.adapters.vungle.b_2
                nativeAd.C.unregisterView()
            }
            23 -> (target as VungleBannerView).finishAd()
            24 -> {
                val bidding = target as com.velvovik.internal.bidding.b_2
                // Builds a request from n, attaches the body from H() with J(), executes it and
                // hands the response to O; any Throwable, Errors included, goes to N instead.
                try {
                    Logs.log(bidding, "Fetch bid", 3)
                    val body = bidding.H()
                    val builder = bidding.M(bidding.n)
                    RequestHelpers.attachBody(builder, body, bidding.J())
                    bidding.O(RequestHelpers.execute(builder, bidding))
                } catch (th: Throwable) {
                    bidding.N(th)
                }
            }
            25 -> {
                // consent.b is cleared first; if a platform is already stored in e, the step only
                // calls k(13) and creates nothing.
                val consent = l_2.d
                val flow = target as PrivacyFlow
                consent.b = null
                if (consent.e != null) {
                    consent.k(13)
                } else {
                    val mode = consent.c
                    // With mode 0 no platform is made: e(5) is called and state becomes 5 when
                    // l_2.f.e() is true, else 4, and that value is stored in d and passed to k.
                    if (mode == 0) {
                        consent.e(5)
                        val state = if (l_2.f.e()) {
                            5
                        } else {
                            4
                        }
                        consent.d = state
                        consent.k(state)
                    } else {
                        val application = l_2.e.c as Application?
                        if (application == null) {
                            consent.e(12)
                            consent.k(12)
                        } else {
                            val platform: com.velvovik.internal.consent.h_2 = run createPlatform@{
                                // Only mode 2 tries the messaging platform, and only when e_2.x
                                // returns non-null for its class name; an exception from creating
                                // it is logged and creation falls through to the simple platform,
                                // as it does for every other mode.
                                if (mode == 2) {
                                    if (com.bumptech.glide.e_2.x("com.google.android.ump.UserMessagingPlatform") != null) {
                                        Logs.log(consent, "Create Google User Messaging platform", 3)
                                        try {
                                            return@createPlatform com.velvovik.internal.consent.i_2.b(application)
                                        } catch (e: Exception) {
                                            Logs.log(consent, "Failed " + Log.getStackTraceString(e), 5)
                                        }
                                    }
                                    Logs.log(consent, "Google User Messaging platform not included in build", 3)
                                }
                                Logs.log(consent, "Create Simple GDPR platform", 3)
                                com.velvovik.internal.consent.e_2()
                            }
                            // Fields are set before the platform is stored in consent.e and passed
                            // to the scheduler.
                            platform.f = null
                            platform.d = flow.host
                            platform.e = 3
                            consent.e = platform
                            consent.f = true
                            // The platform is handed to the main-thread scheduler only after it is
                            // stored and f is set to true.
                            com.velvovik.sdk.base.RequestScheduler.runOnMainThread(platform)
                        }
                    }
                }
            }
            26 -> com.velvovik.internal.content.banner.BannerAdView.resetAdState(
                target as com.velvovik.internal.content.banner.BannerAdView
            )
            27 -> (target as CASNativeView).isSelected = true
            28 -> com.bumptech.glide.e_2.E((target as com.velvovik.internal.content.screen.ScreenAd).pendingMap)
            else -> {
                // Any Throwable from loadAd is wrapped in a ContentAdMarker with the message "Load
                // source ad failed" and passed to onError, so run never throws here.
                val nativeAd = target as com.velvovik.internal.content.nativead.AdLoadRequest
                try {
                    nativeAd.loadAd()
                } catch (th: Throwable) {
                    nativeAd.onError(com.velvovik.internal.content.ContentAdMarker("Load source ad failed", th))
                }
            }
        }
    }
}
