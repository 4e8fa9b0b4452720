package com.velvovik.internal.main

import com.velvovik.internal.mediation.MediationController
import com.velvovik.sdk.AdFormat

/**
 * A mediation manager's config: the mediation of each format (by the format's index; null where
 * the config names none), the banners' refresh rate (-1 when it sets none) and the direct ad unit.
 */
class MainController {

    @JvmField
    val adapters = arrayOfNulls<MediationController>(AdFormat.values().size)

    @JvmField
    var refreshRate = -1

    @JvmField
    var configUrl: String? = null
}
