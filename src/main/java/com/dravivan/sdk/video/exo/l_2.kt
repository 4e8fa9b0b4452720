package com.dravivan.sdk.video.exo

/** A player value that can be saved in a Bundle and restored by a [k]. */
interface l_2
