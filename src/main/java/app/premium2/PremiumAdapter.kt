/*
 * Shows subscription products as selectable rows, each pairing Play Billing ProductDetails with a
 * PayInfo that names the offer and base plan to display. Every row comes from one inflated layout
 * wrapped in a FiveTextBinding. Binding a row clears all five texts, looks up the matching
 * subscription offer, and fills the price, discount or trial badge from that offer's pricing
 * phases. Selection lives in selectedPosition: the selected row reports its product and offer
 * through onItemSelected when it is bound, and a "select" payload refreshes only the selected
 * state. formatPeriod turns billing-period codes into localized text.
 */
package app.premium2

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.media.session.b_2
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.async.AppPrefs
import app.billing.PriceUtils
import app.binding.FiveTextBinding
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.PremiumPaidPopupUpdater
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.bean.PayInfo
import kotlin.math.abs
import kotlin.math.round
import unnamed.BottomDialog

/**
 * Each row's content comes from items, and the row count equals items.size.
 */
class PremiumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var productList: List<ProductDetails>? = null
    /**
     * Index of the selected row, compared with the position on every full bind and on every
     * "select" payload bind.
     */
    var selectedPosition = 0
    var lastPosition = 0

    /**
     * The PayInfo's offer and plan pick which subscription offer of the ProductDetails a row
     * shows.
     */
    var items: List<Pair<ProductDetails, PayInfo>> = emptyList()

    /**
     * Called with the product and its matched offer whenever the selected row is fully bound, so
     * rebinding that row calls it again.
     */
    var onItemSelected: PremiumPaidPopupUpdater? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast fails with ClassCastException for any other holder type; onCreateViewHolder
        // returns only PayWallViewHolder.
        val holder1 = holder as PayWallViewHolder
        val info = items[position]
        val productDetails = info.first
        val data = info.second

        val listener = holder1.listener
        val binding = holder1.itemViewBinding

        // Offer matching both the offer id and the base plan of the pay info
        val underline = productDetails.subscriptionOfferDetails?.find {
            (it.offerId ?: "") == data.offer
                    && (it.basePlanId ?: "") == data.plan
        }

        // Texts are cleared first, so when no offer matches both offer id and base plan, the
        // footer and price views stay empty.
        binding.footerView.text = ""
        binding.subtitleView.text = ""
        binding.titleView.text = ""
        binding.titleView.background = null
        binding.messageView.text = ""
        binding.actionView.text = ""
        if (underline != null) {
            binding.footerView.text = data.period
            bindPrices(listener, binding, underline)
        }
        // Selection is read from the holder's adapter rather than from this instance.
        val state = listener.selectedPosition == position
        binding.root.isSelected = state
        // A selected row with no matching offer is highlighted but not reported.
        if (state && underline != null) {
            listener.onItemSelected?.invoke(productDetails to underline)
        }
        // The click handler receives the position, the matched offer (which may be null), the
        // product and the pay info.
        val listener1 = OptionClickListener(listener, position, underline, productDetails, data, 1)
        BottomDialog.setDebouncedClickListener(binding.root, listener1)
    }

    @SuppressLint("SetTextI18n")
    private fun bindPrices(
        listener: PremiumAdapter,
        binding: FiveTextBinding,
        underline: ProductDetails.SubscriptionOfferDetails
    ) {
        val context = binding.root.context

        // Phases are read in list order, and the first one supplies the headline price.
        val list = underline.pricingPhases.pricingPhaseList

        // An empty phase list throws on list[0], and runCatching turns that into an empty
        // subtitle.
        binding.subtitleView.text = runCatching {
            list[0].formattedPrice
        }.getOrDefault("")

        if (list.size > 1) {
            // Any exception inside this block is swallowed, so the row keeps the cleared texts set
            // in onBindViewHolder.
            runCatching {
                val min = list.minBy { it.priceAmountMicros }
                val max = list.maxBy { it.priceAmountMicros }
                // min > 0 rules out free phases, and max > min requires a real price gap; a free
                // trial phase (0 micros) therefore falls through to the else branch.
                if (min.priceAmountMicros > 0 && max.priceAmountMicros > min.priceAmountMicros) {
                    // Discount of the cheapest phase against the most expensive one
                    val off = (max.priceAmountMicros - min.priceAmountMicros) / 1000000f
                    val full = max.priceAmountMicros / 1000000f
                    // Example: phases of 4990000 and 9990000 micros give off = 5.0, full = 9.99
                    // and percent ≈ 0.5005, so format ≈ 50.05, which rounds to "50% OFF".
                    val percent = off / full
                    val format = abs(percent) * 100
                    val round = round(format).toInt()
                    binding.titleView.text = "$round% OFF"

                    binding.actionView.text = context.getString(
                        StringResourceIds.price_monthly,
                        PriceUtils.getMonthlyPrice(underline),
                    )

                    // The most expensive phase's price plus its period, shown struck through as
                    // the regular price.
                    val priceText = "${max.formattedPrice}/${
                        formatPeriod(
                            listener,
                            max.billingPeriod,
                            context
                        )
                    }"

                    val url = SpannableString(priceText)
                    // The strikethrough covers the whole text, from index 0 to its length.
                    url.setSpan(StrikethroughSpan(), 0, url.length, 0)
                    binding.messageView.text = url

                    binding.titleView.setBackgroundResource(
                        DrawableResources.bg_ab2ae2_radius_8
                    )
                } else if (underline.offerId?.startsWith("free") == true) {
                    // Free trial offer: free phases fill the badge, paid phases the price
                    list.forEach {
                        // Phases are visited in order and each one overwrites the previous text,
                        // so the last paid phase sets actionView and the last free phase sets the
                        // badge.
                        if (it.priceAmountMicros != 0L) {
                            binding.actionView.text =
                                it.formattedPrice + "/" + formatPeriod(
                                    listener,
                                    it.billingPeriod, context
                                )
                        } else {
                            binding.titleView.text =
                                AppPrefs.application.getString(
                                    StringResourceIds.first_free, formatPeriod(
                                        listener,
                                        it.billingPeriod, context
                                    )
                                )
                            binding.titleView.setBackgroundResource(
                                DrawableResources.bg_0dc003_radius_8
                            )
                        }
                    }
                }
            }
        } else {
            // A single-phase offer shows its price with its period, or an empty string if the list
            // is empty.
            binding.actionView.text = runCatching {
                "${list[0].formattedPrice}/${
                    formatPeriod(listener, list[0].billingPeriod, context)
                }"
            }.getOrDefault("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        // Inflated without a parent, so layout params are set explicitly further down.
        val inflate = from.inflate(LayoutRes.item_premium_cold, null, false)
        // i is reassigned before each lookup, so on failure it holds the id of the view that came
        // back null.
        var i = ViewIds.item_premium_discount
        val tv_discount = b_2.m(i, inflate) as AppCompatTextView?
        if (tv_discount != null) {
            i = ViewIds.item_premium_now_price
            val tv_now_price = b_2.m(i, inflate) as AppCompatTextView?
            if (tv_now_price != null) {
                i = ViewIds.item_premium_order_price
                val tv_order_price = b_2.m(i, inflate) as AppCompatTextView?
                if (tv_order_price != null) {
                    i = ViewIds.item_premium_price
                    val tv_price = b_2.m(i, inflate) as AppCompatTextView?
                    if (tv_price != null) {
                        i = ViewIds.item_premium_title
                        val tv_title = b_2.m(i, inflate) as AppCompatTextView?
                        if (tv_title != null) {
                            val binding = FiveTextBinding(
                                inflate as ConstraintLayout, tv_discount, tv_now_price, tv_order_price, tv_price,
                                tv_title, 1
                            )

                            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                            binding.root.layoutParams = ViewGroup.LayoutParams(-1, -2)
                            return PayWallViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returns null; the message carries that view's
        // resource name.
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(
                i
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        val vh = holder as PayWallViewHolder
        // With no payloads, the default implementation performs the full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(vh, position, payloads)
        } else {
            // Only the "select" payload is handled, and other payloads are ignored; this path
            // updates the selected state without calling onItemSelected.
            payloads.forEach { payload ->
                when (payload) {
                    "select" -> {
                        vh.itemViewBinding.root.isSelected = selectedPosition == position
                    }
                }
            }
        }
    }

    companion object {
        private fun formatPeriod(
            listener: PremiumAdapter,
            subscriptionPeriod: String?,
            context: Context
        ): String {
            // Codes are ISO 8601 durations such as "P1M". Any other value, including null,
            // produces the literal text "Unknown period: " followed by the value, for example
            // "Unknown period: null".
            return when (subscriptionPeriod) {
                "P1D" -> context.getString(StringResourceIds.day)
                "P7D" -> context.getString(StringResourceIds.days, "7")
                "P3D" -> context.getString(StringResourceIds.days, "3")
                "P1M" -> context.getString(StringResourceIds.month)
                "P1W" -> context.getString(StringResourceIds.week)
                "P3M" -> context.getString(StringResourceIds.months, "3")
                "P6M" -> context.getString(StringResourceIds.months, "6")
                "P2W" -> context.getString(StringResourceIds.weeks, "2")
                "P1Y" -> context.getString(StringResourceIds.year)
                "P2Y" -> context.getString(StringResourceIds.years, "2")
                else -> "Unknown period: $subscriptionPeriod"
            }
        }
    }
}
