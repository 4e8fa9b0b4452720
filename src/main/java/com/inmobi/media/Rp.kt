package com.inmobi.media

import app.network.NodeStore
import com.bumptech.glide.c_2

/**
 * The initializers that `lazy(Rp(id))` fields use, chosen by [id]. 26: the servers the rewarded
 * servers screen lists (NodeStore.getAvailableServers). 28: the page WorldCupWebActivity opens,
 * kept in the prefs store under "world_cup_web_url" (empty when none was given).
 */
class Rp(private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        26 -> NodeStore.getAvailableServers()
        28 -> c_2.O().getString("world_cup_web_url", "")
        else -> throw IllegalArgumentException("Rp($id)")
    }
}
