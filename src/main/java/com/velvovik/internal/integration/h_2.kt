package com.velvovik.internal.integration

import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.j_2

/** An ad result handed to a load request as an ad of its own: [a], the result it wraps. */
class h_2(@JvmField val a: j_2?) : MediationAd()
