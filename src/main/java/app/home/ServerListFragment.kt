/*
 * Lists servers for one tab (location, video or game, taken from the "tabKey" argument) grouped
 * under headers, and returns the user's pick to the calling activity. buildServerList turns the
 * cached server menu into header rows plus a header-to-children map. applyServers copies them into
 * the lists the adapter was built with, and initViews attaches a footer and the adapter. A pick
 * reaches connectServer, which writes the query and the chosen server into ServerState, starts
 * NodeStore.launchFallback and finishes the activity with RESULT_OK. EventBus events for purchases
 * and refreshes rebuild the list through LoadPairsAndRefresh.
 */
package app.home

import unnamed.BottomDialog
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.ServerState
import app.ui.ViewBindingFragment
import app.binding.ListContainerBinding
import app.compat.SwitchingClickListener
import app.message.PaySuccessEvent
import app.message.RefreshServerEvent
import app.network.NodeStore
import app.network.ServerMenuCache
import app.premium2.ServerListAdapter
import com.pack.deeply.words.R
import app.servers.ServerListHandler
import analytics.Analytics
import app.views.ItemFootVpnBinding
import com.pack.deeply.words.pages.bean.NodeQuery
import com.pack.deeply.words.pages.bean.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.CopyOnWriteArrayList

class ServerListFragment : ViewBindingFragment<ListContainerBinding>() {
    /**
     * A missing "tabKey" argument becomes an empty string, so every `when` on the type falls through
     * to its else branch.
     */
    val typeLazy = lazy { arguments?.getString("tabKey").orEmpty() }

    val servers = ArrayList<Server>()
    /**
     * Keyed by the header rows in servers; a LinkedHashMap keeps insertion order, so groups stay
     * in the same order as their headers.
     */
    val serverGroups = LinkedHashMap<Server, List<Server>>()
    /**
     * Rows last passed to connectServer; both launchers reuse them when they return.
     */
    val selectedServers = ArrayList<Server>()
    var currentItems: List<Any> = emptyList()

    lateinit var vpnListAdapter: ServerListAdapter
    var selectedServer: Server? = null
    var refreshJob: Job? = null

    val locationLauncher = registerForActivityResult(androidx.fragment.app.c0_2(4), {
        // Connects whatever the result code is, unlike vpnLauncher below.
        connectServer(ServerState.selectedServer, selectedServers)
    })

    val vpnLauncher = registerForActivityResult(androidx.fragment.app.c0_2(4), {
        val result = (it as androidx.activity.result.ActivityResult).resultCode
        if (result == Activity.RESULT_OK) {
            connectServer(ServerState.selectedServer, selectedServers)
        }
    })

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ListContainerBinding {
        val view = layoutInflater.inflate(R.layout.fragment_vpn_list, null, false)
        val listView = android.support.v4.media.session.b_2.m(R.id.vpn_list, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.vpn_list)}")
        return ListContainerBinding(view as LinearLayoutCompat, listView)
    }

    override fun onBeforeViewCreated() {
    }

    override fun loadData() {
    }

    override fun initViews() {
        val string = getString(R.string.fastest_location)
        val pair = buildServerList(string)
        // Filled before the adapter is built, so the adapter starts with the cached menu's rows.
        applyServers(pair)

        val ctx = context

        if (ctx != null) {
            vpnListAdapter = ServerListAdapter(ctx, servers, serverGroups).also {
                it.listener = ServerListHandler(
                    1,
                    this,
                    ctx
                )
            }
        }
        val placeholderView = layoutInflater.inflate(R.layout.item_foot_vpn, null, false)
        val footTell = android.support.v4.media.session.b_2.m(R.id.foot_tell, placeholderView) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${placeholderView.resources.getResourceName(R.id.foot_tell)}")
        val label = android.support.v4.media.session.b_2.m(R.id.foot_title, placeholderView) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${placeholderView.resources.getResourceName(R.id.foot_title)}")
        val footBinding = ItemFootVpnBinding(placeholderView as LinearLayout, footTell, label)
        label.text = getString(R.string.tell_us_you_need, when (getType()) {
            "game" -> getString(R.string.game)
            "video" -> getString(R.string.video_stream)
            else -> getString(R.string.location)
        })
        BottomDialog.setDebouncedClickListener(footTell, SwitchingClickListener(this, 7))
        (vpnListAdapter.also {
            it.footerView = footBinding.root
        }).also {
            binding?.listView?.adapter = it
        }
        context?.also {
            // Orientation 1 is vertical, and the layout is not reversed.
            binding?.listView?.layoutManager = LinearLayoutManager(it, 1, false)
        }
    }

    fun applyServers(pair: Pair<List<Server>, Map<Server, List<Server>>>) {
        // Mutated in place instead of reassigned, so servers and serverGroups stay the same
        // objects handed to ServerListAdapter.
        servers.clear()
        servers.addAll(pair.first)
        serverGroups.clear()
        serverGroups.putAll(pair.second)
    }

    // Builds the group headers and, for each header, the servers shown beneath it.
    fun buildServerList(fastestLabel: String): Pair<List<Server>, Map<Server, List<Server>>> {
        val servers = ArrayList<Server>()
        val groups = LinkedHashMap<Server, List<Server>>()

        // With no cached menu, the location tab yields only the fastest row and the other types
        // yield an empty list.
        val menu = ServerMenuCache.loadCachedMenu()
        if (getType() == "location") {
            // A synthetic first row with code "fast" whose group holds only itself.
            val fastServer = Server(
                country = fastestLabel,
                code = "fast"
            )
            servers.add(fastServer)
            groups[fastServer] = listOf(fastServer)

            menu?.locationCountries()?.filterNot {
                // The menu's own fast entry is dropped so that the synthetic row is not shown
                // twice.
                it.countryCode.equals("fast", ignoreCase = true)
            }?.forEach { country ->
                val normalizedCountryName = country.countryName?.takeIf { it.isNotBlank() } ?: country.countryCode
                val countryServer = Server(
                    country = normalizedCountryName,
                    code = country.countryCode,
                    canSelect = 1,
                    groupIcon = "location"
                )
                // Each city becomes a child row, so cities [Berlin, Munich] give the header two
                // rows that differ only in city; a country with no cities gets one copy of the
                // header itself.
                val cityServers = country.cities.takeIf { it.isNotEmpty() }?.map { city ->
                    Server(
                        country = normalizedCountryName,
                        city = city,
                        code = country.countryCode,
                        canSelect = 1,
                        groupIcon = "location"
                    )
                } ?: listOf(countryServer.copy())
                servers.add(countryServer)
                groups[countryServer] = cityServers
            }
            return servers to groups
        }

        // Other types list the special flow's micros in ascending sort order, each micro acting as
        // a header. Its country rows carry the micro type as country and the country name, or the
        // code, as city. Video servers are VIP ones (sType 1), as on the premium page.
        val sType = if (getType() == "video") 1 else 0
        menu?.specialFlow(getType())?.micros?.sortedBy { it.weight }?.forEach { micro ->
            val microServer = Server(
                country = micro.microType,
                code = micro.microType,
                sType = sType,
                canSelect = 1,
                groupIcon = getType()
            )
            // Same fallback as for cities: a micro with no countries gets a single copy of its
            // header.
            val countries = micro.countries.takeIf { it.isNotEmpty() }?.map { country ->
                Server(
                    country = micro.microType,
                    city = country.countryName?.takeIf { it.isNotBlank() } ?: country.countryCode,
                    code = country.countryCode,
                    sType = sType,
                    canSelect = 1,
                    groupIcon = getType()
                )
            } ?: listOf(microServer.copy())
            servers.add(microServer)
            groups[microServer] = countries
        }
        return servers to groups
    }

    fun getType(): String = typeLazy.value

    fun connectServer(
        server: Server,
        connectedServers: List<Server>
    ) {
        // An empty pick changes nothing, not even selectedServers.
        if (connectedServers.isEmpty()) {
            return
        }
        selectedServers.clear()
        selectedServers.addAll(connectedServers)
        if (connectedServers.isEmpty()) {
            return
        }

        ServerState.selectedServer = server
        // The fastest row ends the screen at once: no node query is built and ServerState is
        // reset.
        if (ServerState.isFastServer(server)) {
            requireActivity().setResult(Activity.RESULT_OK)
            ServerState.resetServerState()
            requireActivity().finish()
            return
        }
        // Only the first row of the pick drives the query; the header server supplies the group,
        // the code and the country.
        val picked = connectedServers.first()
        val locationRequest = if (server.groupIcon == "video" || server.groupIcon == "game") {
            val menu = ServerMenuCache.loadCachedMenu()
            val flow = menu?.specialFlow(getType())
            // The menu's flow type wins; without a cached flow, the tab name is sent instead.
            val backendFlow = flow?.flowType ?: getType()
            // A country is sent only while the default server is not ready and a country row was
            // picked. Under micro "m", picking a row with code "US" gives countryCode "US", while
            // picking the header's own copy (code "m") gives an empty string.
            val targetServer = picked.code.takeIf { ServerState.isDefaultServerReady.not() && picked.code != server.code } ?: ""
            NodeQuery(
                flowType = backendFlow,
                countryCode = targetServer,
                microType = server.code
            )
        } else {
            NodeQuery(
                flowType = "location",
                countryCode = server.code,
                city = if (!ServerState.isDefaultServerReady) {
                    picked.city
                } else {
                    ""
                }
            )
        }
        ServerState.nodeRequest = locationRequest
        ServerState.connectionInfo = Triple(ServerState.isDefaultServerReady, locationRequest.poolGroup, server.country)
        // A new empty list replaces the previous server list for this selection.
        ServerState.serverList = CopyOnWriteArrayList<Server>()
        // The stored row carries the header's groupIcon.
        ServerState.currentServer = picked.copy(groupIcon = server.groupIcon)
        NodeStore.launchFallback(
            locationRequest,
            "server_click",
            "user_select",
        )
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, not the view's, so events can arrive while no
        // view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        val event = when (getType()) {
            "video" -> "serverlist_video_pv"
            "game" -> "serverlist_game_pv"
            else -> null
        }
        // The location tab, and any other type, logs no page view.
        if (event?.isNotEmpty() == true) {
            Analytics.logEvent(event, null)
        }
    }

    /** A purchase unlocks the VIP rows: the list is built again. */
    suspend fun handlePaySuccess(event: PaySuccessEvent) {
        LoadPairsAndRefresh(this, getString(R.string.fastest_location)).run()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payEvent(event: PaySuccessEvent) {
        // Tied to the fragment's lifecycle scope rather than the view's, so it is cancelled only
        // when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            handlePaySuccess(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshServerList(refreshServerEvent: RefreshServerEvent) {
        // Cancelling first keeps only the newest refresh running, even when this call then returns
        // early for want of a view.
        refreshJob?.cancel()
        val fastestLabel = getString(R.string.fastest_location)
        // Without a view there is nothing to refresh; initViews rebuilds the list when the view returns.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        // Launched on the view lifecycle scope, so the refresh is cancelled when the view is
        // destroyed.
        refreshJob = (owner.lifecycleScope.launch {
            LoadPairsAndRefresh(this@ServerListFragment, fastestLabel).run()
        })
    }
}
