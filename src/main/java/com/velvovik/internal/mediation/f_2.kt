package com.velvovik.internal.mediation

/** MediationNativeAdLoader under its obfuscated name, as the grab-bag runnables cast to it. */
typealias f_2 = MediationNativeAdLoader
