package com.velvovik.mediation.core

/** An adapter's load result that loads when started, with the request it reports to. */
interface MediationTask : MediationResult {
    fun start(request: AdRequest)
}

/** An adapter's load result whose load runs on the main thread (n, from ActionRunnable kind 21). */
interface MainThreadTask : MediationResult {
    fun n(request: AdRequest)
}

/** The requests the mediation's own units make, as the adapters see them. */
interface InternalRequestUseCases
