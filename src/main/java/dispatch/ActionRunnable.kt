/*
 * Runs one deferred action chosen by an integer code, so callers can post work to an executor or
 * handler with up to two untyped arguments. run() switches on action, casts first and second to
 * the types that case expects, and then either forwards them to a callee or does the work inline.
 * The inline work includes swapping a player output surface, releasing an audio track, pushing
 * MRAID geometry into a web view, relaying mediation ad callbacks and applying a loaded bitmap. An
 * argument of the wrong type fails at its cast, while casts to nullable types let null through to
 * the callee. Several cases catch throwables from listener callbacks and log them with their stack
 * traces at level 6, so a failing callback does not propagate out of run.
 */
package dispatch

import android.app.Application
import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.webkit.WebView
import android.widget.ImageView
import audio.AudioOutput
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.p2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.velvovik.internal.content.BaseContentUnit
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.CASInitProvider
import com.velvovik.internal.services.r_2
import com.velvovik.sdk.AdFormat
import com.pack.deeply.words.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import common.AdapterListener
import common.EventRelay
import common.Logs
import errors.AdFailure
import events.RequestCallback
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import keys.DispatchKey
import kotlin.jvm.internal.Ref
import app.vpn.ConnectionLog
import messaging.MessageRelay
import app.billing2.BuildInfo
import player.EventState
import player.PlayerCore
import player.PlayerListener
import sampling.DomainSample
import sync.Signal
import text.Strings

/**
 * Runs one of several small deferred actions; [action] selects which one,
 * [first] and [second] are its arguments.
 */
class ActionRunnable(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    /**
     * Flushes and releases the track inside try, so the finally block runs even if flush or
     * release throws. The waiting thread is signalled and the shared pending count is decremented
     * in every case, which keeps the count balanced with the releases that were started.
     */
    private fun releaseAudioTrack() {
        val audioTrack = first as AudioTrack
        val signal = second as Signal
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            signal.signal()
            // The shared release executor is shut down once the last pending release finishes.
            synchronized(AudioOutput.releaseLock) {
                // Pre-decrement under the shared lock. With two pending releases, the first to
                // finish leaves 1, and only the second reaches 0 and shuts the executor down.
                if (--AudioOutput.pendingReleases == 0) {
                    AudioOutput.releaseExecutor.shutdown()
                    AudioOutput.releaseExecutor = null
                }
            }
        }
    }

    /**
     * Each case trusts that first and second match its action code. Once the casts succeed, the
     * work runs on whatever thread executes this Runnable.
     */
    override fun run() {
        when (action) {
            0 -> {
                // Installs the new texture and surface on the owner and points every listener's
                // player at the new surface. Only after that are the old texture and surface
                // released, so no player is left rendering into a released surface. On the first
                // install the old values are null and are skipped by the safe calls.
                val owner = first as SurfaceTextureOwner
                val oldTexture = owner.surfaceTexture
                val oldSurface = owner.surface
                val texture = second as SurfaceTexture
                val surface = Surface(texture)
                owner.surfaceTexture = texture
                owner.surface = surface
                // A CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                // concurrently do not break this loop.
                for (listener in owner.listeners as CopyOnWriteArrayList<PlayerListener>) {
                    val state = PlayerCore.sharedState
                    listener.player.setOutputSurface(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            1 -> {
                val relay = first as EventRelay
                val eventState = second as EventState
                // The empty synchronized block waits until any thread holding eventState's monitor
                // releases it. It also makes writes made under that monitor visible before the
                // event is dispatched.
                synchronized(eventState) {}
                val sample = relay.target as DomainSample
                val level = BuildInfo.level
                val collector = sample.owner.collector
                // The event is looked up by the tracker's key and sent through the same collector
                // that produced it.
                collector.dispatch(collector.eventFor(collector.tracker.key as DispatchKey), 1013, RequestCallback(13))
            }
            2 -> releaseAudioTrack()
            // These cases pass both arguments straight on. What is passed as an argument is cast
            // to a nullable type, so a null one reaches the callee instead of failing here.
            3 -> (first as AppLovinFullscreenActivity).e(second as Long?)
            4 -> (first as AppLovinFullscreenActivity).setPresenter(second as p2_2?)
            5 -> com.applovin.impl.adview.a_2.a(first as com.applovin.impl.adview.a_2?, second as MotionEvent?)
            6 -> com.applovin.impl.adview.a_2.s(first as com.applovin.impl.adview.a_2?, second as WebView?)
            7 -> com.applovin.impl.adview.a_2.o(first as com.applovin.impl.adview.a_2?, second as AppLovinAd?)
            8 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                first as com.applovin.impl.sdk.nativeAd.b_2?,
                second as AppLovinNativeAdImpl?
            )
            9 -> (first as AppLovinAdapterAdViewListener).a(second as AppLovinAd?)
            10 -> {
                // The message bundle's "value" entry is null if the key is absent. Any exception
                // from handling it goes to handler.e instead of escaping run.
                val message = second as Message
                val handler =
                    (first as MessageRelay).handler as com.velvovik.adapters.exchange.rendering.mraid.handler.a_2
                try {
                    handler.b(message.data.getString("value"))
                } catch (e: Exception) {
                    handler.e(e)
                }
            }
            11 -> {
                val creativeView = second as com.velvovik.adapters.exchange.rendering.video.b_2
                val tracker = first as com.velvovik.adapters.exchange.rendering.video.m_2
                try {
                    // With no player view attached yet, the action ends quietly. Since nothing
                    // follows in run, return only skips this tick.
                    val videoPlayerView = creativeView.videoPlayerView ?: return
                    val currentPosition =
                        (videoPlayerView as com.velvovik.adapters.exchange.rendering.video.f_2).currentPosition
                    val vastDuration = tracker.h
                    val videoDuration = tracker.c
                    // The duration check is skipped when h is -1. For example, h = 15000 and
                    // currentPosition = 15200 logs the interruption and calls s and I.y on the
                    // view.
                    if (vastDuration != -1L && currentPosition >= vastDuration) {
                        com.velvovik.adapters.exchange.ExchangeLog.log(
                            2,
                            com.velvovik.adapters.exchange.rendering.video.b_2::class.java.name,
                            "VAST duration reached, video interrupted. VAST duration:" + tracker.h +
                                " ms, Video duration: " + videoDuration + " ms"
                        )
                        videoPlayerView.s()
                        videoPlayerView.I.y()
                    }
                    // A zero position while a is already positive stores c instead of 0. For
                    // example, a = 12000, position 0 and c = 30000 leave a at 30000. Otherwise a
                    // tracks the latest position.
                    if (currentPosition == 0L && tracker.a > 0L) {
                        tracker.a = videoDuration
                        return
                    }
                    tracker.a = currentPosition
                } catch (e: Exception) {
                    // Failures are logged with this message prefix, so the tracker keeps its
                    // previous value.
                    com.velvovik.adapters.exchange.rendering.interstitial.c_2.s(
                        e,
                        StringBuilder("Getting currentPosition from VideoCreativeView  failed: "),
                        "m"
                    )
                }
            }
            12 -> {
                (first as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2).c
                    .getGlobalVisibleRect(second as Rect)
            }
            // Measures four rectangles in screen coordinates and runs each through metrics.a into
            // a paired output rect: the display, the root view from d(), the container c and the
            // view h. It then sends the MRAID geometry calls, runs the optional callback and
            // advances the request queue.
            13 -> {
                val bridge = first as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2
                val context = bridge.b
                val metrics = bridge.i
                // With a null context the screen rect is not refreshed and keeps its earlier
                // values.
                if (context != null) {
                    val displayMetrics = context.resources.displayMetrics
                    val widthPixels = displayMetrics.widthPixels
                    val heightPixels = displayMetrics.heightPixels
                    val screenRect = metrics.b
                    screenRect.set(0, 0, widthPixels, heightPixels)
                    metrics.a(screenRect, metrics.c)
                }
                // One array is reused for every getLocationOnScreen call, and its values are read
                // right after each call.
                val location = IntArray(2)
                val view = bridge.d()
                if (view != null) {
                    view.getLocationOnScreen(location)
                    val x = location[0]
                    val y = location[1]
                    val width = view.width
                    val height = view.height
                    val rootRect = metrics.d
                    // Built from origin plus size. A view at (100, 200) sized 300x250 gives
                    // Rect(100, 200, 400, 450).
                    rootRect.set(x, y, width + x, height + y)
                    metrics.a(rootRect, metrics.e)
                }
                val container = bridge.c
                container.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val width = container.width
                val height = container.height
                val containerRect = metrics.f
                containerRect.set(x, y, width + x, height + y)
                val currentRect = metrics.g
                metrics.a(containerRect, currentRect)
                bridge.h.getLocationOnScreen(location)
                val defaultX = location[0]
                val defaultY = location[1]
                val defaultWidth = bridge.h.width
                val defaultHeight = bridge.h.height
                val defaultSource = metrics.h
                defaultSource.set(defaultX, defaultY, defaultWidth + defaultX, defaultHeight + defaultY)
                val defaultRect = metrics.i
                metrics.a(defaultSource, defaultRect)
                // metrics.e is refreshed only when d() returned a view, otherwise it holds earlier
                // values.
                val maxRect = metrics.e
                // Max size keeps e's dimensions at origin 0,0. For example, e of 320x480 gives
                // Rect(0, 0, 320, 480).
                metrics.j = Rect(0, 0, maxRect.width(), maxRect.height())
                val jsExecutor = bridge.d
                val locale = Locale.US
                val screen = metrics.c
                // The JavaScript calls go out in a fixed order: screen size, max size, current
                // position, default position, size change.
                jsExecutor.c(ConnectionLog.joinInts(screen.width(), screen.height(), "mraid.setScreenSize(", ", ", ");"))
                jsExecutor.c(ConnectionLog.joinInts(maxRect.width(), maxRect.height(), "mraid.setMaxSize(", ", ", ");"))
                // Current position uses g, the output of metrics.a for the container, while
                // onSizeChange below uses the raw container rect f.
                val left = currentRect.left
                val top = currentRect.top
                val currentWidth = currentRect.width()
                val currentHeight = currentRect.height()
                jsExecutor.c(
                    Strings.append(
                        ConnectionLog.joinIntsOpen(left, top, "mraid.setCurrentPosition(", ", ", ", "),
                        currentWidth, ", ", currentHeight, ");"
                    )
                )
                val defaultLeft = defaultRect.left
                val defaultTop = defaultRect.top
                val defaultRectWidth = defaultRect.width()
                val defaultRectHeight = defaultRect.height()
                jsExecutor.c(
                    Strings.append(
                        ConnectionLog.joinIntsOpen(defaultLeft, defaultTop, "mraid.setDefaultPosition(", ", ", ", "),
                        defaultRectWidth, ", ", defaultRectHeight, ");"
                    )
                )
                val sizeRect = metrics.f
                jsExecutor.c(ConnectionLog.joinInts(sizeRect.width(), sizeRect.height(), "mraid.onSizeChange(", ", ", ");"))
                // The callback runs after all geometry calls are queued and before the next
                // request is started.
                val callback = second as Runnable?
                callback?.run()
                // Drop the finished request and start the next queued one, if any.
                val queue = bridge.j_3.d as LinkedList<*>
                // Assumes the finished request is at the head. removeFirst throws
                // NoSuchElementException on an empty queue.
                queue.removeFirst()
                val next =
                    queue.peekFirst() as com.velvovik.adapters.exchange.rendering.views.webview.mraid.h_2?
                com.velvovik.adapters.exchange.ExchangeLog.log(2, "zx", "Request finished. Queue size: " + queue.size)
                if (next != null) {
                    // Sets the next request's e to the size of its a, then posts its task f on its
                    // b.
                    next.e = next.a.size
                    val task = next.f
                    next.b.post(task)
                }
            }
            14 -> (first as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2).d
                .b(second as String?)
            15 -> {
                // A rewarded format with a rewarded callback gets onVideoStart before onAdOpened.
                // Every other callback gets only onAdOpened.
                val format = (first as com.velvovik.adapters.google.wrapper.d_2).b
                val rewarded = AdFormat.REWARDED
                val callback = second as MediationAdCallback
                if (format == rewarded && callback is MediationRewardedAdCallback) {
                    callback.onVideoStart()
                }
                callback.onAdOpened()
            }
            16 -> {
                // onAdFailedToShow is called per callback subtype. A null callback or any other
                // type matches no branch, so nothing happens.
                val callback = first as MediationAdCallback?
                val error = second as AdError?
                if (callback is MediationAppOpenAdCallback) {
                    callback.onAdFailedToShow(error)
                } else if (callback is MediationInterstitialAdCallback) {
                    callback.onAdFailedToShow(error)
                } else if (callback is MediationRewardedAdCallback) {
                    callback.onAdFailedToShow(error)
                }
            }
            17 -> {
                // Uses the CPM of the second argument as the price.
                val price = (second as com.velvovik.internal.mediation.f_2).costPerMille
                val controller = first as com.velvovik.internal.mediation.a_2
                // The price is applied before the request starts.
                controller.applyRequestFloor(price)
                controller.startRequest()
            }
            18 -> {
                val presenter = first as com.velvovik.internal.content.nativead.NativeAdPresenter
                val failure = second as ads.AdError
                try {
                    // Throwables from the callback are logged instead of propagating.
                    presenter.callback.onAdFailed(presenter, failure)
                } catch (e: Throwable) {
                    Logs.log(presenter, "On Ad Failed To Show " + Log.getStackTraceString(e), 6)
                }
            }
            19 -> {
                val screenAd = first as com.velvovik.internal.content.screen.ScreenAd
                val content = second as com.velvovik.internal.content.ContentRequest?
                try {
                    val listener = screenAd.getListener()
                    // A null listener skips the call. A null content with a listener present
                    // throws at !!, which is caught and logged.
                    listener?.onAdShown(content!!)
                    val screenState = screenAd.requestBuilder as com.velvovik.internal.content.screen.ScreenRequest
                } catch (e: Throwable) {
                    Logs.log(screenAd, "On Ad Shown " + Log.getStackTraceString(e), 6)
                }
            }
            20 -> (first as com.velvovik.internal.content.screen.ScreenAd)
                .M(second as com.velvovik.mediation.core.a_2?)
            21 -> {
                val loader = first as com.velvovik.internal.content.nativead.AdLoadRequest
                val request = second as com.velvovik.mediation.core.e_2?
                try {
                    // The request starts only for a non-empty unit id. ActivityNotFoundException
                    // is caught before Throwable so it maps to AdError code 0, while any other
                    // throwable, including a failed cast of a null request, becomes a generic
                    // loader error.
                    if (loader.unitId.length > 0) {
                        (request as com.velvovik.mediation.core.f_2).n(loader)
                    }
                } catch (e: ActivityNotFoundException) {
                    loader.onError(ads.AdError(0, "Required context (Activity) not found"))
                } catch (e: Throwable) {
                    loader.onError(com.velvovik.internal.content.ContentAdMarker("Loader UI exception", e))
                }
            }
            22 -> {
                val tag = com.velvovik.internal.main.MainRegistry
                val ref = first as Ref.ObjectRef<*>
                // An adapter must already be registered for the request's casId, otherwise !!
                // throws out of run, since this case catches nothing.
                val adapter: MainAdAdapter = com.velvovik.internal.main.MainRegistry.getMainAdapter(
                    (ref.element as com.velvovik.internal.content.BaseContentAd).request.casId
                )!!
                val element = ref.element as com.velvovik.internal.content.BaseContentAd
                (second as AdapterListener).onAdapterReady(element, adapter)
            }
            23 -> {
                val failure = second as AdFailure?
                val content = first as com.velvovik.internal.content.l_2
                // j is set to 5 for the duration of e and reset to 0 only if it is still 5
                // afterwards. If e moves j to 2 it stays 2, and if e leaves it at 5 it becomes 0.
                // The reset also runs after a logged failure.
                content.j = 5
                try {
                    content.e(failure)
                } catch (e: Throwable) {
                    Logs.log(content, "On Ad Failed " + Log.getStackTraceString(e), 6)
                }
                if (content.j == 5) {
                    content.j = 0
                }
            }
            24 -> {
                val unit = first as BaseContentUnit
                val content = second as com.velvovik.internal.content.ContentRequest
                try {
                    // Throwables from onRequestReady are logged with the unit as the source.
                    unit.onRequestReady(content)
                } catch (e: Throwable) {
                    Logs.log(unit, "On Ad Impression " + Log.getStackTraceString(e), 6)
                }
            }
            25 -> {
                val status = second as com.velvovik.internal.integration.b_2?
                (first as com.velvovik.internal.integration.c_2).a(status)
            }
            26 -> {
                // Wraps the second argument in h_2 and delivers it with null as the second
                // parameter.
                val wrapper = com.velvovik.internal.integration.h_2(
                    second as com.velvovik.mediation.core.j_2?
                )
                (first as com.velvovik.internal.content.nativead.c_2).deliverAd(wrapper, null)
            }
            27 -> {
                val providerState = CASInitProvider.b
                val services = com.velvovik.internal.services.l_2.b
                val application = first as Application?
                com.velvovik.internal.services.l_2.A(application, second as r_2?)
                services.B(application)
            }
            28 -> (first as com.velvovik.internal.services.a_2)
                .k(second as com.velvovik.mediation.core.a_2?)
            else -> {
                // Handles every action code not matched above.
                val loadCall = first as com.velvovik.internal.services.c_2
                val bitmap = second as Bitmap?
                if (bitmap != null) {
                    // The view is held through a reference whose get() may return null, so a
                    // discarded view is simply skipped.
                    val viewRef = loadCall.b
                    if (viewRef != null) {
                        val view = viewRef.get() as ImageView?
                        // Only apply the bitmap if the view is still bound to this load call.
                        if (view != null && view.getTag(R.id.cas_image_loader_call_tag) === loadCall) {
                            view.setImageBitmap(bitmap)
                            // The tag is cleared after the bitmap is applied, so a repeated
                            // delivery for this call no longer matches.
                            view.setTag(R.id.cas_image_loader_call_tag, null)
                        }
                    }
                }
            }
        }
    }
}
