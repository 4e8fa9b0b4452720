package app.node

import app.network.NodeStore
import com.pack.deeply.words.pages.bean.NodeQuery

/** Selects a node group for the premium screen; NodeStore does the work. */
object NodeTracker {
    fun track(query: NodeQuery, reasonSelectKey: String, reasonNotOnlyKey: String) =
        NodeStore.selectNode(query, reasonSelectKey, reasonNotOnlyKey)
}
