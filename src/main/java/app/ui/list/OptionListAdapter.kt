/*
 * Drives a RecyclerView in one of three modes chosen by constructor. Mode 0 is a labelled
 * single-choice list with a check mark, mode 1 lists ProtectItem options for AutoProtectActivity,
 * and mode 2 lists subscription prices by looking up each PayInfo in a map of cached product and
 * offer pairs. The fields host, items and entries are untyped and reinterpreted per mode, and
 * selected is the index every mode renders as chosen. setSelectedPosition redraws the old and new
 * rows and notifies host, while the three-argument onBindViewHolder lets mode 2 refresh only the
 * selected state, and periodLabel turns billing periods into caption text.
 */
package app.ui.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.async.SwitchLambda
import app.binding.StatRowBinding
import app.layout.ProtectItemBinding
import app.premium2.ClickHandler
import app.premium2.ItemViewHolder
import app.premium2.OptionClickListener
import app.premium2.PricePhaseViewHolder
import app.telsalia.AppUtils
import com.pack.deeply.words.R.drawable as DrawableRes
import com.pack.deeply.words.R.id as IdRes
import app.resources.LayoutRes
import com.pack.deeply.words.R.string as StringRes
import com.pack.deeply.words.pages.activity.AutoProtectActivity
import com.pack.deeply.words.pages.bean.PayInfo
import com.pack.deeply.words.pages.bean.ProtectItem
import com.pack.deeply.words.pages.product.CachedOffer
import com.pack.deeply.words.pages.product.CachedPricePhase
import com.pack.deeply.words.pages.product.CachedProduct
import com.pack.deeply.words.view.TrimmedTextView
import unnamed.BottomDialog
import androidx.core.content.ContextCompat

class OptionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Which of the three item kinds (0, 1 or 2) this adapter shows.
    @JvmField
    val mode: Int

    /**
     * Mode 0: the DispatchTarget whose context inflates rows. setSelectedPosition also calls it as
     * a SwitchLambda when it is set, which the mode 1 and mode 2 constructors never do.
     */
    @JvmField
    var host: Any? = null

    /**
     * Mode 0: row labels. Mode 1: the AutoProtectActivity used for inflation and drawables. Mode
     * 2: a PayInfo list, assigned after the no-argument constructor, that sets the row count.
     */
    @JvmField
    var items: Any? = null

    /**
     * Mode 0: the float array given at construction. Mode 1: the ProtectItem list. Mode 2: a map
     * from "id_plan_offer" keys to cached product and offer pairs.
     */
    @JvmField
    var entries: Any? = null

    /**
     * Index of the chosen row; 0 unless a constructor or setSelectedPosition changes it.
     */
    @JvmField
    var selected = 0

    /**
     * Mode 2 starts with host, items and entries null, so items and entries must be assigned
     * before the list counts or binds rows.
     */
    constructor() : super() {
        mode = 2
    }

    constructor(context: AutoProtectActivity, list: ArrayList<ProtectItem>, type: String?) : super() {
        mode = 1
        this.items = context
        this.entries = list
        // Preselects the first item whose type equals type ignoring case: with types All_Wifi and
        // Unsecured_Wifi and type "unsecured_wifi", selected becomes 1, and with no match it falls
        // back to 0.
        var position = -1
        for (i in list.indices) {
            if (list[i].type.equals(type, ignoreCase = true)) {
                position = i
                break
            }
        }
        this.selected = if (position >= 0) position else 0
    }

    constructor(host: DispatchTarget, items: Array<String>, features: FloatArray) : super() {
        mode = 0
        this.host = host
        this.items = items
        this.entries = features
    }

    /**
     * Returns null when selected lies outside items or when the map has no entry for the PayInfo's
     * key. The key is built the same way as in mode 2 binding, so a PayInfo with id "a", plan "b"
     * and offer "c" looks up "a_b_c".
     */
    fun getSelectedPair(): Pair<CachedProduct, CachedOffer>? {
        val list = this.items as ArrayList<*>
        val item = if (this.selected >= 0 && this.selected < list.size) list[this.selected] as PayInfo else null
        item ?: return null
        return (this.entries as Map<*, *>)["${item.id}_${item.plan}_${item.offer}"] as Pair<CachedProduct, CachedOffer>?
    }

    /**
     * Returning early on an unchanged position avoids a redraw and a repeated callback. The old
     * row is redrawn only if it is still in range of entries, the new one always, and host is then
     * given the newly chosen entry and its index.
     */
    fun setSelectedPosition(position: Int) {
        if (position == this.selected) return
        val old = this.selected
        this.selected = position
        val list = this.entries as ArrayList<*>
        if (old >= 0 && old < list.size) notifyItemChanged(old)
        notifyItemChanged(this.selected)
        (this.host as SwitchLambda?)?.invoke(list[this.selected], this.selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            1 -> {
                val view = LayoutInflater.from(items as AutoProtectActivity)
                    .inflate(LayoutRes.item_protect_option, parent, false)
                // Look up every child by id; the first one missing is reported below.
                var id = IdRes.divider_line
                val dividerLine = b_2.m<View>(id, view)
                if (dividerLine != null) {
                    id = IdRes.item_content
                    val itemContent = b_2.m(id, view) as AppCompatTextView?
                    if (itemContent != null) {
                        id = IdRes.item_name
                        val itemName = b_2.m(id, view) as AppCompatTextView?
                        if (itemName != null) {
                            id = IdRes.item_select
                            val itemSelect = b_2.m(id, view) as AppCompatImageView?
                            if (itemSelect != null) {
                                id = IdRes.iv_diamond
                                val ivDiamond = b_2.m(id, view) as AppCompatImageView?
                                if (ivDiamond != null) {
                                    // The binding is built only after all five children are found;
                                    // the holder keeps this adapter, and mode 1 binding reads it
                                    // back for items and the click handler.
                                    val binding = ProtectItemBinding(
                                        view as ConstraintLayout, dividerLine, itemContent, itemName,
                                        itemSelect, ivDiamond, 2
                                    )
                                    return ItemViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_goods_cold, null, false)
                // Look up every child by id; the first one missing is reported below.
                var id = IdRes.item_premium_discount
                val discount = b_2.m(id, view) as AppCompatTextView?
                if (discount != null) {
                    id = IdRes.item_premium_order_price
                    val orderPrice = b_2.m(id, view) as AppCompatTextView?
                    if (orderPrice != null) {
                        id = IdRes.item_premium_price
                        val price = b_2.m(id, view) as AppCompatTextView?
                        if (price != null) {
                            id = IdRes.item_premium_title
                            val title = b_2.m(id, view) as AppCompatTextView?
                            if (title != null) {
                                id = IdRes.now_price1
                                val nowPrice1 = b_2.m(id, view) as TrimmedTextView?
                                if (nowPrice1 != null) {
                                    id = IdRes.now_price2
                                    val nowPrice2 = b_2.m(id, view) as TrimmedTextView?
                                    if (nowPrice2 != null) {
                                        id = IdRes.now_price3
                                        val nowPrice3 = b_2.m(id, view) as TrimmedTextView?
                                        if (nowPrice3 != null) {
                                            val layout = view as ConstraintLayout
                                            val binding = StatRowBinding(
                                                layout, discount, orderPrice, price, title,
                                                nowPrice1, nowPrice2, nowPrice3, 0
                                            )
                                            // The view was inflated without a parent, so it has no
                                            // layout params of its own; these make each row fill
                                            // the list width and wrap its height.
                                            layout.layoutParams = ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            )
                                            return PricePhaseViewHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // Mode 0 rows are inflated from the host's context rather than the parent's.
                val view = LayoutInflater.from((host as DispatchTarget).context)
                    .inflate(ConnectController.exo_styled_sub_settings_list_item, parent, false)
                return ChoiceViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            1 -> {
                val itemHolder = holder as ItemViewHolder
                val item = (entries as ArrayList<*>)[position] as ProtectItem
                val isChecked = position == selected
                val binding = itemHolder.binding
                (binding.itemName as AppCompatTextView).text = item.title
                (binding.itemContent as AppCompatTextView).text = item.description
                val diamond: View = binding.ivDiamond as AppCompatImageView
                val type = item.type
                val adapter = itemHolder.adapter
                // The diamond takes one visibility value for the "Unsecured_Wifi" and "All_Wifi"
                // types, compared ignoring case, and the other value for every other type.
                diamond.visibility =
                    if (!type.equals("Unsecured_Wifi", true) && !type.equals("All_Wifi", true)) 8 else 0
                // The icon reflects position == selected, so redrawing the old and new rows in
                // setSelectedPosition is enough to move it.
                val icon = if (isChecked) DrawableRes.ic_selected else DrawableRes.ic_unselect
                val drawable: Drawable? = ContextCompat.getDrawable(adapter.items as AutoProtectActivity, icon)
                (binding.itemSelect as AppCompatImageView).setImageDrawable(drawable)
                (binding.root as ConstraintLayout).setOnClickListener(ClickHandler(adapter, item, position, 0))
            }
            2 -> {
                val priceHolder = holder as PricePhaseViewHolder
                // Rows past the end of items, or whose key has no cached pair, are left as they
                // were, with no new click listener.
                if (position < (items as ArrayList<*>).size) {
                    val info = (items as ArrayList<*>)[position] as PayInfo
                    val key = "${info.id}_${info.plan}_${info.offer}"
                    val adapter = priceHolder.priceFormatter
                    val pair = (adapter.entries as Map<*, *>)[key] as Pair<CachedProduct, CachedOffer>?
                    if (pair != null) {
                        val (product, offer) = pair
                        val binding = priceHolder.binding
                        binding.badgeText.text = info.period
                        val pricingPhases: List<CachedPricePhase> = offer.pricingPhases
                        val root = binding.rootLayout
                        if (pricingPhases.isNotEmpty()) {
                            val phase = pricingPhases[0]
                            // Only the first pricing phase fills the three price parts; a null
                            // formatted price is parsed as an empty string.
                            val parts = AppUtils.parsePrice(phase.formattedPrice ?: "")
                            binding.primaryText.text = parts.currency
                            binding.secondaryText.text = parts.integer
                            binding.tertiaryText.text = parts.fraction
                            // A single phase gets a caption of price, slash and period label, so a
                            // P1M phase priced 4.99 reads "4.99/" followed by the month string.
                            if (pricingPhases.size <= 1) {
                                val label = periodLabel(adapter, phase.billingPeriod, root.context)
                                binding.captionText.text = "${phase.formattedPrice}/$label"
                            } else {
                                // With several phases, an offerId containing "off" is checked
                                // before "free", so an id containing both gets the discount
                                // binding. An id with neither sets nothing, and runCatching
                                // catches and drops any exception thrown while binding.
                                runCatching {
                                    if (offer.offerId?.contains("off") == true) {
                                        priceHolder.bindDiscount(pricingPhases)
                                    } else if (offer.offerId?.contains("free") == true) {
                                        priceHolder.bindFreePhases(pricingPhases)
                                    }
                                }
                            }
                        }
                        // Selection and the click listener are set even when pricingPhases is
                        // empty, so the chosen row is highlighted regardless of price data.
                        root.isSelected = adapter.selected == position
                        BottomDialog.setDebouncedClickListener(root, OptionClickListener(adapter, position, product, offer, info, 0))
                    }
                }
            }
            else -> {
                val choiceHolder = holder as ChoiceViewHolder
                val labels = items as Array<String>
                // The label is set only for positions inside labels.
                if (position < labels.size) {
                    choiceHolder.value.text = labels[position]
                }
                // The check mark becomes INVISIBLE rather than GONE, so unselected rows keep its
                // space and labels stay aligned.
                if (position == selected) {
                    choiceHolder.itemView.isSelected = true
                    choiceHolder.checkMark.visibility = View.VISIBLE
                } else {
                    choiceHolder.itemView.isSelected = false
                    choiceHolder.checkMark.visibility = View.INVISIBLE
                }
                choiceHolder.itemView.setOnClickListener(FeedbackImageListener(position, 0, this))
            }
        }
    }

    /**
     * Counts entries in mode 1 and items in modes 2 and 0, which matches the list each bind reads.
     */
    override fun getItemCount(): Int {
        val visible: Int
        when (mode) {
            1 -> visible = (this.entries as ArrayList<*>).size
            2 -> visible = (this.items as ArrayList<*>).size
            else -> visible = (this.items as Array<*>).size
        }
        return visible
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (mode) {
            2 -> {
                holder as PricePhaseViewHolder
                // An empty payload list means a full rebind, which the superclass routes to the
                // two-argument onBindViewHolder.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads)
                    return
                }
                // A "select" payload refreshes only the highlighted state, leaving prices and
                // listeners as bound; other payloads are ignored in mode 2.
                for (payload in payloads) {
                    if (payload == "select") {
                        holder.binding.rootLayout.isSelected = this.selected == position
                    }
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        // Turns an ISO-8601 billing period such as "P1M" into a readable label.
        @JvmStatic
        fun periodLabel(adapter: OptionListAdapter, period: String?, context: Context): String {
            // Only the ten listed periods map to strings. Counts are passed as text into the
            // format strings, so "P6M" yields the months string with "6", while anything else,
            // null included, returns "Unknown period: " followed by the value.
            return when (period) {
                "P1D" -> context.getString(StringRes.day)
                "P1M" -> context.getString(StringRes.month)
                "P1W" -> context.getString(StringRes.week)
                "P1Y" -> context.getString(StringRes.year)
                "P2W" -> context.getString(StringRes.weeks, "2")
                "P2Y" -> context.getString(StringRes.years, "2")
                "P3D" -> context.getString(StringRes.days, "3")
                "P3M" -> context.getString(StringRes.months, "3")
                "P6M" -> context.getString(StringRes.months, "6")
                "P7D" -> context.getString(StringRes.days, "7")
                else -> "Unknown period: $period"
            }
        }
    }
}
