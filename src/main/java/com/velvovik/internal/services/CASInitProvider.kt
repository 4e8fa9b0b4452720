package com.velvovik.internal.services

/** The ad SDK's init provider as the code reads it: [b], the start-up options the services were last given (l_2.A); it starts nothing itself. */
class CASInitProvider {
    companion object {
        @JvmField
        @Volatile
        var b: r_2? = null
    }
}
