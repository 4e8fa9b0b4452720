package com.dravivan.sdk.video.exo.upstream.cache

import com.dravivan.sdk.video.exo.upstream.q_2

/** Gives the key the player's cache keeps a read's data under. */
interface l_2 {
    fun b(spec: q_2?): String?
}
