package com.velvovik.internal.services

/** A manager's metrics (MainAdAdapter.eventTracker): e (createMetric) starts one of a kind. */
class n_2(@JvmField val managerId: String) {

    fun createMetric(kind: Int): MetricEvent? = MetricEvent(kind, managerId)

    fun e(kind: Int): MetricEvent? = createMetric(kind)
}
