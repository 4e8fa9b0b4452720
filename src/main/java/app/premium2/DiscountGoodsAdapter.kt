/*
 * Shows subscription offers as selectable price rows in a RecyclerView. Each PayInfo in payInfos
 * is matched to Play Billing product and offer details through the key "<id>_<plan>_<offer>" in
 * productDetailsMap, and a row without a match is not bound. A bind splits the first pricing
 * phase's formatted price into three text parts. It then either hands a multi-phase offer to
 * PriceViewHolder or writes a "price/period" caption for a single-phase one. selectedIndex marks
 * the chosen row and is changed by row taps, and getSelectedDetails reads that row's details using
 * the same key.
 */
package app.premium2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.support.v4.media.session.b_2
import app.binding.StatRowBinding
import app.telsalia.AppUtils
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.bean.PayInfo
import com.pack.deeply.words.view.TrimmedTextView
import unnamed.BottomDialog

class DiscountGoodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions in this list are the adapter positions and the indexes that selectedIndex refers
     * to.
     */
    var payInfos = ArrayList<PayInfo>()
    /**
     * Filled by the caller; a PayInfo whose key is absent here gives a row that onBindViewHolder
     * leaves unbound and a null from getSelectedDetails.
     */
    var productDetailsMap = mapOf<String, Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>>()
    var selectedIndex = 0
    var listener: ((Any?) -> Any?)? = null

    /**
     * Returns null when selectedIndex is outside payInfos or when no details exist for that item's
     * key.
     */
    fun getSelectedDetails(): Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>? {
        val info = payInfos.getOrNull(selectedIndex) ?: return null
        // Details are keyed by "<id>_<plan>_<offer>"
        val key = "${info.id}_${info.plan}_${info.offer}"
        return productDetailsMap[key]
    }

    override fun getItemCount(): Int = payInfos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without a parent, so the view gets no layout params until they are set below.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_goods_discount, null, false)
        // id is set before each lookup, so when a lookup gives null the chain stops and id still
        // names the view that was not found, for the exception at the end.
        var id = ViewIds.item_premium_discount
        val discount = b_2.m<AppCompatTextView>(id, view)
        if (discount != null) {
            id = ViewIds.item_premium_order_price
            val orderPrice = b_2.m<AppCompatTextView>(id, view)
            if (orderPrice != null) {
                id = ViewIds.item_premium_price
                val price = b_2.m<AppCompatTextView>(id, view)
                if (price != null) {
                    id = ViewIds.item_premium_title
                    val title = b_2.m<AppCompatTextView>(id, view)
                    if (title != null) {
                        id = ViewIds.now_price1
                        val nowPrice1 = b_2.m<TrimmedTextView>(id, view)
                        if (nowPrice1 != null) {
                            id = ViewIds.now_price2
                            val nowPrice2 = b_2.m<TrimmedTextView>(id, view)
                            if (nowPrice2 != null) {
                                id = ViewIds.now_price3
                                val nowPrice3 = b_2.m<TrimmedTextView>(id, view)
                                if (nowPrice3 != null) {
                                    val binding = StatRowBinding(
                                        view as ConstraintLayout, discount, orderPrice, price, title,
                                        nowPrice1, nowPrice2, nowPrice3, 1
                                    )
                                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height,
                                    // needed because the view was inflated with no parent.
                                    view.layoutParams = ViewGroup.LayoutParams(-1, -2)
                                    return PriceViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val priceHolder = holder as PriceViewHolder
        if (position >= payInfos.size) return
        val info = payInfos[position]
        val key = "${info.id}_${info.plan}_${info.offer}"
        // A row whose key has no entry in productDetailsMap returns here without having any of its
        // texts set.
        val item = productDetailsMap[key] ?: return
        val (_, offerDetails) = item
        val binding = priceHolder.itemViewBinding

        binding.badgeText.text = info.period
        // An empty phase list or any failure yields an empty string, and that empty string is what
        // parsePrice then receives.
        val formattedPrice = runCatching { offerDetails.pricingPhases.pricingPhaseList[0].formattedPrice }
            .getOrElse { "" }
        val price = AppUtils.parsePrice(formattedPrice)
        // The parsed price is shown as three separate texts: currency, integer part and fraction.
        binding.primaryText.text = price.currency
        binding.secondaryText.text = price.integer
        binding.tertiaryText.text = price.fraction

        // With several phases, the offer ID prefix picks the binding: "off" goes to bindDiscount
        // and "free" to bindPricingPhases. Any other ID or a null ID binds nothing more, and an
        // exception inside is swallowed.
        if (offerDetails.pricingPhases.pricingPhaseList.size > 1) {
            runCatching {
                val offerId = offerDetails.offerId
                if (offerId?.startsWith("off") == true) {
                    priceHolder.bindDiscount(offerDetails.pricingPhases.pricingPhaseList)
                } else if (offerId?.startsWith("free") == true) {
                    priceHolder.bindPricingPhases(offerDetails.pricingPhases.pricingPhaseList)
                }
            }
        } else {
            // A single-phase offer gets a caption such as "$4.99/" followed by the month string,
            // from a formatted price "$4.99" and a billing period "P1M"; any failure leaves the
            // caption empty.
            val period = offerDetails.pricingPhases.pricingPhaseList
                .runCatching { this[0].run { "$formattedPrice/${formatPeriod(billingPeriod, binding.rootLayout.context)}" } }
                .getOrDefault("")
            binding.captionText.text = period
        }
        // Selection is shown through the root's selected state, compared with selectedIndex at
        // bind time.
        binding.rootLayout.isSelected = selectedIndex == position
        // position is captured when the row is bound; a tap stores it as selectedIndex and
        // refreshes only that row.
        BottomDialog.setDebouncedClickListener(binding.rootLayout) {
            selectedIndex = position
            notifyItemChanged(selectedIndex)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val binder = holder as PriceViewHolder
        // With no payloads, the base class falls through to the full bind above. A "select"
        // payload only updates the selected state, and other payloads are ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(binder, position, payloads)
        } else {
            payloads.forEach { payload ->
                when (payload) {
                    "select" -> binder.itemViewBinding.rootLayout.isSelected = selectedIndex == position
                }
            }
        }
    }

    companion object {

        /**
         * Maps an ISO 8601 billing period to a localised label, passing the count as a format
         * argument where the string takes one: "P6M" gives the months string with "6". Unlisted
         * periods and null return "Unknown period: " followed by the value.
         */
        fun formatPeriod(period: String?, context: Context): String {
            return when (period) {
                "P1W" -> context.getString(StringResourceIds.week)
                "P1M" -> context.getString(StringResourceIds.month)
                "P6M" -> context.getString(StringResourceIds.months, "6")
                "P1Y" -> context.getString(StringResourceIds.year)
                "P3M" -> context.getString(StringResourceIds.months, "3")
                "P3D" -> context.getString(StringResourceIds.days, "3")
                "P1D" -> context.getString(StringResourceIds.day)
                "P2W" -> context.getString(StringResourceIds.weeks, "2")
                "P7D" -> context.getString(StringResourceIds.days, "7")
                "P2Y" -> context.getString(StringResourceIds.years, "2")
                else -> "Unknown period: $period"
            }
        }
    }
}
