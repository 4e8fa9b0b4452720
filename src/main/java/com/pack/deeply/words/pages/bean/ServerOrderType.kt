/*
 * Holds two lists of Server entries, one for video and one for game.
 */
package com.pack.deeply.words.pages.bean

data class ServerOrderType(
    val video: List<Server>,
    val game: List<Server>
)
