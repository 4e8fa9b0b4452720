/*
 * Feeds a RecyclerView with one row per server in headList, where each head server may map to a
 * group of servers in map, plus one trailing footer row that hosts footerView. getItemViewType
 * picks a layout from the group's shape: a leading "fast" entry, a group with a single city/type
 * pair, or a group with several pairs and an expandable nested list. onCreateViewHolder inflates
 * and null-checks the matching views, and onBindViewHolder fills them. Selection marks are read
 * from ServerState and ServiceStatus at bind time, so a row shows a change only after it is
 * rebound.
 */
package app.premium2

import app.async.ServerState
import app.binding.SettingsHolder
import app.probe.ServiceStatus
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.servers.ServerListHandler
import app.work.ContentLoadTask
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2
import com.pack.deeply.words.pages.bean.Server
import com.pack.deeply.words.pages.bean.gameIcon
import com.pack.deeply.words.pages.bean.icon
import com.pack.deeply.words.pages.bean.videoIcon
import operation.OperationCallback
import sorting.ServerComparator
import unnamed.ClickDispatcher

import android.content.Context
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref
import unnamed.BottomDialog

/**
 * map is looked up with elements of headList, so lookups depend on Server equality. A head with no
 * entry is classified as type 102 and gets nothing filled from a group.
 */
class ServerListAdapter(
    val context: Context,
    val headList: ArrayList<Server>,
    val map: LinkedHashMap<Server, List<Server>>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ServerListHandler? = null

    /**
     * There is a single footer view. It is moved into whichever footer holder was bound most
     * recently.
     */
    var footerView: LinearLayout? = null
    /**
     * This value must differ from 100, 101 and 102. onBindViewHolder matches the literal 104
     * rather than this field, so the two must agree.
     */
    val footerViewType: Int = 104

    /**
     * The footer row is added only when there are heads. For example, 5 heads give 6 rows with the
     * footer at position 5, while an empty list gives 0 rows and no footer.
     */
    override fun getItemCount(): Int {
        val count = headList.size
        return if (count > 0) count + 1 else count
    }

    override fun getItemViewType(position: Int): Int {
        // The footer check must run first, because headList[headList.size] would be out of bounds.
        if (position == headList.size) return footerViewType
        val server = headList[position]
        // Only position 0 can get the fast layout. A "fast" code at any other position is
        // classified like an ordinary group.
        if (position == 0 && server.code == "fast") {
            return 100
        }
        // A group whose servers all share one city and type is shown as a single row
        map[server]?.let {
            val cityTypeMap = it.groupBy { Pair(it.city, it.sType) }
            // groupBy never yields an empty bucket, so minByOrNull never returns null here and the
            // size equals the number of distinct (city, sType) pairs. For example, [(Paris, A),
            // (Paris, A)] gives 1 and so 101, while adding (Lyon, A) gives 2 and so 102. An empty
            // group gives 0 and also falls through to 102.
            val distinctCityType = cityTypeMap.map {
                it.value.minByOrNull { it.speed }
            }.filterNotNull()
            if (distinctCityType.size == 1) {
                return 101
            }
        }
        return 102
    }

    /**
     * The type is recomputed through getItemViewType instead of being read from the holder. Each
     * branch also checks the holder's class, so a holder of another class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            100 -> if (holder is DeviceDataViewHolder) {
                with(holder) {
                    // This row is marked only while the service is started and the current server
                    // is the fast one.
                    val isSelected =
                        ServiceStatus.isStarted() && ServerState.isFastServer(ServerState.currentServer)
                    val server = headList[position]
                    (binding.d as ImageFilterView).setImageResource(server.country.icon)
                    (binding.e as AppCompatTextView).setText(
                        (binding.c as ConstraintLayout).context.getString(StringResourceIds.fastest_location)
                    )
                    (binding.f as AppCompatImageView).setImageResource(
                        if (isSelected) DrawableResources.ic_selected
                        else DrawableResources.ic_unselect
                    )
                    // The listener captures isSelected as computed at this bind. It does not see
                    // later state changes until the row is rebound.
                    BottomDialog.setDebouncedClickListener(
                        binding.c as ConstraintLayout,
                        ServerClickListener(isSelected, this@ServerListAdapter, server, 0)
                    )
                }
            }

            101 -> {
                val server = headList[position]
                if (holder is ItemViewHolder2) {
                    var selectSign = false
                    // Before ServerState is initialized, the row is marked if any server in its
                    // group matches the current server's country, code and city while the service
                    // runs. A fast current server never marks a group row on this path.
                    if (!ServerState.initialized && !ServerState.isFastServer(ServerState.currentServer)) {
                        map[server]?.let { list ->
                            if (list.any {
                                    it.country == ServerState.currentServer.country
                                            && it.code == ServerState.currentServer.code
                                            && it.city == ServerState.currentServer.city
                                }) {
                                if (ServiceStatus.isStarted()) {
                                    selectSign = true
                                }
                            }
                        }
                    }
                    // After initialization, only an exact match between the selected server and
                    // this head counts, again only while the service is started.
                    if (!selectSign) {
                        if (ServerState.initialized
                            && ServerState.isSameServer(ServerState.selectedServer, server)
                            && ServiceStatus.isStarted()
                        ) {
                            selectSign = true
                        }
                    }
                    with(holder) {
                        (binding.fourth as AppCompatImageView).setImageResource(
                            if (selectSign) DrawableResources.ic_selected
                            else DrawableResources.ic_unselect
                        )
                        // groupIcon values "game" and "video" pick the themed flag variants. Any
                        // other value falls back to country.icon.
                        with(headList[position]) {
                            (binding.third as AppCompatTextView).setText(country)
                            (binding.second as ImageFilterView).setImageResource(
                                when (groupIcon) {
                                    "game" -> country.gameIcon
                                    "video" -> country.videoIcon
                                    else -> country.icon
                                }
                            )
                            // The click listener receives the same selectSign that drew the check
                            // mark, plus 0.
                            BottomDialog.setDebouncedClickListener(
                                binding.root as ConstraintLayout,
                                ServerClickListener(selectSign, this@ServerListAdapter, server, 0)
                            )
                        }
                    }
                }
            }

            102 -> {
                if (holder is LinearViewHolder) {
                    val server = headList[position]
                    // A fresh flag is created on every bind, starting false, so each rebound row
                    // starts collapsed. The ClickDispatcher below is given this same instance.
                    val isExpanded = Ref.BooleanRef()
                    // Unlike type 101, there is no path before initialization. A row is marked
                    // only once ServerState is initialized and the selected server equals this
                    // head.
                    val selectSign = ServiceStatus.isStarted() && ServerState.initialized
                            && ServerState.isSameServer(ServerState.selectedServer, server)
                    with(holder) {
                        // With no map entry this block is skipped, and only the views set after it
                        // are updated.
                        map[headList[position]]?.let { list ->
                            val currentServer = owner.headList[position]
                            // One random member stands for each (city, sType) pair, so the server
                            // representing a pair can change between binds. The representatives
                            // are then ordered with ServerComparator(7).
                            list.groupBy { Pair(it.city, it.sType) }.map {
                                it.value.random()
                            }.sortedWith(ServerComparator(7)).also {
                                val itemVpnCl = binding.itemVpnCl as ConstraintLayout
                                // A single pair hides the header strip. With two or more pairs the
                                // strip shows the icon, the name, a pair count and a fresh nested
                                // adapter; for example, 3 pairs format locations_size with "3".
                                if (it.size == 1) {
                                    itemVpnCl.visibility = View.GONE
                                } else {
                                    itemVpnCl.visibility = View.VISIBLE
                                    itemVpnCl.setBackgroundResource(DrawableResources.bg_select_vpn_list)
                                    val icon = binding.icon as ImageFilterView
                                    icon.visibility = View.VISIBLE
                                    icon.setImageResource(
                                        when (currentServer.groupIcon) {
                                            "game" -> currentServer.country.gameIcon
                                            "video" -> currentServer.country.videoIcon
                                            else -> currentServer.country.icon
                                        }
                                    )
                                    (binding.name as AppCompatTextView).setText(currentServer.country)
                                    val num = binding.num as AppCompatTextView
                                    num.setText(
                                        (binding.root as LinearLayoutCompat).context.getString(
                                            StringResourceIds.locations_size,
                                            it.size.toString()
                                        )
                                    )
                                    num.visibility = View.VISIBLE
                                    (binding.list as RecyclerView).adapter = MultiViewAdapter(
                                        it
                                    ).apply {
                                        // Taps on nested items go to an OperationCallback built
                                        // from this row's position, 2 and the holder's owner.
                                        itemClickListener =
                                            OperationCallback(position, 2, owner)
                                    }
                                    (binding.list as RecyclerView).layoutManager =
                                        LinearLayoutManager(
                                            (binding.root as LinearLayoutCompat).context,
                                            RecyclerView.VERTICAL,
                                            false
                                        )
                                }
                                if (list.size == 1) {
                                    (binding.list as RecyclerView).visibility = View.VISIBLE
                                } else {
                                    (binding.list as RecyclerView).visibility = View.GONE
                                }
                            }
                        }
                        (binding.itemVpnCl as ConstraintLayout).isSelected = isExpanded.element
                        (binding.arrow as AppCompatImageView).rotation = if (isExpanded.element) 180f else 0f
                        (binding.list as RecyclerView).visibility =
                            if (isExpanded.element) View.VISIBLE else View.GONE
                        // ClickDispatcher receives the shared isExpanded flag and this holder.
                        BottomDialog.setDebouncedClickListener(
                            binding.itemVpnCl as ConstraintLayout,
                            ClickDispatcher(6, isExpanded, holder)
                        )
                        (binding.select as AppCompatImageView).setImageResource(
                            if (selectSign) DrawableResources.ic_selected
                            else DrawableResources.ic_unselect
                        )
                        // Selecting the whole group passes 1, whereas the other row types pass 0.
                        BottomDialog.setDebouncedClickListener(
                            binding.groupSelectLay as FrameLayout,
                            ServerClickListener(selectSign, this@ServerListAdapter, server, 1)
                        )
                    }
                }
            }
            // A View can have only one parent, and addView throws IllegalStateException otherwise.
            // So the footer is detached from its current container first, and removeAllViews
            // clears every child of that container.
            104 -> if (holder is FrameViewHolder) {
                (footerView?.parent as? ViewGroup)?.removeAllViews()
                footerView?.let {
                    holder.binding.addView(it)
                }
            }
        }
    }

    /**
     * Layouts are inflated with a null parent, so their XML layout params are not applied. Each
     * root is therefore given MATCH_PARENT width and WRAP_CONTENT height by hand.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            100 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_vpn_fast, null, false)
                // missingId always holds the ID currently being checked, so a null lookup makes
                // the exception name the first absent view. The diamond view is only checked for
                // presence and is not kept.
                var missingId = ViewIds.item_vpn_diamond
                if (b_2.m(missingId, view) as AppCompatImageView? != null) {
                    missingId = ViewIds.item_vpn_icon
                    val icon = b_2.m(missingId, view) as ImageFilterView?
                    if (icon != null) {
                        missingId = ViewIds.item_vpn_name
                        val name = b_2.m(missingId, view) as AppCompatTextView?
                        if (name != null) {
                            missingId = ViewIds.item_vpn_select
                            val select = b_2.m(missingId, view) as AppCompatImageView?
                            if (select != null) {
                                val root = view as ConstraintLayout
                                val binding = a_2(3, root, icon, name, select)
                                root.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                )
                                return DeviceDataViewHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            101 -> {
                // The same rule applies here: the icon, name and select views must all be found,
                // and then the root is cast to ConstraintLayout.
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_type1_vpn_list, null, false)
                var missingId = ViewIds.item_vpn_icon
                val icon = b_2.m(missingId, view) as ImageFilterView?
                if (icon != null) {
                    missingId = ViewIds.item_vpn_name
                    val name = b_2.m(missingId, view) as AppCompatTextView?
                    if (name != null) {
                        missingId = ViewIds.item_vpn_select
                        val select = b_2.m(missingId, view) as AppCompatImageView?
                        if (select != null) {
                            val root = view as ConstraintLayout
                            val binding = ContentLoadTask(root, icon, name, select)
                            root.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                            return ItemViewHolder2(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // The footer holder is a plain FrameLayout built with the adapter's context. Its
            // content is added only at bind time.
            footerViewType -> {
                return FrameViewHolder(FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            }

            else -> {
                // This branch handles 102 and any other type. The guideline is required to be
                // present but is not stored.
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_vpn_list, null, false)
                var missingId = ViewIds.group_select_lay
                val groupSelectLay = b_2.m(missingId, view) as FrameLayout?
                if (groupSelectLay != null) {
                    missingId = ViewIds.guide_line
                    if (b_2.m(missingId, view) as Guideline? != null) {
                        missingId = ViewIds.item_vpn_arrow
                        val arrow = b_2.m(missingId, view) as AppCompatImageView?
                        if (arrow != null) {
                            missingId = ViewIds.item_vpn_cl
                            val itemVpnCl = b_2.m(missingId, view) as ConstraintLayout?
                            if (itemVpnCl != null) {
                                missingId = ViewIds.item_vpn_icon
                                val icon = b_2.m(missingId, view) as ImageFilterView?
                                if (icon != null) {
                                    missingId = ViewIds.item_vpn_list
                                    val list = b_2.m(missingId, view) as RecyclerView?
                                    if (list != null) {
                                        missingId = ViewIds.item_vpn_name
                                        val name = b_2.m(missingId, view) as AppCompatTextView?
                                        if (name != null) {
                                            missingId = ViewIds.item_vpn_num
                                            val num = b_2.m(missingId, view) as AppCompatTextView?
                                            if (num != null) {
                                                missingId = ViewIds.item_vpn_select
                                                val select = b_2.m(missingId, view) as AppCompatImageView?
                                                if (select != null) {
                                                    val root = view as LinearLayoutCompat
                                                    // The binding's fields are filled only after every
                                                    // lookup has succeeded, so a partly filled
                                                    // SettingsHolder never reaches a holder.
                                                    val binding = SettingsHolder()
                                                    binding.root = root
                                                    binding.groupSelectLay = groupSelectLay
                                                    binding.arrow = arrow
                                                    binding.itemVpnCl = itemVpnCl
                                                    binding.icon = icon
                                                    binding.list = list
                                                    binding.name = name
                                                    binding.num = num
                                                    binding.select = select
                                                    root.layoutParams = ViewGroup.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    )
                                                    // This adapter is passed to the holder together with
                                                    // the binding.
                                                    return LinearViewHolder(this, binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * This overload receives payload lists from partial change notifications.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payloads, the base implementation falls back to the full two-argument bind
            // above.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                when (it) {
                    "speed notify" -> {
                        if (holder is LinearViewHolder) {
                            (holder.binding.list as RecyclerView).adapter?.notifyDataSetChanged()
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
