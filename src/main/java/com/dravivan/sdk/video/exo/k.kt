package com.dravivan.sdk.video.exo

import android.os.Bundle

/** Restores an [l_2] from the Bundle it was saved in. */
interface k {
    fun a(bundle: Bundle): l_2
}
