/*
 * Runs one of 29 numbered actions against a single target object, so that many different deferred
 * calls can share one Runnable type. The constructor pairs a target with an action code, and run()
 * casts the target to the type that code expects before calling into it. Most codes forward to one
 * static or instance call; code 14 runs a held runnable once, code 16 flushes marked key data to a
 * store, and every other code loads emoji font metadata and reports it to a callback. Codes 16 and
 * the font branch read and clear shared state under the target's lock.
 */
package com.dravivan.sdk.utils

import android.os.Trace
import com.google.android.material.carousel.CarouselLayoutManager
import com.ironsource.adapters.bigo.banner.BigoBannerAdapter
import com.mbridge.msdk.config.component.info.provider.subprovider.b_2
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.core.domain.InternalLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.unity3d.services.core.properties.SdkProperties
import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.DivVisibilityActionTracker
import com.yandex.div.core.view2.animations.DivTransitionHandler
import com.ysocorp.ysonetwork.webview.YNWebViewClient
import com.ysocorp.ysonetwork.webview.YNWebViewFragment
import emoji.FontMetadataLoader
import io.appmetrica.analytics.impl.e2_2
import io.appmetrica.analytics.impl.e_2
import io.appmetrica.analytics.impl.u1_2
import io.appmetrica.analytics.impl.y0_2
import keys.KeyValueStore
import keys.KeyValues
import loader.LoaderCallback
import dravivan.okhttp3.internal.connection.RealConnectionPool
import dravivan.okhttp3.internal.ws.RealWebSocket
import metadata.EmojiMetadata
import session.SessionMetadata
import typeface.TypefaceFactory
import ui.PendingRunnable
import ui.UiTask
import userdata.PendingKeysWriter
import util.TraceUtils
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * The target must be of the type its action casts to, or run() throws ClassCastException; any code
 * outside 0..28 falls into the font-loading branch and casts the target to FontMetadataLoader.
 */
class ActionRunner(val target: Any, val action: Int) : Runnable {
    override fun run() {
        val objectToProcess = target
        when (action) {
            0 -> {
                ThreadSwitcher.b(objectToProcess as ThreadSwitcher)
            }
            1 -> {
                com.mbridge.msdk.config.component.common.network.connect.socket.c_2.a(
                    objectToProcess as com.mbridge.msdk.config.component.common.network.connect.socket.c_2
                )
            }
            2 -> {
                b_2.a(objectToProcess as b_2)
            }
            3 -> {
                com.mbridge.msdk.config.component.status.b_2.a(
                    objectToProcess as com.mbridge.msdk.config.component.status.b_2
                )
            }
            4 -> {
                StyleCpt.g(objectToProcess as StyleCpt)
            }
            5 -> {
                MoreOfferContainerView.b(objectToProcess as MoreOfferContainerView)
            }
            6 -> {
                UnityAdsImplementation.b(objectToProcess as InternalLoadListener)
            }
            7 -> {
                BiddingBaseManager.c(objectToProcess as BiddingBaseManager)
            }
            8 -> {
                // The bare cast fails early on a wrong target type and smart-casts the value for
                // the call below.
                objectToProcess as ShowOperationState
                ShowOperationState.a(objectToProcess)
            }
            9 -> {
                objectToProcess as BannerView
                BannerView.a(objectToProcess)
            }
            10 -> {
                objectToProcess as ScarBannerContainer
                ScarBannerContainer.a(objectToProcess)
            }
            11 -> {
                objectToProcess as InitializationListener
                SdkProperties.e(objectToProcess)
            }
            12 -> {
                val ynWebViewClient: YNWebViewClient = objectToProcess as YNWebViewClient
                YNWebViewClient.b(ynWebViewClient)
            }
            13 -> {
                objectToProcess as YNWebViewFragment
                YNWebViewFragment.b(objectToProcess)
            }
            14 -> {
                objectToProcess as PendingRunnable
                // The held runnable runs at most once, because the field is nulled after it; if it
                // throws, the field is not cleared.
                val deliverCallback: Runnable? = objectToProcess.runnable
                if (deliverCallback != null) {
                    deliverCallback.run()
                    objectToProcess.runnable = null
                }
            }
            15 -> {
                UiTask.execute(objectToProcess as UiTask)
            }
            16 -> {
                // Writes the pending keys once if they were marked as changed
                objectToProcess as PendingKeysWriter
                (objectToProcess.queuedTask as AtomicReference<Any?>).set(null)
                // keyMap stays null unless the reference was marked, so an unmarked run writes
                // nothing.
                var keyMap: Map<String, String>? = null
                // The mark test, key read and unmark happen as one step while holding the writer's
                // monitor, so no other thread using that monitor can interleave between them.
                synchronized(objectToProcess) {
                    val keysRef = objectToProcess.keysRef as AtomicMarkableReference<KeyValues>
                    if (keysRef.isMarked) {
                        keyMap = keysRef.reference.getKeys()
                        // Keeps the same KeyValues but clears the mark, so the next run writes
                        // nothing unless the keys are marked again.
                        keysRef.set(keysRef.reference, false)
                    }
                }
                // The store write runs outside the lock, using the key snapshot taken inside it.
                if (keyMap != null) {
                    val owner = objectToProcess.owner as SessionMetadata
                    (owner.store as KeyValueStore).writeKeyData(
                        owner.sessionId as String,
                        keyMap!!,
                        objectToProcess.isInternal
                    )
                }
            }
            17 -> {
                objectToProcess as CarouselLayoutManager
                objectToProcess.requestLayout()
            }
            18 -> {
                objectToProcess as e_2
                objectToProcess.a()
            }
            19 -> {
                objectToProcess as e2_2
                e2_2.a(objectToProcess)
            }
            20 -> {
                objectToProcess as u1_2
                objectToProcess.e()
            }
            21 -> {
                // Here the target is an array, not a u1_2 instance.
                u1_2.a(objectToProcess as Array<Any?>)
            }
            22 -> {
                objectToProcess as y0_2
                objectToProcess.o()
            }
            23 -> {
                objectToProcess as Div2View
                Div2View.a(objectToProcess)
            }
            24 -> {
                objectToProcess as DivVisibilityActionTracker
                DivVisibilityActionTracker.a(objectToProcess)
            }
            25 -> {
                objectToProcess as DivTransitionHandler
                DivTransitionHandler.a(objectToProcess)
            }
            26 -> {
                objectToProcess as RealConnectionPool
                RealConnectionPool.a(objectToProcess)
            }
            27 -> {
                objectToProcess as RealWebSocket
                RealWebSocket.a(objectToProcess)
            }
            28 -> {
                objectToProcess as BigoBannerAdapter
                BigoBannerAdapter.a(objectToProcess)
            }
            else -> {
                // Loads the emoji font metadata and reports the result to the callback
                val fontLoader = objectToProcess as FontMetadataLoader
                // If no callback is registered, run() returns before any font work; the check is
                // done under the loader's lock.
                synchronized(fontLoader.lock) {
                    if (fontLoader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = fontLoader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    // Result code 2 only takes and releases the lock, then still reaches the
                    // nonzero check below and is reported as a failure.
                    if (resultCode == 2) {
                        synchronized(fontLoader.lock) {
                        }
                    }
                    // Any nonzero code becomes a RuntimeException that the outer catch passes to
                    // onFailed; for example, code 1 yields the message "fetchFonts result is not
                    // OK. (1)".
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }
                    val emojiMetadata = try {
                        // This section is ended once on either path: by the catch below when
                        // building fails, or just after the try when it succeeds.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fonts = arrayOf(fontInfo)
                        // This inner section is closed by the finally right after the typeface
                        // call, even if that call throws.
                        TraceUtils.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceFactory.impl.createFromFonts(fontLoader.context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val byteBufferOpenFontUri = LoaderCallback.mapFont(fontLoader.context, fontInfo.uri)
                        // A missing font buffer or a missing typeface fails the whole load.
                        if (byteBufferOpenFontUri == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            // The new EmojiMetadata is the value of this try and so becomes
                            // emojiMetadata.
                            EmojiMetadata(
                                typeface,
                                android.support.v4.media.session.b_2.x(byteBufferOpenFontUri)
                            )
                        } finally {
                            Trace.endSection()
                        }
                    } catch (e: Throwable) {
                        Trace.endSection()
                        throw e
                    }
                    Trace.endSection()
                    // The callback is read again under the lock, and the safe call skips it if it
                    // has been cleared since the first check.
                    synchronized(fontLoader.lock) {
                        fontLoader.callback?.onLoaded(emojiMetadata)
                    }
                    // If onLoaded throws, the catch below also calls onFailed and cleanUp runs a
                    // second time.
                    fontLoader.cleanUp()
                } catch (th: Throwable) {
                    synchronized(fontLoader.lock) {
                        fontLoader.callback?.onFailed(th)
                    }
                    fontLoader.cleanUp()
                }
            }
        }
    }
}
