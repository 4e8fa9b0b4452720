package com.velvovik.internal.services

import com.velvovik.mediation.core.a_2

/** A loaded ad kept for reuse: the ad [a] and when it was loaded ([b], ms since the epoch). */
class u_2(@JvmField val a: a_2, @JvmField val b: Long)
