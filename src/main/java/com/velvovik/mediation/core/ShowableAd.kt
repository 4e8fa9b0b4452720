package com.velvovik.mediation.core

import com.velvovik.mediation.api.AdContentListener

/** A full-screen ad: shows itself and reports the show's events to [listener]. */
interface ShowableAd {
    fun showScreen(listener: AdContentListener)
}
