package app.network

import com.pack.deeply.words.pages.bean.Server

/** A node list kept for one NodeQuery, and when it was fetched (ms). */
data class CachedNodes(val servers: List<Server>, val fetchedAt: Long)
