/*
 * Wraps one deferred call in a Runnable so it can be posted and run later. The caller picks a case
 * number and supplies up to four captured values, and run() casts each value to the type that case
 * expects before calling the matching library or app routine. Most cases forward to a single
 * method. The longer cases do other work: one schedules a transport event through a named backend,
 * one hands a freshly created banner view to a mediation listener, two drive an MRAID expand, and
 * one reports a loaded ad to a Google mediation load callback. A captured value that does not fit
 * its case makes run() throw.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.f2_2
import com.applovin.impl.g1_2
import com.applovin.impl.g2_2
import com.applovin.impl.m0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p2_2
import com.applovin.impl.s1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.l_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v2_2
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinSdkUtils
import com.appsflyer.internal.AFc1bSDK
import com.appsflyer.internal.AFj1rSDK
import com.chartboost.sdk.ads.Ad
import com.velvovik.mediation.core.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.ump.FormError
import com.inmobi.media.Ha_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.Ca
import com.ironsource.L2_2
import com.ironsource.f3_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.vungle.ads.internal.downloader.b_2
import com.vungle.ads.internal.w2_2
import com.yandex.div.core.images.DivImageDownloadCallback

import core.Destination
import core.Strings
import core.TransportEvent

import app.handlers.DeferredAction

import hosting.HostFragment

import java.io.File

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import probe.OutboundValidator
import probe.ProbeListener
import probe.ProbeReporter

import protect.ProtectItemBinding

import requests.RequestHandle

import schedule.ScheduleCallback

import scheduler.EventScheduler

import store.EventStore

import upload.UploadBackend

import util.BoundAction
import util.Logs

import webtasks.WebViewUpdate

import yads.co1
import yads.do1
import yads.in1
import yads.oh0
import yads.zn1

/**
 * Runnable that performs one of several deferred calls, chosen by [kind],
 * with up to four captured arguments.
 */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    /**
     * Lets callers pass the string before the receiver. The arguments are rearranged into primary
     * order, so kind, target, first, second and third keep the same meaning whichever constructor
     * is used.
     */
    constructor(kind: Int, second: String?, target: Any?, first: Any?, third: Any?) :
        this(kind, target, first, second, third)

    /**
     * Same rearrangement for call sites that capture two strings and give the kind last.
     */
    constructor(target: Any?, second: String?, third: String?, first: Any?, kind: Int) :
        this(kind, target, first, second, third)

    /**
     * Fixes kind at 20, the ImageViewUtils.b case, so these callers never pass the number
     * themselves.
     */
    constructor(second: String?, target: l_2?, first: ImageView?, third: Uri?) :
        this(20, target, first, second, third)

    /**
     * The suppression covers the generic casts in cases 18 and 26, whose type arguments cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Callee argument order does not follow field order. For example, case 11 passes second
        // before first, and case 16 passes target third, so each branch must be read on its own.
        when (kind) {
            0 -> com.chartboost.sdk.impl.d_2.a(target as Ad, first as com.chartboost.sdk.impl.d_2, second as String, third as String)
            1 -> LevelPlayNativeAd.b(target as LevelPlayNativeAd, first as AdapterNativeAdData, second as AdapterNativeAdViewBinder, third as AdInfo)
            2 -> w2_2.a(target as w2_2, first as Context, second as String, third as deferred.Lazy)
            3 -> com.vungle.ads.internal.load.c_2.a(target as com.vungle.ads.internal.downloader.k, first as com.vungle.ads.internal.load.g_2, second as com.vungle.ads.internal.load.c_2, third as b_2)
            4 -> com.vungle.ads.internal.load.c_2.a(target as File, first as com.vungle.ads.internal.load.c_2, second as com.vungle.ads.internal.downloader.k, third as com.vungle.ads.internal.load.g_2)
            // The report is keyed by the handle's id, not by the handle object.
            5 -> (first as ProbeReporter).report((target as RequestHandle).id, second as OutboundValidator, third as ProbeListener)
            6 -> {
                val destination = first as Destination
                val backendName = destination.backendName
                val callback = second as ScheduleCallback
                val event = third as TransportEvent
                val scheduler = target as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // An unregistered backend name is not thrown. It is logged and passed to the
                    // callback as an IllegalArgumentException.
                    val backend = scheduler.backends.lookup(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // The guarded task is built from the backend's decorated event, not from
                        // the raw event that was captured.
                        val decorated = (backend as UploadBackend).decorate(event)
                        val guard = scheduler.guard
                        val task = GuardedTask(scheduler, destination, decorated, 4)
                        (guard as EventStore).runGuarded(task)
                        // Success is signalled only after runGuarded returns. An exception from
                        // lookup, decoration or the guarded run skips this line, and the catch
                        // hands that exception to the same callback instead.
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }
            7 -> (target as co1).a(first as do1, second as zn1, third as in1)
            8 -> oh0.a(target as Ref.ObjectRef<*>, first as oh0, second as String, third as DivImageDownloadCallback)
            9 -> g1_2.c(target as g1_2, first as AppLovinNativeAdImpl, second as Activity, third as Uri)
            10 -> g1_2.d(target as g1_2, first as com.applovin.impl.adview.a_2, second as Activity, third as Uri)
            11 -> g2_2.a(target as g2_2, second as String, first as f2_2, third as JSONObject)
            12 -> com.applovin.impl.j_2.a(target as com.applovin.impl.j_2, first as com.applovin.impl.j_2.b_2, second as String, third as String)
            13 -> MaxFullscreenAdImpl.r(target as MaxFullscreenAdImpl, first as Activity, second as Context, third as com.applovin.impl.i_2)
            14 -> MaxFullscreenAdImpl.m(target as MaxFullscreenAdImpl, second as String, third as String, first as Activity)
            15 -> p2_2.d(target as p2_2, second as Activity, third as AppLovinFullscreenAdViewObserver, first as ViewGroup)
            16 -> com.applovin.impl.privacy.cmp.a_2.f(second as m0_2, third as com.applovin.impl.privacy.cmp.a_2.a_3, target as com.applovin.impl.privacy.cmp.a_2, first as FormError)
            17 -> s1_2.e(target as s1_2, second as String, third as String, first as Throwable)
            18 -> EventServiceImpl.b(target as EventServiceImpl, second as String, first as Map<String, String>, third as Map<String, String>)
            19 -> com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, first as File, second as com.applovin.impl.sdk.d_2.c_2, third as com.applovin.impl.sdk.d_2.a_2)
            20 -> ImageViewUtils.b(second as String, target as l_2, first as ImageView, third as Uri)
            21 -> v2_2.y(target as AppLovinAdViewEventListener, first as AppLovinAd, second as AppLovinAdView, third as AppLovinAdViewDisplayErrorCode)
            22 -> AFj1rSDK.b(target as AFj1rSDK, first as Context, second as Runnable, third as AFc1bSDK)
            23 -> {
                val ad = target as com.velvovik.mediation.core.a_2
                val request = first as com.velvovik.mediation.core.n_2
                val adapter = second as com.velvovik.adapters.applovin.core.b_2
                val listener = third as MaxAdViewAdapterListener
                try {
                    val view = (ad as MediationBannerAd).createView(request, adapter)
                    val layoutParams = view.layoutParams
                    val widthDp: Int
                    val heightDp: Int
                    // The view's own layout size is preferred only when both dimensions are
                    // positive, and it is converted from px to dp (e.g. 300 by 250 px at density
                    // 2.0 becomes 150 by 125). Null params or the negative MATCH_PARENT and
                    // WRAP_CONTENT constants fall back to r.a and r.b on the request, used
                    // unconverted.
                    if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
                        widthDp = AppLovinSdkUtils.pxToDp(view.context, layoutParams.width)
                        heightDp = AppLovinSdkUtils.pxToDp(view.context, layoutParams.height)
                    } else {
                        widthDp = (request as com.velvovik.internal.content.banner.b_2).r.a
                        heightDp = (request as com.velvovik.internal.content.banner.b_2).r.b
                    }
                    // Visibility is forced before the load is reported, so a view created GONE or
                    // INVISIBLE is still delivered as visible.
                    if (view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    }
                    // A capacity of 3 matches the most keys written: width, height, and a creative
                    // id that is left out when null.
                    val bundle = Bundle(3)
                    bundle.putInt("ad_width", widthDp)
                    bundle.putInt("ad_height", heightDp)
                    val creativeId = ad.creativeId
                    if (creativeId != null) {
                        bundle.putString("creative_id", creativeId)
                    }
                    listener.onAdViewAdLoaded(view, bundle)
                } catch (e: Throwable) {
                    // Level 6 matches Log.ERROR. The stack trace is appended after a single space.
                    if (Logs.isLoggable(adapter, 6)) {
                        Logs.log(adapter, Strings.builderOf(ad.sourceName + ": Create ad view failed", ' ')
                            .append(Log.getStackTraceString(e)).toString(), 6)
                    }
                    // Any throw in the try, including one from the listener itself, ends here:
                    // INTERNAL_ERROR goes to n and the ad is destroyed.
                    val error = MaxAdapterError.INTERNAL_ERROR
                    adapter.n(error)
                    ad.destroy()
                }
            }
            24 -> {
                val view = first as View
                val command = second as com.velvovik.adapters.exchange.rendering.models.internal.a_2
                val listener = third as com.velvovik.adapters.exchange.rendering.mraid.methods.f_2
                val itemBinding = target as ProtectItemBinding
                try {
                    com.velvovik.adapters.exchange.e_2.b(2, "zu", "mraidExpand")
                    val webView = view as com.velvovik.adapters.exchange.rendering.views.webview.i_2
                    val content = command.b
                    // The content update is posted to the web view's queue, so it runs later
                    // rather than inside this call.
                    webView.post(WebViewUpdate(webView, content))
                    val hostFragment = itemBinding.host as HostFragment
                    val expandContent = command.b
                    // The expand callback carries a case-24 DeferredAction holding the binding and
                    // listener, bound to the host fragment through BoundAction.
                    val action = DeferredAction(24, itemBinding, listener)
                    val callback = BoundAction(hostFragment, action, false, 20)
                    (hostFragment.mraidController as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2).e(expandContent, callback)
                } catch (e: Exception) {
                    // Failures are only logged with tag zu. When this path fails before e() is
                    // reached, the listener is never handed on.
                    com.velvovik.adapters.exchange.rendering.interstitial.c_2.s(e,
                        StringBuilder("mraidExpand failed at displayViewInInterstitial: "), "zu")
                }
            }
            25 -> {
                val context = first as Context
                val action = third as DeferredAction
                val hostFragment = target as HostFragment
                val controller = hostFragment.mraidController as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2
                val properties = try {
                    val current = controller.g
                    val state = current.state as String?
                    if (TextUtils.isEmpty(state) || state == "loading" || state == "hidden" || state == "expanded") {
                        com.velvovik.adapters.exchange.e_2.b(2, "zw",
                            "handleExpand: Skipping. Wrong container state: " + state)
                        return
                    }
                    // The web view's current layout params are stored on the controller before
                    // expand is called.
                    controller.l = (hostFragment.webView as com.velvovik.adapters.exchange.rendering.views.webview.i_2).layoutParams
                    current
                } catch (e: Exception) {
                    com.velvovik.adapters.exchange.rendering.interstitial.c_2.s(e,
                        StringBuilder("Expand failed: "), "zw")
                    return
                }
                // A null expand URL leaves whatever URL the properties already hold.
                val expandUrl = second as String?
                try {
                    if (expandUrl != null) {
                        properties.expandUrl = expandUrl
                    }
                    // The state check and the expand sit in separate try blocks, each logging with
                    // tag zw. A failure in either ends the run without rethrowing.
                    hostFragment.expand(context, action)
                } catch (e: Exception) {
                    com.velvovik.adapters.exchange.rendering.interstitial.c_2.s(e,
                        StringBuilder("Expand failed: "), "zw")
                }
            }
            26 -> {
                val loadCallback = third as MediationAdLoadCallback<Any, MediationAdCallback>
                val loader = target as com.velvovik.adapters.google.core.d_2
                // The "Loaded ad content" debug line is written only when this flag and level-3
                // logging are both on.
                val debugEnabled = com.velvovik.internal.services.l_2.k()
                val wrapper = second as com.velvovik.adapters.google.wrapper.d_2
                val ad = wrapper.c
                if (debugEnabled && Logs.isLoggable(loader, 3)) {
                    Logs.log(loader, ad.sourceName + ": (D) Loaded ad content", 3)
                }
                var failure: Throwable? = null
                var isBanner = false
                // This result picks the path. True builds a banner view. Otherwise the request's h
                // chooses between a native wrapper and the plain wrapper. A throw here skips
                // creation entirely and goes to the failure tail.
                try {
                    isBanner = loader.c.g()
                } catch (e: Throwable) {
                    failure = e
                }
                if (failure == null) {
                    val request = first as com.velvovik.internal.content.nativead.c_2
                    try {
                        val callback: MediationAdCallback?
                        if (isBanner) {
                            val view = (ad as MediationBannerAd).createView(request.K(), wrapper)
                            if (view.visibility != View.VISIBLE) {
                                view.visibility = View.VISIBLE
                            }
                            // The created view is stored on the wrapper before onSuccess receives
                            // the wrapper.
                            wrapper.f = view
                            callback = loadCallback.onSuccess(wrapper)
                        } else if (request.h == com.velvovik.sdk.b_2.NATIVE) {
                            callback = loadCallback.onSuccess(com.velvovik.adapters.google.wrapper.b_2(
                                com.velvovik.internal.services.l_2.e.v(), wrapper))
                        } else {
                            callback = loadCallback.onSuccess(wrapper)
                        }
                        // The callback returned by onSuccess is kept on the wrapper. A null return
                        // throws here and is caught like any other failure, so onFailure and
                        // destroy follow even after onSuccess was called.
                        wrapper.e = callback!!
                        // Returning skips the shared failure tail below.
                        return
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Both a throw from g() and a throw during creation reach here, and the stored
                // throwable's stack trace is logged at error level.
                if (Logs.isLoggable(loader, 6)) {
                    Logs.log(loader, Strings.builderOf(ad.sourceName + ": Create ad wrapper failed", ' ')
                        .append(Log.getStackTraceString(failure)).toString(), 6)
                }
                // The load callback always receives the fixed error a_2.c, whatever the cause, and
                // the ad is then destroyed.
                loadCallback.onFailure(com.velvovik.adapters.google.core.a_2.c)
                ad.destroy()
            }
            27 -> Ha_2.a(target as Ha_2, second as String, third as String, first as String)
            // Every kind not matched above lands in this branch, including negative numbers and
            // values over 28, and is cast for Ca.b.
            28 -> InMobiSdk.a(target as Context, first as SdkInitializationListener, second as String, third as JSONObject)

            else -> Ca.b(target as Ca, first as L2_2, second as f3_2, third as Long)
        }
    }
}
