package com.velvovik.internal.integration

import com.velvovik.mediation.core.j_2

/** A loaded ad as the integration page's demo shows it: [a], the ad, none when it failed. */
class h_2(@JvmField val a: j_2?)
