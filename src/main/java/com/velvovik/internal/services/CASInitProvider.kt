package com.velvovik.internal.services

/** Starts the ad SDK's services with the app: [b] holds the start-up options given to it (l_2.A). */
class CASInitProvider {
    companion object {
        @JvmField
        @Volatile
        var b: r_2? = null
    }
}
