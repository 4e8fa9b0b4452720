package com.velvovik.internal.main

import ads.AdError
import app.resources.StringRes
import callbacks.ManagerListener
import com.velvovik.internal.content.BaseContentAd
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.AdapterRequest
import com.velvovik.mediation.core.AppOpenRequest
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationResult
import com.velvovik.mediation.core.NativeBidRequest
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.sdk.AdFormat
import org.json.JSONObject
import util.LoadQueue

/**
 * The mediation manager of one CAS id, as the adapter the units' requests load through ("Core"):
 * it holds the manager's config ([holder]) and runs each load through the format's mediation.
 * Its load queues let one request of a format load at a time.
 */
class MainAdAdapter(@JvmField val managerId: String) : MediationAdapter() {

    /** The load queue of each format; all ad view formats share the first. */
    @JvmField
    val loadQueues = arrayOfNulls<LoadQueue>(AdFormat.values().size)

    /** Holds the manager's config once it was read. */
    @JvmField
    val holder = Holder()

    /** The manager handle the app was given. */
    @JvmField
    var manager: Any? = null

    @JvmField
    var listeners: ArrayList<ManagerListener>? = null

    /** The manager's metrics. */
    @JvmField
    val eventTracker = com.velvovik.internal.services.n_2(managerId)

    class Holder {
        @Volatile
        @JvmField
        var controller: Any? = null
    }

    override fun getSDKVersion(): String = ""

    override fun getAdapterVersion(): String = ""

    override fun getActivityClass(): Class<*> = throw ClassNotFoundException()

    override fun isInitialized(): Boolean = holder.controller != null

    /** The manager starts with its settings, the app's bundled cas_settings file. */
    override fun initAds(request: AdapterRequest) {
        if (holder.controller == null) holder.controller = ServiceRegistry.contextService.getContext().resources
            .openRawResource(StringRes.cas_settings25t).bufferedReader().use { MainController(JSONObject(it.readText()), managerId) }
        config.onInitSuccess()
        listeners?.toList()?.forEach { it.onInitialized(null) }
    }

    override fun loadAd(request: BannerRequestSource): MediationResult? = loadThroughMediation(request as AdLoadRequest)

    override fun loadAd(request: InterstitialRequest): MediationResult? = loadThroughMediation(request as AdLoadRequest)

    override fun loadAd(request: RewardedRequest): MediationResult? = loadThroughMediation(request as AdLoadRequest)

    override fun loadAd(request: AppOpenRequest): MediationResult? = loadThroughMediation(request as AdLoadRequest)

    override fun loadAd(request: NativeBidRequest): MediationResult? = loadThroughMediation(request as AdLoadRequest)

    /** The format's mediation loads the request; without one in the config nothing can fill it. */
    private fun loadThroughMediation(request: AdLoadRequest): MediationResult? {
        val controller = holder.controller as MainController?
        val mediation = controller?.adapters?.get(request.format.index)
        if (mediation == null) {
            // A unit may load a direct ad unit instead, when the config names one.
            val direct = controller?.let { (request.loadCallback as? BaseContentAd)?.createDirectMediation(it) }
            if (direct != null) {
                request.mediation = direct
                request.adapter = null
                request.startLoad()
            } else {
                request.onError(AdError.NO_FILL)
            }
        } else {
            mediation.loadAd(request)
        }
        return null
    }
}
