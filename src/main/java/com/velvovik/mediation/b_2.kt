package com.velvovik.mediation

/** A mediation unit of the ad SDK; e_2.I logs its debug output against it. */
open class b_2
