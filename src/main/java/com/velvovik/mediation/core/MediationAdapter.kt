package com.velvovik.mediation.core

import ads.AdError
import android.content.pm.PackageManager
import com.velvovik.internal.content.BidderConfig
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.PrivacyInfo

/**
 * The mediation's view of one ad network: its versions, its init and bid signals, and a load call
 * per format. A format the network does not serve fails with code 10; the load calls return the
 * ad (or its loader) that reports the load's outcome.
 */
abstract class MediationAdapter {

    /** This network's config; the engine starts the network with it (initAds). */
    @JvmField
    val config = BidderConfig(this)

    /** The init request initAds was last called with; the network's init callback answers it. */
    @JvmField
    var initRequest: AdapterRequest? = null

    /** The network's name in the mediation's logs. */
    val logTag: String
        get() = javaClass.simpleName.removeSuffix("Adapter")

    abstract fun getSDKVersion(): String

    abstract fun getAdapterVersion(): String

    /** The network SDK's version, or null when the adapter reports none. */
    val sdkVersion: String?
        get() = getSDKVersion().ifEmpty { null }

    /** The oldest network SDK this adapter works with; by default the one it was built for. */
    open fun getMinSDKVersion(): String = getSDKVersion()

    /** The activity the network shows its full-screen ads in. */
    abstract fun getActivityClass(): Class<*>

    open fun isInitialized(): Boolean = true

    /** The formats (AdFormat flags) for which the network bids, with its bidding mode bits. */
    open fun supportBidding(): Int = 0

    abstract fun initAds(request: AdapterRequest)

    open fun collectSignals(request: SignalsRequest) {
        (request as AdRequest).onError(AdError(10, "Bidding not supported"))
    }

    open fun onUserPrivacyChanged(privacy: PrivacyInfo) {
    }

    open fun onMuteAdSoundsChanged(mute: Boolean) {
    }

    /** A value of the app's manifest meta-data, or null. */
    fun getMetaData(key: String): String? = try {
        val context = ServiceRegistry.contextService.getContext()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        info.metaData?.get(key)?.toString()
    } catch (e: Throwable) {
        null
    }

    open fun loadAd(request: BannerRequestSource): MediationResult? = notSupported(request)

    open fun loadAd(request: InterstitialRequest): MediationResult? = notSupported(request)

    open fun loadAd(request: RewardedRequest): MediationResult? = notSupported(request)

    open fun loadAd(request: AppOpenRequest): MediationResult? = notSupported(request)

    open fun loadAd(request: NativeBidRequest): MediationResult? = notSupported(request)

    private fun notSupported(request: AdRequest): MediationResult? {
        request.onError(AdError(10, "Format not supported"))
        return null
    }
}
