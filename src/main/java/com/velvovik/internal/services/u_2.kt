package com.velvovik.internal.services

import com.velvovik.mediation.core.MediationAd

/** A loaded ad kept for a later show: the ad ([a]) and when it was loaded ([b], epoch millis). */
class u_2(@JvmField val a: MediationAd, @JvmField val b: Long)
