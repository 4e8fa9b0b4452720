package com.velvovik.mediation.core

import com.velvovik.internal.content.nativead.AdLoadRequest

/** Loads for a request: a network's ad or the mediation's controller takes the request and loads. */
interface AdRequestListener {
    fun loadAd(request: AdLoadRequest)
}
