package com.velvovik.internal.services

/** The device's App Set ID as Play services gave it: the id ([e]) and its scope ([f]); none until then. */
class t_2 {
    @JvmField
    var e: String? = null

    @JvmField
    var f = 0
}
