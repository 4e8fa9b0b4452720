/*
 * String constants for the three flow types: video, game and location.
 */
package com.pack.deeply.words.pages.bean

object MenuFlowType{
    const val VIDEO = "video"
    const val GAME = "game"
    const val LOCATION = "location"
}
