package com.velvovik.sdk

/** Told of each ad impression, with the shown ad's content info. */
interface c_2 {
    fun b(info: a_2)
}
