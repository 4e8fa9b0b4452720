package com.dravivan.sdk.video.exo.scheduler

/** Told when the requirements a watcher checks change; the value holds those not met. */
interface d_2 {
    fun a(requirements: f_2, value: Int)
}
