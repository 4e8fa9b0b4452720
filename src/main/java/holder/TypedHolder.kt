/*
 * Wraps one untyped delegate and a numeric kind, and answers many unrelated callback and factory
 * interfaces by casting that delegate to whatever type each method needs. Methods shared by
 * several roles (b, e, r) branch on kind, while most other overrides assume one fixed delegate
 * type and throw ClassCastException if the holder was built for a different role. The secondary
 * constructors pick the kind and build the matching delegate, such as the counter flow for table
 * versions or the deque pool used by obtain and release. A holder therefore has to be built for
 * the same role whose methods are later called on it.
 */
package holder

import Z.A0_2
import Z.B0_2
import Z.C0_2
import Z.z0_2

import android.content.ClipData
import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Resources
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter

import e3.C_2
import e3.D_2
import e3.s_2
import e3.t_2
import e3.y_2

import j.H_2

import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.concurrent.CopyOnWriteArrayList

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import holder.f_2
import holder.o_2

/**
 * delegate is cast again at every use and stays writable, while kind is fixed at construction, so
 * replacing delegate must keep the type that kind's methods expect.
 */
class TypedHolder(
    @JvmField var delegate: Any?,
    @JvmField val kind: Int
) : WebMessageListenerBoundaryInterface, k2.a_2, N0.g_2, BannerAdListener, W0.c_2, Z.c_2, v3.a_2, Z.i_2,
    com.velvovik.adapters.exchange.rendering.mraid.handler.a_2,
    com.velvovik.adapters.exchange.rendering.utils.url.a_2, a2.b_2, t_2, e3.a_2, C_2, Y6.d_2 {

    /** The held value itself, for holders that only keep one (kind 24 keeps a weak reference). */
    var value: Any?
        get() = delegate
        set(value) {
            // value and delegate share one storage slot, so assigning value changes what every
            // later cast in this class sees.
            delegate = value
        }

    override fun b(result: String?) {
        // Kind 20 treats the delegate as an interstitial controller, kind 22 as a video handler,
        // and every other kind as a web view controller that parses expand properties.
        when (kind) {
            20 -> {
                val hideController = delegate as com.velvovik.adapters.exchange.rendering.interstitial.h_2
                val webViewBase = hideController.f
                // Both the view and its MRAID interface must be non-null; otherwise the result is
                // only logged at level 2 and ignored.
                if (webViewBase != null && webViewBase.getMRAIDInterface() != null) {
                    hideController.f.getMRAIDInterface().g!!
                    hideController.i = hideController.f
                    hideController.p = true
                    hideController.d()
                } else {
                    com.velvovik.adapters.exchange.ExchangeLog.log(
                        2,
                        "zz",
                        "handleExpandPropertiesResult: WebViewBase or MraidInterface is null. Skipping."
                    )
                }
            }
            22 -> {

                val obj = delegate as com.velvovik.adapters.exchange.rendering.video.b_2
                obj.g = false
                com.velvovik.adapters.exchange.rendering.video.b_2.k
                com.velvovik.adapters.exchange.ExchangeLog.log(
                    2, "zb", "Failed to handleUrl: $result. Handling fallback"
                )
            }
            else -> {
                val controller = delegate as com.velvovik.adapters.exchange.rendering.views.webview.c_2
                // The view in h is preferred, and i is used only when h is null.
                val expandedView = controller.h
                (expandedView ?: controller.i).getMRAIDInterface().g!!
                try {
                    // A null or malformed result makes JSONObject throw, which the catch below
                    // logs under tag "zt"; missing width or height keys read as 0.
                    val properties = JSONObject(result)
                    properties.optInt("width", 0)
                    properties.optInt("height", 0)
                } catch (e: Exception) {
                    com.velvovik.adapters.exchange.rendering.interstitial.c_2.s(
                        e,
                        StringBuilder("handleExpandPropertiesResult: Failed. Reason: "),
                        "zt"
                    )
                }
            }
        }

    }

    override fun onAdStart(baseAd: BaseAd) {

    }

    override fun onAdEnd(baseAd: BaseAd) {

    }

    override fun onAdClicked(ad: BaseAd) {
        // The listener is fetched through i(adapter) on each check and call, and the whole block
        // is skipped when it returns null.
        val adnMediationDelegate = (delegate as VungleInterstitialAdapter)
        if (VungleInterstitialAdapter.i(
                adnMediationDelegate
            ) != null
        ) {
            // The click is reported before the open, each with the adapter itself as the source.
            VungleInterstitialAdapter.i(
                adnMediationDelegate
            ).onAdClicked(
                adnMediationDelegate
            )
            VungleInterstitialAdapter.i(
                adnMediationDelegate
            ).onAdOpened(
                adnMediationDelegate
            )
        }
    }

    /**
     * Clears the same flag that kind 22 clears in b, without logging.
     */
    override fun g() {
        val obj = delegate as com.velvovik.adapters.exchange.rendering.video.b_2
        obj.g = false
    }

    /**
     * The array buffer feature matches the type 1 payload branch in onPostMessage.
     */
    override fun getSupportedFeatures(): Array<String> = arrayOf(
        "WEB_MESSAGE_LISTENER",
        "WEB_MESSAGE_ARRAY_BUFFER"
    )

    @Throws(JSONException::class)
    override fun onPostMessage(
        webView: WebView?, wmsg: InvocationHandler?,
        sourceOrigin: Uri?, isMainFrame: Boolean, replyProxy: InvocationHandler?
    ) {
        // The WebView hands over raw invocation handlers, so each one is converted to its boundary
        // interface before any field is read.
        val messageInt = Tb.b_2.K(
            WebMessageBoundaryInterface::class.java, wmsg
        ) as WebMessageBoundaryInterface
        val sentPorts = messageInt.ports
        val ports = arrayOfNulls<H_2>(
            sentPorts.size
        )
        // Each incoming port is wrapped in its own H_2 holding the converted port interface,
        // keeping the same index order.
        for (i in sentPorts.indices) {
            val port = sentPorts[i]
            val portImpl = H_2()
            portImpl.b = Tb.b_2.K(
                WebMessagePortBoundaryInterface::class.java,
                port
            ) as WebMessagePortBoundaryInterface
            ports[i] = portImpl
        }
        val inboundMessage: o2.e_2?
        if (o_2.d.b()) {
            val sentMessage = Tb.b_2.K(
                WebMessagePayloadBoundaryInterface::class.java,
                messageInt.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            val type = sentMessage.getType()
            inboundMessage = if (type == 0) {
                o2.e_2(sentMessage.asString)
            } else if (type == 1) {
                o2.e_2(
                    sentMessage.asArrayBuffer
                )
            } else {
                null
            }
        } else {
            inboundMessage = o2.e_2(
                messageInt.data
            )
        }
        // A null message, from an unrecognized payload type, skips the delegate entirely.
        if (inboundMessage != null) {
            val jsReplyProxyInternal: IsomorphicObjectBoundaryInterface = Tb.b_2.K(
                JsReplyProxyBoundaryInterface::class.java, replyProxy
            ) as JsReplyProxyBoundaryInterface
            // The proxy returns its existing peer or builds one with the supplied factory, and
            // that peer is what the delegate receives for replies.
            val peer = jsReplyProxyInternal.getOrCreatePeer(
                D2.l_2(jsReplyProxyInternal, 10)
            ) as f_2
            (this.delegate as o2.g_2).onPostMessage(
                webView, inboundMessage, sourceOrigin,
                isMainFrame, peer
            )
        }
    }

    override fun onAdLoaded(ad: BaseAd) {
        // A load is forwarded only when i(adapter) returns a listener.
        val adnMediationDelegate = (delegate as VungleInterstitialAdapter)
        if (VungleInterstitialAdapter.i(
                adnMediationDelegate
            ) != null
        ) {
            VungleInterstitialAdapter.i(
                adnMediationDelegate
            ).onAdLoaded(
                adnMediationDelegate
            )
        }
    }

    override fun onAdFailedToPlay(ad: BaseAd, error: VungleError) {
        // The SDK error is converted first so the same converted error can be passed on below.
        val adError = VungleMediationAdapter.getAdError(
            error
        )
        adError.toString()


    }

    override fun onAdFailedToLoad(ad: BaseAd, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(
            error
        )
        adError.toString()

        val adnMediationDelegate = (delegate as VungleInterstitialAdapter)
        if (VungleInterstitialAdapter.i(
                adnMediationDelegate
            ) != null
        ) {
            // The converted error goes out together with the adapter as the source.
            VungleInterstitialAdapter.i(
                adnMediationDelegate
            ).onAdFailedToLoad(
                adnMediationDelegate, adError
            )
        }
    }

    override fun onAdImpression(ad: BaseAd) {
    }

    override fun onAdLeftApplication(ad: BaseAd) {
        // Leaving the application is forwarded the same way as a click, but with no matching open
        // call.
        val adnMediationDelegate = (delegate as VungleInterstitialAdapter)
        if (VungleInterstitialAdapter.i(
                adnMediationDelegate
            ) != null
        ) {
            VungleInterstitialAdapter.i(
                adnMediationDelegate
            ).onAdLeftApplication(
                adnMediationDelegate
            )
        }
    }

    /**
     * These overrides ignore the delegate and return constants, except a, which echoes its second
     * argument: a(5, 44100) returns 44100.
     */
    override fun a(frameTimeStartNs: Long, rate: Long): Long {
       return rate
    }

    override fun n(count: Long): Long {
        return 1
    }

    override fun c(start: Long, renderDurationNs: Long): Long {
        return 0
    }

    override fun j(first: Long, second: Long): Long {
        return 0
    }

    override fun getTimeUs(index: Long): Long {
        return 0
    }

    override fun q(): Long {
        return 0
    }

    override fun p(): Boolean {
        return true
    }

    override fun t(): Boolean {
        return true
    }

    override fun d(first: Long, second: Long): Long {
        // -9223372036854775807 is Long.MIN_VALUE + 1, the same value onTimeSynced stores when no
        // offset is available.
        return -9223372036854775807L
    }
    override fun s(first: Long, second: Long): Long {

        return 1
    }

    /**
     * A configured name matches either exactly or by its last path segment, so "dbs/app.db"
     * accepts "/data/app.db" but rejects "other.db" with IllegalArgumentException; a null name
     * accepts only ":memory:".
     */
    override fun open(fileName: String): a2.a_2 {
        val impl = delegate as b2.d_2
        impl.databaseName?.let { dbName ->
            fileName.let {
                require(dbName == it || dbName.substringAfterLast('/') == it.substringAfterLast('/')) {
                    "This driver is configured to open a database named " +
                            "'${impl.databaseName}' but '$fileName' was requested."
                }
            }
        } ?: run {
            // Reject other names when configuring an in-memory database
            require(fileName == ":memory:") {
                "This driver is configured to open an in-memory database but a file-based named " +
                        "'$fileName' was requested."
            }
        }
        // The writable database is requested only after the name check passes, so a rejected name
        // never opens it.
        return d2.a_2(impl.writableDatabase)
    }

    override fun r(variant: y_2): s_2 {
        // Kind 26 builds the loader from an AssetManager and kind 27 from Resources; every other
        // kind returns D_2 wrapping this holder, whatever the variant.
        when (kind) {
            26 -> {
               val am = delegate as AssetManager
                return e3.b_2(0, am, this)
            }
            27 -> {
                val generator = e3.B_2.b
                val r = delegate as Resources
                return e3.b_2(r, generator)
            }
        }
        return D_2(this)
    }

    /**
     * Built only from its arguments, so it works regardless of the delegate.
     */
    override fun y(
        assetManager: AssetManager,
        assetPath: String?
    ): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.k(
            assetManager,
            assetPath, 1
        )

    override fun getRoot(): View = delegate as AppCompatTextView


    override fun k(uri: Uri?): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.a_2(
            delegate as ContentResolver, uri, 1
        )



    /**
     * Starts every table counter at zero under kind 9; e.g. size 3 gives [0, 0, 0] for
     * incrementTableVersions.
     */
    constructor(size: Int) : this(kotlinx.coroutines.flow.MutableStateFlow(IntArray(size)), 9)
    constructor(data: ClipData, source: Int) : this(L0.j_2.k(data, source), 13)
    constructor(openHelper: b2.d_2) : this(openHelper, 25)
    /**
     * Making the field accessible here lets reflective access through it skip Java access checks.
     */
    constructor(f: Field) : this(f, 5) {
        f.setAccessible(true)
    }
    /**
     * The controller class follows the SDK level: 35 and up C0_2, 30–34 B0_2, 26–29 A0_2, older
     * z0_2, so API 31 gets B0_2.
     */
    constructor(window: Window, view: View) : this(
        kotlin.run {
            val keyboardController = Ub.h_2(view)
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 35) {
                C0_2(window, keyboardController)
            } else if (sdkInt >= 30) {
                B0_2(window, keyboardController)
            } else if (sdkInt >= 26) {
                A0_2(window, keyboardController)
            } else {
                z0_2(window, keyboardController)
            }
        }, 14
    )
    constructor(aa: B0.f_2) : this(
        kotlin.run {
            val builder = AudioAttributes.Builder().setContentType(0)
                .setFlags(0).setUsage(1)
            // The SDK level comes from E0.D_2.a rather than Build, and on 32 and above both extra
            // setters run, in order.
            val sdkInt = E0.D_2.a
            if (sdkInt >= 29) {
                B0.c_2.a(builder, 1)
            }
            if (sdkInt >= 32) {
                B0.e_2.a(builder, 0)
            }
            builder.build()
        }, 1
    )

    /**
     * Only kinds 11, 12, 18 and 29 get an initial container; every other kind starts with a null
     * delegate until value is assigned.
     */
    constructor(marker: Byte, kind: Int) : this(
        when (kind) {
            11 -> l3.d_2()
            12 -> CopyOnWriteArrayList<Any?>()
            18 -> ArrayDeque<Any?>()
            29 -> f7.f_2(0)
            else -> null
        }, kind
    )





    override fun f(positionUs: Long): O0.j_2 = delegate as O0.j_2
    /**
     * Reads NestedScrollView's non-public vertical scroll factor by reflection and returns it
     * negated.
     */
    override fun u(): Float = -(NestedScrollView::class.java.getDeclaredMethod("getVerticalScrollFactorCompat")
        .apply { isAccessible = true }.invoke(delegate) as Float)

    override fun m(vScroll: Float): Boolean {
        // A zero velocity leaves scrolling untouched and returns false; otherwise any running
        // scroll is stopped before the fling, and the velocity is truncated, so 1200.7f flings at
        // 1200.
        if (vScroll != 0f) {
            v()
            (delegate as NestedScrollView).fling(vScroll.toInt())

            return true
        }
        return false
    }
    /**
     * Reaches the view's private OverScroller by reflection, so the running animation stops
     * immediately.
     */
    override fun v() {
       (NestedScrollView::class.java.getDeclaredField("mScroller").apply { isAccessible = true }
           .get(delegate) as android.widget.OverScroller).abortAnimation()
    }

    // Returns an item to the pool, which keeps at most 10 of them.
    fun release(item: c3.b_2) {
        // Locking the deque itself lets obtain and release run from different threads; an item
        // offered when ten are already pooled is simply not kept.
        synchronized(delegate as ArrayDeque<Any?>) {
            if ((delegate as ArrayDeque<Any?>).size < 10) {
                (delegate as ArrayDeque<Any?>).offer(item)
            }
        }
    }

    fun obtain(): c3.b_2 {
        // Polls under the same lock as release, and an empty pool yields a newly constructed item
        // instead of null.
        val item = synchronized(delegate as ArrayDeque<Any?>) {
            (delegate as ArrayDeque<Any?>).poll() as c3.b_2?
        }
        return item ?: c3.b_2()
    }



     fun onTimeSynced() {
        val impl = delegate as N0.f_2
        val offset: Long
        // The flag c and value d are read while holding the lock on Z0.a_2.b, and the fallback is
        // Long.MIN_VALUE + 1.
        synchronized(Z0.a_2.b) {
            offset = if (Z0.a_2.c) Z0.a_2.d else -9223372036854775807L
        }
        // The offset is stored before v(true) runs.
        impl.L = offset

        impl.v(true)
    }
     fun notifyDelegate() {
        val call = delegate as Tb.b_2
        call.m0()

    }

    fun notifyDelegate(value: Int) {
        (delegate as Tb.b_2).a0(value)
    }

    // Bumps the counter of every table whose index is in tableIds, retrying until the update wins.
    fun incrementTableVersions(tableIds: Set<Int>) {
        // An empty set publishes no new array, so collectors of the flow see no new value.
        if (!tableIds.isEmpty()) {
            var state: kotlinx.coroutines.flow.MutableStateFlow<Any?>
            var current: Any?
            var updated: IntArray
            // Every attempt builds a fresh array from the latest value and never mutates the old
            // one. Ids outside the array are ignored, so [3,5,7] with {1,4} becomes [3,6,7]. The
            // loop repeats while compareAndSet returns false.
            do {
                // delegate is cast again on each attempt, so a retry always works from the flow
                // currently stored in the holder.
                state = delegate as kotlinx.coroutines.flow.MutableStateFlow<Any?>
                current = state.value
                val counts = current as IntArray
                val length = counts.size
                updated = IntArray(length)
                for (index in 0 until length) {
                    updated[index] = if (tableIds.contains(index)) counts[index] + 1 else counts[index]
                }
            } while (!state.compareAndSet(current, updated))
        }
    }

     fun collapse(): Boolean {
        val host = delegate as A3.E0_2
        // Returns false with no side effects when nothing is stored in host.h.
        val expandState = host.h as M0.A_2? ?: return false

        // Only when the stored state's flag a is set is the collapse logged and O() called on the
        // ad view's g, if that view exists.
        if (expandState.a) {
            val adModel: com.velvovik.adapters.exchange.rendering.models.i_2 =
                (host.c as l6.c_2).d as com.velvovik.adapters.exchange.rendering.models.g_2
            com.velvovik.adapters.exchange.ExchangeLog.log(2, "zx", "MRAID ad collapsed")
            val adView = adModel.d
            if (adView != null) {
                adView.g.O()
            }
        }
        val currentState = host.h as M0.A_2
        val dialog: com.velvovik.adapters.exchange.rendering.interstitial.h_2? =
            currentState.f as com.velvovik.adapters.exchange.rendering.interstitial.d_2?
        if (dialog != null) {
            dialog.cancel()
            (currentState.f as com.velvovik.adapters.exchange.rendering.interstitial.d_2).c()
            currentState.f = null
        }
        // Clearing host.h makes a second call return false.
        host.h = null
        return true
    }

    /**
     * This method, setExtras, i and build all expect the delegate to be a ContentInfo.Builder.
     */
    override fun o(flags: Int) = L0.j_2.x(delegate as ContentInfo.Builder, flags)

    override fun e(throwable: Exception) {
        // The log prefix and tag follow the same kind split as b: kind 20 uses "zz", and all other
        // kinds use "zt".
        when (kind) {
            20 -> {
                com.velvovik.adapters.exchange.rendering.interstitial.h_2.v
                com.velvovik.adapters.exchange.rendering.interstitial.c_2.s(
                    throwable,
                    StringBuilder("ExpandProperties failed: "),
                    "zz"
                )
            }
            else -> {
                com.velvovik.adapters.exchange.rendering.views.webview.c_2.r
                com.velvovik.adapters.exchange.rendering.interstitial.c_2.s(
                    throwable,
                    StringBuilder("executeGetExpandProperties failed: "),
                    "zt"
                )
            }
        }

    }

    override fun h(): Any {
        val holder = delegate as C6.b_2
        return a3.h_2(holder.d as a3.k, holder.e as b0.g_2)
    }

    override fun l(contents: String?, format: Int, hints: EnumMap<*, *>?): b7.b_2? {
        // Any format other than 15 fails with IllegalArgumentException naming that format.
        require(format == 15) { "Can only encode UPC-A, but got " + P3.a_2.A(format) }

        val writer = delegate as f7.f_2
        // A leading zero is added, as a 12-digit UPC-A code is written as an EAN-13 code:
        // "036000291452" becomes "0036000291452".
        return writer.l("0$contents", 8, hints)
    }

    override fun build(): Z.g_2 = Z.g_2(I6.c_2((delegate as ContentInfo.Builder).build()))

    override fun setExtras(extras: Bundle?) = L0.j_2.z(delegate as ContentInfo.Builder, extras)

    override fun i(uri: Uri?) = L0.j_2.y(delegate as ContentInfo.Builder, uri)
}
