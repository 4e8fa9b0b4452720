/*
 * One listener object serves several SDK callback interfaces. The code passes in the untyped
 * holder and extra, and each callback casts them to the types it needs. In b() and onPaidEvent(),
 * mode picks which ad type the holder is treated as, and a wrong pairing throws ClassCastException
 * at the cast.
 */
package com.mbridge.msdk.config.component.load.downloader.core

import app.ads2.AdmobFullScreenAd
import admob.ConsentFormListener
import admob.ConsentMarker
import app.ads2.NativeBannerAd
import app.ads.AdEventLogger
import android.app.Activity
import app.ads3.BannerAd2
import app.ads3.NativeAd2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.pack.deeply.words.pages.activity.MainActivity
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView
import app.vip.SwitchDispatcher
import app.adplace.AdScene
import app.stats.AdLogger
import java.util.concurrent.CountDownLatch

class ListenerBridge(
    val mode: Int,
    val holder: Any,
    val extra: Any
) : com.mbridge.msdk.config.component.load.downloader.database.c_2.a_2,
    TabTitlesLayoutView.OnScrollChangedListener, OnPaidEventListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    com.velvovik.sdk.c_2 {

    /**
     * Builds a mode-4 bridge for the consent flow; the marker argument is not stored.
     */
    constructor(activity: MainActivity, callback: SwitchDispatcher, marker: ConsentMarker?) : this(4, activity, callback)

    /**
     * The holder must be a g_2 and the extra a CountDownLatch.
     */
    override fun a(downloadItem: com.mbridge.msdk.config.component.load.downloader.database.b_2) {
        g_2.a(holder as g_2, extra as CountDownLatch, downloadItem)
    }

    override fun b(info: com.velvovik.sdk.a_2) {
        // Mode 5 treats the holder as a banner and only logs revenue; any other mode treats it as
        // a native ad.
        if (mode != 5) {
            val native2 = holder as NativeAd2
            val scene = extra as AdScene
            // Only full-screen native ads record a show time and fire the shown hooks. Scene
            // ordinal 1 or 2 picks the stored key, and any other ordinal writes no time, so
            // reordering AdScene entries changes which key is written.
            if (native2.fullScreen) {
                when (scene.ordinal) {
                    1 -> {
                        com.bumptech.glide.e_2.i().g(
                            "hot_show_last_time",
                            System.currentTimeMillis()
                        )
                    }

                    2 -> {
                        com.bumptech.glide.e_2.i().g(
                            "connect_show_last_time",
                            System.currentTimeMillis()
                        )
                    }
                }
                AdLogger.onAdShown()
                native2.onShown?.invoke()
            }
            val format = native2.place.format
            // On this path info must be a ContentRequest; the banner path below does not cast it.
            val content = info as com.velvovik.internal.content.ContentRequest
            AdEventLogger.logShowAttempt(scene, format, content.network)
            AdEventLogger.logImpress(content.network, "cas", content.unitId, format, scene)
            AdEventLogger.logCasRevenue(
                info,
                native2.remoteId,
                format,
                scene
            )
            // Returning here means the banner revenue call below runs only in mode 5.
            return
        }
        AdEventLogger.logCasRevenue(
            info,
            (holder as BannerAd2).remoteId,
            holder.place.format,
            extra as AdScene
        )
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity: Activity = holder as MainActivity
        val finishing = activity.isFinishing
        val callback = extra as SwitchDispatcher
        // The form is requested only while the activity is alive, and runCatching swallows any
        // exception thrown while loading it.
        if (!finishing && !activity.isDestroyed) {
            runCatching {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormListener(callback))
            }
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Mode 2 treats the holder as a NativeBannerAd; every other mode treats it as an
        // AdmobFullScreenAd.
        if (mode == 2) {
            AdEventLogger.logAdRevenue2(
                adValue,
                (holder as NativeBannerAd).mediationAdapterName,
                holder.remoteId,
                holder.adUnitId,
                holder.place.format,
                extra as AdScene
            )
        } else {
            AdEventLogger.logAdRevenue2(
                adValue,
                (holder as AdmobFullScreenAd).mediationAdapterName,
                holder.remoteId,
                holder.adUnitId,
                holder.place.format,
                extra as AdScene
            )
        }
    }
}
