/*
 * Feeds ProductInfoItem rows to an AdapterView in one of four row layouts, chosen once by viewType
 * and set by whichever secondary constructor is used. getView inflates a row the first time,
 * stores its binding in the view tag and reads it back when the row is recycled, then fills in
 * prices and badges. The adapter keeps one selectedIndex. A row click stores its position, calls
 * notifyDataSetChanged so every row redraws its background, and hands the item to onSelected.
 * setItems swaps the list and reports whichever item is selected afterwards.
 */
package app.premium2

import android.graphics.Paint
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PayWallGoodsBinding
import app.binding.PayWallTrailBinding
import app.binding.PayWallUpgradeBinding
import app.binding.PayGoodsListBinding
import app.network.ActionCallback
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui2.PayWallCallback
import com.pack.deeply.words.pages.bean.ProductInfoItem

// viewType picks the row layout: 0 goods list, 1 upgrade, 2 pay wall goods, otherwise pay wall trail
class PayItemAdapter(
    private val viewType: Int,
    items: List<ProductInfoItem>,
    val onSelected: (item: ProductInfoItem) -> Any?
) : BaseAdapter() {

    /**
     * Starts in layout 0 with an empty list, so no rows appear until setItems is called.
     */
    constructor(onSelected: (item: ProductInfoItem) -> Unit) : this(0, listOf(), onSelected)

    /**
     * Layout 1, with the ActionCallback passed on as onSelected.
     */
    constructor(items: List<ProductInfoItem>, onSelected: ActionCallback) : this(1, items, onSelected)

    /**
     * Layout 2, with the PayWallCallback passed on as onSelected.
     */
    constructor(items: List<ProductInfoItem>, onSelected: PayWallCallback) : this(2, items, onSelected)

    /**
     * Layout 3; b is never read and only tells this overload apart from the layout 1 constructor,
     * which takes the same first two parameters.
     */
    constructor(items: List<ProductInfoItem>, onSelected: ActionCallback, b: Byte): this(3, items, onSelected)

    /**
     * Position of the highlighted row, compared with each position in getView; assigning it
     * directly does no range check and does not redraw, so callers must also call
     * notifyDataSetChanged.
     */
    var selectedIndex = 0

    /**
     * Outside code can replace the list only through setItems, which also checks the selection and
     * calls onSelected.
     */
    var items = items
        private set

    /**
     * Replaces the rows, keeps selectedIndex if it still fits and otherwise falls back to 0, then
     * refreshes and reports the selected item. Example: selectedIndex 3 with a new list of 2 items
     * becomes 0 and onSelected receives newList[0]; with an empty list it also becomes 0,
     * getOrNull returns null and onSelected is not called.
     */
    fun setItems(newList: List<ProductInfoItem>) {
        items = newList

        if (selectedIndex >= items.size) {
            selectedIndex = 0
        }

        notifyDataSetChanged()
        newList.getOrNull(selectedIndex)?.let {
            onSelected(it)
        }
    }

    // Looks up a required child view by id, failing like generated view binding does
    private fun findRequiredView(root: View, id: Int): View =
        b_2.m(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Every layout shows one row per item, so an empty list shows no rows.
     */
    override fun getCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
            else -> items.size
        }
    }

    /**
     * Returns the ProductInfoItem itself; position must lie within items or the list indexing
     * throws.
     */
    override fun getItem(position: Int): Any {
        return when (viewType) {
            0 -> items[position]
            1 -> items[position]
            2 -> items[position]
            else -> items[position]
        }
    }

    /**
     * Row ids are plain positions, so the same id can refer to a different item after setItems.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            0 -> position.toLong()
            1 -> position.toLong()
            2 -> position.toLong()
            else -> position.toLong()
        }
    }

    /**
     * Each branch takes the same steps: inflate and bind on first use or reuse the tagged binding,
     * set the selected or unselected background, replace the click listener and write the texts.
     * The filled view is returned.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        return when (viewType) {
            0 -> {
                val binding: PayGoodsListBinding
                val view: View
                // A null convertView means a new row; findRequiredView throws if the layout lacks
                // any listed id, including ids the binding does not keep.
                if (convertView == null) {
                    view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_pay_goods_list, parent, false)
                    val cycleDesTv = findRequiredView(view, ViewIds.cycleDesTv) as TextView
                    val dailyPrice = findRequiredView(view, ViewIds.dailyPrice) as TextView
                    // Required by the layout but not kept in the binding
                    findRequiredView(view, ViewIds.dailyTv) as TextView
                    findRequiredView(view, ViewIds.leftGroup) as LinearLayout
                    val newPriceTv = findRequiredView(view, ViewIds.newPriceTv) as TextView
                    val oldPriceTv = findRequiredView(view, ViewIds.oldPriceTv) as TextView
                    val saveBestTv = findRequiredView(view, ViewIds.saveBestTv) as TextView
                    val saveNormalTv = findRequiredView(view, ViewIds.saveNormalTv) as TextView
                    val symbolTv = findRequiredView(view, ViewIds.symbolTv) as TextView
                    binding = PayGoodsListBinding(
                        view as ConstraintLayout, cycleDesTv, dailyPrice, newPriceTv,
                        oldPriceTv, saveBestTv, saveNormalTv, symbolTv
                    )
                    // The tag carries the binding so recycled rows skip the view lookups; the cast
                    // in the else branch depends on every row of this adapter coming from the same
                    // layout, which holds because viewType never changes.
                    view.tag = binding
                } else {
                    view = convertView
                    binding = convertView.tag as PayGoodsListBinding
                }
                val item = items[position]
                val isSelected = position == selectedIndex

                // The background is set on every bind because a recycled row may still show the
                // previous highlight.
                binding.root.setBackgroundResource(
                    if (isSelected) DrawableResources.bg_item_selected_pay_list
                    else DrawableResources.bg_item_unselect_pay_list
                )
                binding.run {
                    // The listener is replaced on each bind because a recycled row now stands for
                    // a different position; the lambda captures this item rather than rereading
                    // the list.
                    root.setOnClickListener {
                        selectedIndex = position
                        notifyDataSetChanged()
                        onSelected(item)
                    }
                    // Both badges get their visibility set each time, so a recycled row never
                    // keeps the badge from its earlier item.
                    if (item.isBest) {
                        saveNormalTv.visibility = View.GONE
                        saveBestTv.visibility = View.VISIBLE
                        saveBestTv.text = "Скидка ${item.savePercent}%"
                    } else {
                        saveBestTv.visibility = View.GONE
                        saveNormalTv.visibility = View.VISIBLE
                        saveNormalTv.text = "Скидка ${item.savePercent}%"
                    }
                    cycleDesTv.text = item.cycleDes
                    dailyPriceTv.text = "${item.dailyPrice}"
                    symbolTv.text = item.currencySymbol
                    newPriceTv.text = "Сейчас ${item.currPrice} ${item.currencySymbol}"
                    // OR-ing in the strike-through and anti-alias flags gives the same result when
                    // repeated, so rebinding a recycled row leaves its flags unchanged.
                    oldPriceTv.paintFlags = oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    oldPriceTv.text = "${item.oldPrice} ${item.currencySymbol}"
                }
                view
            }

            1 -> {
                val binding: PayWallUpgradeBinding
                val view: View
                if (convertView == null) {
                    // Upgrade rows have no badge or daily price; they set out the old price, the
                    // discount and the new price as an equation.
                    view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_pay_wall_upgrade, parent, false)
                    val cycleDesTv = findRequiredView(view, ViewIds.cycleDesTv) as TextView
                    val discountTv = findRequiredView(view, ViewIds.discountTv) as TextView
                    val equalTv = findRequiredView(view, ViewIds.equalTv) as TextView
                    val itemDivider = findRequiredView(view, ViewIds.itemDivider)
                    val newPriceTv = findRequiredView(view, ViewIds.newPriceTv) as TextView
                    val oldPriceTv = findRequiredView(view, ViewIds.oldPriceTv) as TextView
                    binding = PayWallUpgradeBinding(
                        view as ConstraintLayout, cycleDesTv, discountTv, equalTv,
                        itemDivider, newPriceTv, oldPriceTv
                    )
                    view.tag = binding
                } else {
                    view = convertView
                    binding = convertView.tag as PayWallUpgradeBinding
                }

                val item = items[position]
                val isSelected = position == selectedIndex

                binding.root.setBackgroundResource(
                    if (isSelected) DrawableResources.bg_item_selected_pay_list
                    else DrawableResources.bg_item_unselect_pay_list
                )
                binding.run {
                    root.setOnClickListener {
                        selectedIndex = position
                        notifyDataSetChanged()
                        onSelected(item)
                    }
                    cycleDesTv.text = item.cycleDes
                    oldPriceTv.paintFlags = oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    oldPriceTv.text = "${item.oldPrice} ${item.currencySymbol}"
                    // The saving is the old price minus the current price, floored at 0. For
                    // example, oldPrice 10 and currPrice 7 give -3, while currPrice 12 gives -0
                    // instead of a negative amount.
                    discountTv.text = "-${(item.oldPrice - item.currPrice).coerceAtLeast(0)} ${item.currencySymbol} Скидка (${item.savePercent}%)"
                    equalTv.text = "="
                    newPriceTv.text = "${item.currPrice} ${item.currencySymbol}"
                }
                view
            }

            2 -> {
                val binding: PayWallGoodsBinding
                val view: View
                if (convertView == null) {
                    view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_pay_wall_goods, parent, false)
                    val cycleDesTv = findRequiredView(view, ViewIds.cycleDesTv) as TextView
                    val dailyPrice = findRequiredView(view, ViewIds.dailyPrice) as TextView
                    // Required by the layout but not kept in the binding
                    findRequiredView(view, ViewIds.dailyTv) as TextView
                    findRequiredView(view, ViewIds.leftGroup) as LinearLayout
                    val newPriceTv = findRequiredView(view, ViewIds.newPriceTv) as TextView
                    val oldPriceTv = findRequiredView(view, ViewIds.oldPriceTv) as TextView
                    val saveBestTv = findRequiredView(view, ViewIds.saveBestTv) as TextView
                    val saveNormalTv = findRequiredView(view, ViewIds.saveNormalTv) as TextView
                    val symbolTv = findRequiredView(view, ViewIds.symbolTv) as TextView
                    binding = PayWallGoodsBinding(
                        view as ConstraintLayout, cycleDesTv, dailyPrice, newPriceTv,
                        oldPriceTv, saveBestTv, saveNormalTv, symbolTv
                    )
                    view.tag = binding
                } else {
                    view = convertView
                    binding = convertView.tag as PayWallGoodsBinding
                }

                val item = items[position]
                val isSelected = position == selectedIndex

                // Pay wall goods rows use the pay_wall background drawables instead of the
                // pay_list ones used by layouts 0 and 1.
                binding.root.setBackgroundResource(
                    if (isSelected) DrawableResources.bg_item_selected_pay_wall
                    else DrawableResources.bg_item_unselect_pay_wall
                )
                binding.run {
                    root.setOnClickListener {
                        selectedIndex = position
                        notifyDataSetChanged()
                        // Unlike layouts 0 and 1, this reads items when the click happens, so it
                        // hands over whatever item is at that position in the current list.
                        onSelected(items[position])
                    }
                    if (item.isBest) {
                        saveNormalTv.visibility = View.GONE
                        saveBestTv.visibility = View.VISIBLE
                        saveBestTv.text = "Скидка ${item.savePercent}%"
                    } else {
                        saveBestTv.visibility = View.GONE
                        saveNormalTv.visibility = View.VISIBLE
                        saveNormalTv.text = "Скидка ${item.savePercent}%"
                    }

                    cycleDesTv.text = item.cycleDes
                    dailyPriceTv.text = "${item.dailyPrice}"
                    symbolTv.text = "${item.currencySymbol}"
                    newPriceTv.text = "Сейчас ${item.currPrice} ${item.currencySymbol}"
                    oldPriceTv.paintFlags = oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    oldPriceTv.text = "${item.oldPrice} ${item.currencySymbol}"
                }
                view
            }

            else -> {
                val binding: PayWallTrailBinding
                val view: View
                if (convertView == null) {
                    // Trail rows have no currency symbol view; the symbol appears only inside the
                    // price texts.
                    view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_pay_wall_trail, parent, false)
                    val cycleDesTv = findRequiredView(view, ViewIds.cycleDesTv) as TextView
                    val dailyPrice = findRequiredView(view, ViewIds.dailyPrice) as TextView
                    // Required by the layout but not kept in the binding
                    findRequiredView(view, ViewIds.dailyTv) as TextView
                    findRequiredView(view, ViewIds.leftGroup) as LinearLayout
                    val newPriceTv = findRequiredView(view, ViewIds.newPriceTv) as TextView
                    val oldPriceTv = findRequiredView(view, ViewIds.oldPriceTv) as TextView
                    val saveBestTv = findRequiredView(view, ViewIds.saveBestTv) as TextView
                    val saveNormalTv = findRequiredView(view, ViewIds.saveNormalTv) as TextView
                    binding = PayWallTrailBinding(
                        view as ConstraintLayout, cycleDesTv, dailyPrice, newPriceTv,
                        oldPriceTv, saveBestTv, saveNormalTv
                    )
                    view.tag = binding
                } else {
                    view = convertView
                    binding = convertView.tag as PayWallTrailBinding
                }

                val item = items[position]
                val isSelected = position == selectedIndex

                // Selected rows use the pay_wall drawable and unselected rows the pay_list
                // drawable.
                binding.root.setBackgroundResource(
                    if (isSelected) DrawableResources.bg_item_selected_pay_wall
                    else DrawableResources.bg_item_unselect_pay_list
                )
                binding.run {
                    root.setOnClickListener {
                        selectedIndex = position
                        notifyDataSetChanged()
                        onSelected(items[position])
                    }
                    if (item.isBest) {
                        saveNormalTv.visibility = View.GONE
                        saveBestTv.visibility = View.VISIBLE
                        // Badges here show only the percentage with a minus sign; for example,
                        // savePercent 20 shows as -20%.
                        saveBestTv.text = "-${item.savePercent}%"
                    } else {
                        saveBestTv.visibility = View.GONE
                        saveNormalTv.visibility = View.VISIBLE
                        saveNormalTv.text = "-${item.savePercent}%"
                    }

                    cycleDesTv.text = item.cycleDes
                    dailyPriceTv.text = "${item.dailyPrice}"
                    newPriceTv.text = "${item.currPrice} ${item.currencySymbol}"
                    oldPriceTv.paintFlags = oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    oldPriceTv.text = "${item.oldPrice} ${item.currencySymbol}"
                }
                view
            }
        }
    }
}
