package com.velvovik.internal.main

import com.velvovik.internal.services.MetricEvent

/** Metrics of a manager known only by its CAS id. */
object MainConstants {

    /** A metric of [kind] from the manager of [casId]; null while no such manager exists. */
    @JvmStatic
    fun createMetric(kind: Int, casId: String): MetricEvent? =
        MainRegistry.getMainAdapter(casId)?.eventTracker?.createMetric(kind)
}
