package com.velvovik.mediation

import com.velvovik.mediation.core.MediationAd

/** A loaded ad as the load path hands it on. */
typealias MediationLoadedAd = MediationAd
