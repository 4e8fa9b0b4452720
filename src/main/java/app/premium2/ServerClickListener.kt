/*
 * Routes a click on a server row to an adapter's listener, and does nothing when isMine is true.
 * Types 0 and 1 look up the server's group in ServerListAdapter.map and stop if there is none. Any
 * other type hands the server to MultiViewAdapter's itemClickListener.
 */
package app.premium2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.pages.bean.Server

class ServerClickListener(val isMine:Boolean, val adapter: RecyclerView.Adapter<*>, val server: Server, val type:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                if (isMine) return
                val serverListAdapter = adapter as ServerListAdapter
                val groupServer = serverListAdapter.map.get(server) ?: return
                // For the server whose code is "fast", the whole group goes to the listener with
                // true as the third argument.
                if (server.code == "fast") serverListAdapter.listener?.invoke(server, groupServer, true)
                else {
                    // Otherwise the group is split by city and sType, and only the lowest-speed
                    // server of each pair is kept. For example, two servers with the same city and
                    // sType and speeds 40 and 90 leave only the 40 one. If nothing remains, the
                    // full group is passed instead.
                    val newServers = groupServer.groupBy { it.city to it.sType }
                    val useServers = ArrayList<Server>()
                    newServers.entries.forEach { (_,servers) ->
                        servers.minByOrNull { it.speed }?.let { useServers.add(it) }
                    }
                    serverListAdapter.listener?.invoke(server,useServers.ifEmpty { groupServer },false)
                }
            }
            1 -> {
                if (isMine) return
                val serverListAdapter = adapter as ServerListAdapter
                val groupServers = serverListAdapter.map.get(server) ?: return
                // Type 1 skips the filtering and always sends the whole group with true.
                serverListAdapter.listener?.invoke(server, groupServers, true)
            }
            else -> {
                if (isMine) return
                val clickListener = (adapter as MultiViewAdapter).itemClickListener
                (clickListener as Function1<Any?, Unit>?)?.invoke(server)
            }
        }
    }
}
