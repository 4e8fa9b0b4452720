/*
 * Google mediation Adapter that routes every format's load into one loadAd. loadAd resolves the
 * BridgeLoader from parceled extras, refuses when an ad was applied or an error recorded, parses
 * the floor, and stores floor and callback on the loader. It then either replays an ad already
 * loaded by an ongoing content request or creates a new request with the loader as its listener.
 * Results reach Google later through BridgeLoader.onAdLoaded and onAdFailed.
 */
package com.velvovik.adapters.google.core

import android.content.Context
import android.util.Log
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.main.RequestFactory
import com.velvovik.internal.services.ServiceRegistry
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.NativeAdMapper
import logging.log
import org.json.JSONObject
import org.json.JSONStringer

/**
 *  Google Client API Mediation Adapter for VelvoVik SDK.
 */
@Suppress("unused")
class CASBridge : Adapter() {
    
    override fun getSDKVersionInfo(): VersionInfo {
        // Three numeric parts become major, minor and micro; fewer than three give 0.0.0.
        val sdkVersion = "4.7.1".split('.')
        return if (sdkVersion.size >= 3) {
            VersionInfo(
                sdkVersion[0].toInt(),
                sdkVersion[1].toInt(),
                sdkVersion[2].toInt()
            )
        } else {
            VersionInfo(0, 0, 0)
        }
    }

    override fun getVersionInfo(): VersionInfo {
        val adapterVersion = "25.2.0.2".split('.')
        return if (adapterVersion.size >= 4) {
            VersionInfo(
                adapterVersion[0].toInt(),
                adapterVersion[1].toInt(),
                adapterVersion[2].toInt() * 100 + adapterVersion[3].toInt()
            )
        } else {
            VersionInfo(0, 0, 0)
        }
    }

    override fun initialize(
        context: Context,
        callback: InitializationCompleteCallback,
        configurations: List<MediationConfiguration>
    ) {
        // Reports success at once; the configurations are not read.
        callback.onInitializationSucceeded()
    }

    /**
     * Each format load delegates to loadAd, where the callback's type arguments are erased.
     */
    override fun loadBannerAd(
        config: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ) {
        loadAd(config, callback)
    }

    override fun loadInterstitialAd(
        config: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
    ) {
        loadAd(config, callback)
    }

    override fun loadRewardedAd(
        config: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) {
        loadAd(config, callback)
    }

    override fun loadAppOpenAd(
        config: MediationAppOpenAdConfiguration,
        callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
    ) {
        loadAd(config, callback)
    }

    override fun loadNativeAdMapper(
        config: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback>
    ) {
        loadAd(config, callback)
    }

    private fun loadAd(
        config: MediationAdConfiguration,
        callback: MediationAdLoadCallback<*, *>,
    ) {
        // Parceled extras lose the loader reference (BridgeParcelCreator reads only the id), so
        // the id is looked up in bridgeLoaders; once fillAdInfo removes it, this yields null.
        val loader: BridgeLoader? = config.mediationExtras.getParcelable<BridgeExtras>("")?.let {
            it.loader ?: BridgeUtils.bridgeLoaders[it.bridgeId]
        }

        if (loader == null) {
            callback.onFailure(AdError(10, "Invalid load state", "com.velvovik"))
            return
        }
        val lock = loader.lock
        // Held across the state checks; every early exit releases it before answering the
        // callback.
        lock.lock()
        // ad already applied in the bridge
        if (loader.bridgedAd != null) {
            lock.unlock()
            if (ServiceRegistry.isLogEnabled()) {
                loader.log("(D) Skip load with ad already applied in bridge", Log.DEBUG)
            }
            callback.onFailure(BridgeUtils.internalError)
            return
        }
        // load already failed
        loader.loadError?.let {
            lock.unlock()
            if (ServiceRegistry.isLogEnabled()) {
                loader.log("(D) Skip load with error", Log.DEBUG)
            }
            callback.onFailure(it)
            return
        }

        // parse floor value
        val floor = config.serverParameters.getString("label").let { floorString ->
            var value = floorString?.toDoubleOrNull()
            if (value == null && floorString != null) {
                value = floorString.replace(',', '.').toDoubleOrNull()
            }
            if (value == null) {
                lock.unlock()
                if (ServiceRegistry.isLogEnabled()) {
                    loader.log("(D) Skip load with invalid floor: $floorString", Log.DEBUG)
                }
                callback.onFailure(
                    AdError(
                        10,
                        "Invalid floor: $floorString",
                        "com.velvovik"
                    )
                )
                return
            }
            value
        }

        // Stored under the lock before the in-flight check, so a replay or a later content result
        // sees this floor and callback.
        loader.floor = floor
        loader.loadCallback = callback

        // With a request in flight, an already loaded ad is replayed through onAdLoaded, which
        // rechecks it against the new floor; otherwise the request's own result answers this
        // callback.
        loader.contentRequest?.let { ongoingLoad ->
            val pendingAd = loader.pendingAd
            lock.unlock()
            // notify outside of the lock
            pendingAd?.let {
                loader.onAdLoaded(ongoingLoad, it)
            }
            return
        }

        // create new load content
        val bridgeRequest: AdLoadRequest
        try {
            bridgeRequest = RequestFactory.create(
                loader.adFormat,
                RequestFactory.defaults
            )
        } catch (e: Throwable) {
            // Creation failure fails the callback just stored on the loader.
            lock.unlock()
            loader.loadCallback?.onFailure(BridgeUtils.internalError)
            return
        }
        lock.unlock()

        loader.contentRequest = bridgeRequest

        if (ServiceRegistry.isLogEnabled()) {
            config.serverParameters.run {
                val json = JSONStringer().`object`()
                for (key in keySet()) {
                    json.key(key).value(get(key))
                }
                json.endObject()
                json.toString()
            }
        }

        // Disable waterfall when requested by server parameters
        try {
            // A "parameter" JSON whose "with_waterfall" is anything but 1 (absent counts as 1)
            // sets the bid-only flag; malformed JSON is ignored.
            config.serverParameters.getString("parameter")?.let {
                val parameters = JSONObject(it)
                if (parameters.optInt("with_waterfall", 1) != 1) {
                    bridgeRequest.putFlag(true, "cas_mediation_bid_only")
                }
            }
        } catch (ignored: Throwable) {
        }

        // Set size of banner ad frame
        loader.requestInfo?.let { size ->
            bridgeRequest.setSize(size)
        }

        // Set Native view options
        if (config is MediationNativeAdConfiguration) {
            config.nativeAdOptions.run {
                bridgeRequest.priority = adChoicesPlacement
                videoOptions?.let {
                    bridgeRequest.enabled = it.startMuted
                }
            }
        }

        // Source 33 matches the id fillAdInfo assigns to responses from this adapter class; the
        // loader becomes the request's listener before the adapter starts.
        bridgeRequest.initAdapter(33)
        bridgeRequest.setLoadCallback(loader)
        bridgeRequest.initializeAdapter()
    }
}
