/*
 * Adapter object that reports itself unusable: its config carries an error, its load call does
 * nothing, and asking for its activity class throws.
 */
package com.velvovik.internal.mediation

import ads.AdError
import com.velvovik.mediation.core.AdapterRequest
import com.velvovik.mediation.core.MediationAdapter

internal object InvalidAdapter : MediationAdapter() {
    override fun getSDKVersion(): String = "1.0.0"
    override fun getAdapterVersion(): String = "1.0.0.0"

    @Throws(ClassNotFoundException::class)
    override fun getActivityClass(): Class<*> = throw ClassNotFoundException()

    override fun initAds(request: AdapterRequest) {
    }

    init {
        // Set once, when the object is first used.
        config.error = AdError(0, "Adapter is not valid")
    }
}
