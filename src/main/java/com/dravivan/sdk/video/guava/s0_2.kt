package com.dravivan.sdk.video.guava

/** A function from one value to another. */
interface s0_2 {
    fun a_6(data: Any?): Any?
}
