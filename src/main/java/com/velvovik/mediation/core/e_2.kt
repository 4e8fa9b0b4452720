package com.velvovik.mediation.core

/** MediationResult under its obfuscated name, as ActionRunnable kind 21 casts to it. */
typealias e_2 = MediationResult
