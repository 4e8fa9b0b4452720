package com.dravivan.sdk.video.exo.offline

import com.dravivan.sdk.video.exo.scheduler.f_2

/** The download manager: downloads run only while no requirement is unmet. */
class j_2 {
    @JvmField var notMetRequirements = 0

    fun a(requirements: f_2, value: Int) {
        notMetRequirements = value
    }
}
