package com.velvovik.mediation

/** A part of the mediation that logs under its own tag, e.g. "Banner > Waterfall". */
interface MediationLogSource {
    val logTag: String
}
