package com.velvovik.internal.main

import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.content.screen.ScreenRequest
import com.velvovik.internal.mediation.MediationConstants
import com.velvovik.internal.mediation.MediationInstance
import com.velvovik.sdk.AdFormat

/**
 * The mediation managers by CAS id. A unit whose id names no manager loads through the manager
 * created last.
 */
object MainRegistry {

    private val adapters = HashMap<String, MainAdAdapter>()

    @Volatile
    private var lastAdapter: MainAdAdapter? = null

    /** The mediation unit a request loads through when it loads from the manager itself. */
    @JvmField
    val coreMediation = MediationInstance(MediationConstants(33, 33, "Core", null, null), "Core")

    /** Medium rectangles load from the banners' unit ids. */
    @JvmField
    @Volatile
    var sharedMrecIds = false

    @JvmStatic
    fun getMainAdapter(casId: String): MainAdAdapter? = synchronized(adapters) {
        adapters[casId] ?: lastAdapter
    }

    /** The manager of [managerId], created on first use. */
    @JvmStatic
    fun getAdapter(managerId: String): MainAdAdapter = synchronized(adapters) {
        adapters.getOrPut(managerId) {
            MainAdAdapter(managerId).also {
                it.config.id = 33
                it.config.mediation = coreMediation
                lastAdapter = it
            }
        }
    }

    /** A new request of the kind [format] loads with. */
    @JvmStatic
    fun createRequest(format: AdFormat, casId: String): AdLoadRequest = when {
        format.isAdView() -> BannerRequest(format, casId)
        format == AdFormat.NATIVE -> AdLoadRequest(format, casId)
        else -> ScreenRequest(format, casId)
    }
}

/** The same registry as the manager set-up names it. */
typealias MainAdapterFactory = MainRegistry
