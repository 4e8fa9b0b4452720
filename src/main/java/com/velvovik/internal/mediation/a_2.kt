package com.velvovik.internal.mediation

/** MediationController under its obfuscated name, as the grab-bag runnables cast to it. */
typealias a_2 = MediationController
