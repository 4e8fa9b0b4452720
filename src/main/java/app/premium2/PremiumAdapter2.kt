/*
 * Shows subscription products as selectable rows, each paired with a PayInfo pricing record, and
 * keeps track of one selected row. setData matches each PayInfo to a product by id and to an offer
 * by offer id and base plan id, then picks the first selection. onBindViewHolder fills five text
 * views from the matched offer's pricing phases and, for the selected row, passes the product and
 * offer to onItemClick. A click moves the selection and sends a "select" payload to the old and
 * new rows, so the payload overload only toggles their selected state instead of rebinding them.
 * selectedIndex must be valid before binding, because binding the selected row fires the callback.
 */
package app.premium2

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
import app.binding.FiveTextBinding
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.bean.PayInfo
import kotlin.math.abs
import unnamed.BottomDialog

class PremiumAdapter2(list: ArrayList<ProductDetails>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var productDetailsList: List<ProductDetails>

    /**
     * Index into pricedItems of the selected row, or -1 when there is none.
     */
    var selectedIndex: Int = -1

    /**
     * Row that was selected before the latest click; setData resets it to -1.
     */
    var previousIndex: Int = -1

    private var payInfoList: List<PayInfo> = arrayListOf()

    /**
     * The rows actually displayed, in PayInfo order; getItemCount and both bind methods read only
     * this list.
     */
    var pricedItems: List<Pair<ProductDetails, PayInfo>> = emptyList()

    init {
        productDetailsList = list
    }

    /**
     * Receives the product and its matched offer when the selected row is bound and after each
     * click that changes the selection.
     */
    var onItemClick: ((Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>) -> Unit)? =
        null

    fun setData(list: List<ProductDetails>, infoList: List<PayInfo>) {
        productDetailsList = list
        payInfoList = infoList

        // A PayInfo is dropped when no product has its id, or when no offer matches both its offer
        // and its plan. A null offerId or basePlanId is compared as "", so it matches a PayInfo
        // whose field is "". The offer found here only filters; binding looks it up again.
        pricedItems = infoList.mapNotNull { info ->
            val details = list.find { it.productId == info.id } ?: return@mapNotNull null
            val offerDetail = details.subscriptionOfferDetails?.find { offer ->
                (offer.offerId ?: "") == info.offer && (offer.basePlanId ?: "") == info.plan
            } ?: return@mapNotNull null
            details to info
        }
        // Selection goes to the first pair whose PayInfo.select is true, otherwise to the last
        // pair, and is -1 for an empty list; with three unflagged items it becomes 2.
        selectedIndex = pricedItems.indexOfFirst { it.second.select }
            .takeIf { it >= 0 }
            ?: pricedItems.takeIf { it.isNotEmpty() }?.lastIndex ?: -1

        previousIndex = -1
        // A full refresh is needed because the number of rows can change.
        notifyDataSetChanged()
    }


    /**
     * 转换周期
     */
    private fun formatPeriod(period: String?, context: Context): String {
        // Maps ISO 8601 billing-period codes to localized text, so "P3M" becomes the months string
        // with "3"; any other code shows as raw "Unknown period: …" text in the row.
        return when (period) {
            "P1W" -> context.getString(StringResourceIds.week) // 一周
            "P1M" -> context.getString(StringResourceIds.month) // 一个月
            "P3M" -> context.getString(StringResourceIds.months, "3") // 三个月
            "P6M" -> context.getString(StringResourceIds.months, "6") // 六个月
            "P1Y" -> context.getString(StringResourceIds.year) // 一年
            "P1D" -> context.getString(StringResourceIds.day) // 一天
            "P3D" -> context.getString(StringResourceIds.days, "3") // 三天
            "P7D" -> context.getString(StringResourceIds.days, "7") // 七天
            "P2W" -> context.getString(StringResourceIds.weeks, "2") // 两周
            "P2Y" -> context.getString(StringResourceIds.years, "2") // 两年
            else -> "Unknown period: $period"
        }
    }

    override fun getItemCount(): Int {
        return pricedItems.size
    }


    override fun onBindViewHolder(
        holderG: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast relies on onCreateViewHolder creating only BaseProductHolder instances.
        val holder = (holderG as BaseProductHolder)
        val (productDetails, payInfo) = pricedItems[position]
        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
        val binding = holder.binding
        val itemView = binding.root

        // 更新UI
        val detail =
            subscriptionOfferDetails?.find {
                (it.offerId
                    ?: "") == payInfo.offer && (it.basePlanId ?: "") == payInfo.plan
            }
        // These resets clear text left over from a recycled row; footer, subtitle and action keep
        // their old text when no offer matches.
        binding.titleView.text = ""
        binding.titleView.background = null
        binding.messageView.text = ""
        // When no offer matches, no other text views are set here.
        detail?.apply {
            binding.footerView.text = payInfo.period

            // Shows the first phase's price, or "" when the phase list is empty, because the index
            // error is caught.
            binding.subtitleView.text =
                runCatching { pricingPhases.pricingPhaseList[0].formattedPrice }.getOrDefault("")


            // With several phases, the row shows either a discount or a free trial; with one
            // phase, it shows only its price per period.
            if (pricingPhases.pricingPhaseList.size > 1) {
                runCatching {
                    val ph0 =
                        pricingPhases.pricingPhaseList.minBy { pricingPhase -> pricingPhase.priceAmountMicros }

                    val phF =
                        pricingPhases.pricingPhaseList.maxBy { pricingPhase -> pricingPhase.priceAmountMicros }

                    // A discount needs a paid cheapest phase and a dearer one. For example,
                    // 2,000,000 and 8,000,000 micros give diff 6 and f 0.75, so the title reads
                    // "75% OFF", the action shows the cheap price per period and the message shows
                    // the dear price struck through.
                    if (ph0.priceAmountMicros > 0 && phF.priceAmountMicros > ph0.priceAmountMicros) {
                        val diff = (phF.priceAmountMicros - ph0.priceAmountMicros) / 1000000f
                        val f = diff / (phF.priceAmountMicros / 1000000f)
                        // Math.rint rounds halves to the even neighbour, so 12.5 shows as 12.
                        val discount = (abs(f) * 100).let { Math.rint(it.toDouble()).toFloat() }.toInt()

                        binding.titleView.text = "$discount% OFF"

                        binding.actionView.text =
                            "${ph0.formattedPrice}/${formatPeriod(ph0.billingPeriod, itemView.context)}"

                        val spannableString =
                            SpannableString("${phF.formattedPrice}/${formatPeriod(phF.billingPeriod, itemView.context)}")
                        spannableString.setSpan(
                            StrikethroughSpan(),
                            0,
                            spannableString.length,
                            0
                        )
                        binding.messageView.text = spannableString
                        binding.titleView.setBackgroundResource(DrawableResources.bg_ab2ae2_radius_8)
                        // Returning here skips the free-trial branch.
                        return@runCatching

                    }

                    // This is reached when the cheapest phase costs 0 or all phases cost the same.
                    // The free-trial display also needs "free" in the offer id. If several phases
                    // are paid, the last one decides the action text.
                    if (offerId?.contains("free") == true) {
                        pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                            if (pricingPhase.priceAmountMicros == 0L) {
                                binding.titleView.text =
                                    AppPrefs.application.getString(
                                        StringResourceIds.first_free,
                                        formatPeriod(pricingPhase.billingPeriod, itemView.context)
                                    )
                                binding.titleView.setBackgroundResource(DrawableResources.bg_0dc003_radius_8)
                            } else {
                                binding.actionView.text =
                                    "${pricingPhase.formattedPrice}/${
                                        formatPeriod(
                                            pricingPhase.billingPeriod,
                                            itemView.context
                                        )
                                    }"
                            }
                        }
                    }
                }
            } else {
                // The caught error leaves "" when the list is empty.
                binding.actionView.text = runCatching {
                    "${pricingPhases.pricingPhaseList[0].formattedPrice}/${
                        formatPeriod(
                            pricingPhases.pricingPhaseList[0].billingPeriod,
                            itemView.context
                        )
                    }"
                }.getOrDefault("")
            }


        }

        itemView.isSelected = selectedIndex == position


        // The selected row reports itself on every full bind, so the first selection from setData
        // reaches onItemClick without a click.
        if (selectedIndex == position && detail != null) {
            onItemClick?.invoke(productDetails to detail)
        }

        BottomDialog.setDebouncedClickListener(itemView) {

            // A click on the row that is already selected does nothing.
            if (selectedIndex == position) {
                return@setDebouncedClickListener
            }

            previousIndex = selectedIndex
            selectedIndex = position

            // The "select" payload sends both rows to the payload overload, which skips the full
            // bind and its callback; the callback is then called once below.
            notifyItemChanged(previousIndex, "select")
            notifyItemChanged(position, "select")



            if (detail != null) {
                onItemClick?.invoke(productDetails to detail)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // It inflates with no parent, so the root gets MATCH_PARENT/WRAP_CONTENT layout params by
        // hand before being returned.
        val rootView =
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_premium, null, false)

        // The block yields either the binding or the id of the first lookup that gave null; each
        // inner viewID shadows the outer one, so every else branch returns the id it just looked
        // up.
        val binding = run {

            val viewID = ViewIds.item_premium_discount
            val titleView = b_2.m(viewID, rootView) as AppCompatTextView?

            if (titleView != null) {

                val viewID = ViewIds.item_premium_now_price
                val subtitleView = b_2.m(viewID, rootView) as AppCompatTextView?

                if (subtitleView != null) {

                    val viewID = ViewIds.item_premium_order_price
                    val messageView = b_2.m(viewID, rootView) as AppCompatTextView?

                    if (messageView != null) {

                        val viewID = ViewIds.item_premium_price
                        val actionView = b_2.m(viewID, rootView) as AppCompatTextView?

                        if (actionView != null) {

                            val viewID = ViewIds.item_premium_title
                            val footerView = b_2.m(viewID, rootView) as AppCompatTextView?

                            if (footerView != null) {

                                val fiveTextBinding = FiveTextBinding(
                                    rootView as ConstraintLayout,
                                    titleView,
                                    subtitleView,
                                    messageView,
                                    actionView,
                                    footerView,
                                    0
                                )

                                rootView.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )

                                fiveTextBinding

                            } else {
                                viewID
                            }
                        } else {
                            viewID
                        }
                    } else {
                        viewID
                    }
                } else {
                    viewID
                }
            } else {
                viewID
            }
        }

        // Anything other than a binding is the id of the view that was not found
        if (binding !is FiveTextBinding) {
            // The id is turned into its resource name for the exception message.
            val resourceName = rootView.resources.getResourceName(binding as Int)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        return BaseProductHolder(this, binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, super forwards to the two-argument overload, which does the full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(
                holder,
                position,
                payloads
            )
            return
        }
        // Only the "select" payload is handled; it refreshes the selected state alone and leaves
        // the text and callback untouched.
        payloads.forEach {
            when (it) {

                "select" -> {
                    (holder as BaseProductHolder).binding.root.isSelected = selectedIndex == position

                }
            }
        }

    }


}
