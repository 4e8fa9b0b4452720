package com.velvovik.mediation.core

/** MediationAd under its obfuscated name, as the grab-bag runnables cast to it. */
typealias a_2 = MediationAd
