package app.node

import app.network.RemoteConfigUtils
import com.pack.deeply.words.pages.bean.NodeQuery

/** The node pool's stored state under the names the premium screen uses; RemoteConfigUtils keeps it. */
object NodePool {
    val lock: Any get() = RemoteConfigUtils.lock

    /** The fast nodes' early finishes, which NodeFallbackTask counts. */
    fun setFailedNodes(list: List<Long>) = RemoteConfigUtils.saveFastShortFinishes(list)

    /** Remembers the VIP group just connected to, for the launch screen to reselect. */
    fun markConnected(query: NodeQuery) = RemoteConfigUtils.saveVipGroupQuery(query)
}
