/*
 * Shows a list of subscription goods, pairing each PayInfo with billing ProductDetails and an
 * offer that are looked up by an "id_plan_offer" key. Callers set payInfos and priceDetails, and a
 * row is filled in only once its key has an entry. A tap updates selectedPosition, which refreshes
 * every row with a "select" payload so only the highlight changes. The selected product and offer
 * are then handed to clickListener.
 */
package app.premium2

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.StatRowBinding
import app.network.ActionCallback
import com.pack.deeply.words.R
import app.telsalia.AppUtils
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.pack.deeply.words.pages.bean.PayInfo
import com.pack.deeply.words.view.TrimmedTextView
import unnamed.BottomDialog

class PremiumGoodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment redraws the whole list, but changing the list in place does not notify the
     * adapter.
     */
    var payInfos = ArrayList<PayInfo>()
        @SuppressLint("NotifyDataSetChanged")
        set(value) { field = value; notifyDataSetChanged() }

    /**
     * Rows are indexed from zero. Assigning the current value does nothing, so repeated taps on
     * the same row cause no refresh.
     */
    var selectedPosition = 0
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field == value) return; field = value
            notifyItemRangeChanged(0, itemCount, "select")
        }

    /**
     * The map is compared by value, so assigning an equal map skips the full redraw.
     */
    var priceDetails = emptyMap<String, Pair<ProductDetails, SubscriptionOfferDetails>>()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    var clickListener: ActionCallback? = null

    /**
     * Gives null when selectedPosition is outside payInfos or when the row's key has no entry. For
     * example, id "pro", plan "monthly" and offer "off1" read the key "pro_monthly_off1".
     */
    val selectedDetails: Pair<ProductDetails, SubscriptionOfferDetails>?
        get() = payInfos.getOrNull(selectedPosition)?.run {
            priceDetails["${id}_${plan}_${offer}"]
        }

    override fun getItemCount(): Int = payInfos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without a parent, so it gets no layout params. The row's params are
        // set by hand further down.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_halloween_goods, null, false)
        // Look up each required child view; the last id tried names the missing one
        var id = R.id.item_premium_discount
        val discount = b_2.m(id, view) as AppCompatTextView?
        if (discount != null) {
            id = R.id.item_premium_order_price
            val orderPrice = b_2.m(id, view) as AppCompatTextView?
            if (orderPrice != null) {
                id = R.id.item_premium_price
                val price = b_2.m(id, view) as AppCompatTextView?
                if (price != null) {
                    id = R.id.item_premium_title
                    val title = b_2.m(id, view) as AppCompatTextView?
                    if (title != null) {
                        id = R.id.now_price1
                        val nowPrice1 = b_2.m(id, view) as TrimmedTextView?
                        if (nowPrice1 != null) {
                            id = R.id.now_price2
                            val nowPrice2 = b_2.m(id, view) as TrimmedTextView?
                            if (nowPrice2 != null) {
                                id = R.id.now_price3
                                val nowPrice3 = b_2.m(id, view) as TrimmedTextView?
                                if (nowPrice3 != null) {
                                    // The root is cast, not checked, so the layout's root must be
                                    // a ConstraintLayout.
                                    val layout = view as ConstraintLayout
                                    val binding = StatRowBinding(
                                        layout, discount, orderPrice, price, title,
                                        nowPrice1, nowPrice2, nowPrice3, 2
                                    )
                                    // Gives the row full width and a wrap-content height, since
                                    // inflating with a null parent drops the params from the XML.
                                    layout.layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    return PricingPhaseViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. id still holds that failed id, so the
        // message names the missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        val holder = holder as PricingPhaseViewHolder
        // With no payload, the base class passes the call to the full two-argument bind. Otherwise
        // only the "select" payload is handled, and it just toggles the highlight.
        if (payloads.isEmpty()) return super.onBindViewHolder(holder, position, payloads)
        payloads.forEach {
            when (it) {
                "select" -> holder.binding.rootLayout.isSelected = selectedPosition == position
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PricingPhaseViewHolder
        if (position >= payInfos.size) return
        val info = payInfos[position]
        val key = "${info.id}_${info.plan}_${info.offer}"
        // If the key has no entry, binding stops here, so no text and no click listener are set
        // for this row.
        val (productDetails, plan) = holder.pricingAdapter.priceDetails[key] ?: return
        val binding = holder.binding
        binding.badgeText.text = info.period
        // Uses the first pricing phase's price, or "" if there is none. The parsed currency,
        // integer and fraction go to three separate text views.
        val pp = kotlin.runCatching { plan.pricingPhases.pricingPhaseList[0].formattedPrice }.getOrDefault("")
        AppUtils.parsePrice(pp).run {
            binding.primaryText.text = currency
            binding.secondaryText.text = integer
            binding.tertiaryText.text = fraction
        }
        val pricingPhaseList = plan.pricingPhases.pricingPhaseList
        // Multi-phase offers pick their binder by offerId prefix: "off" or "free". Any other
        // prefix binds nothing, and any exception is swallowed.
        if (pricingPhaseList.size > 1) {
            kotlin.runCatching {
                if (plan.offerId?.startsWith("off") == true) {
                    holder.bindSubscriptionPrice(pricingPhaseList)
                } else if (plan.offerId?.startsWith("free") == true) {
                    holder.bindPricingPhases(pricingPhaseList)
                }
            }
        } else {
            // A single phase shows "price/period", for example a "P1M" phase gives its price, a
            // slash, then the month label. An empty phase list leaves "".
            binding.captionText.text = kotlin.runCatching {
                val price = pricingPhaseList[0]
                price.formattedPrice + "/" + getPeriodLabel(price.billingPeriod, binding.rootLayout.context)
            }.getOrDefault("")
        }
        binding.rootLayout.isSelected = selectedPosition == position
        // position is captured at bind time. Setting it first refreshes the highlights, and then
        // the listener receives that row's pair, or null.
        BottomDialog.setDebouncedClickListener(binding.rootLayout) {
            selectedPosition = position
            clickListener?.invoke(selectedDetails)
        }
    }

    /**
     * getPeriodLabel turns ISO 8601 billing periods such as "P3M" into localized text. Any other
     * value, including null, yields "Unknown period: " followed by that value.
     */
    companion object {
        /**
         * 根据订阅周期返回对应字符串
         */
        fun getPeriodLabel(period: String?, context: Context): String = when (period) {
            "P3D" -> context.getString(R.string.days, "3")
            "P7D" -> context.getString(R.string.days, "7")
            "P1W" -> context.getString(R.string.week)
            "P2W" -> context.getString(R.string.weeks, "2")
            "P1M" -> context.getString(R.string.month)
            "P3M" -> context.getString(R.string.months, "3")
            "P6M" -> context.getString(R.string.months, "6")
            "P1Y" -> context.getString(R.string.year)
            "P2Y" -> context.getString(R.string.years, "2")
            "P1D" -> context.getString(R.string.day)
            else -> "Unknown period: $period"
        }
    }
}
