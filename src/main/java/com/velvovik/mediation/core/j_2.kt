package com.velvovik.mediation.core

/** MediationBid under its obfuscated name, as ActionRunnable kind 26 hands it on. */
typealias j_2 = MediationBid
