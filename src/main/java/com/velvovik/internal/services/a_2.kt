package com.velvovik.internal.services

import com.velvovik.mediation.core.MediationAd

/** Releases ads on the main thread, where the networks expect it: [k] destroys one. */
class a_2 {
    fun k(ad: MediationAd?) {
        ad?.destroy()
    }
}
