/*
 * A click listener whose integer type picks how a list click updates its adapter, all using the
 * adapter, position, payload and plan captured at construction. Type 0 moves the OptionListAdapter
 * selection and passes product and offer pairs to the adapter's host function. Types 1 and 2 move
 * the selection in the two premium adapters, rebinding rows only when they are in range, and
 * report a ProductDetails with its offer details. Every other type handles protocol options: two
 * protocols need a current VIP expiry, and HTTP needs a domain before the option can be selected.
 */
package app.premium2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.async.AppPrefs
import app.telsalia.AppUtils
import prefs.PrefsReader
import app.resources.StringResourceIds
import app.ui.list.OptionListAdapter
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.bean.PayInfo
import com.pack.deeply.words.pages.bean.ProtocolOptionItem
import com.pack.deeply.words.pages.product.CachedOffer
import com.pack.deeply.words.pages.product.CachedProduct

/**
 * plan is a second value whose type depends on the branch: a CachedOffer, a ProductDetails or a
 * ProtocolOptionViewHolder.
 */
class OptionClickListener(

    val type: Int,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val payload: Any?,
    val plan: Any?

) : View.OnClickListener {

    /**
     * Always builds type 3, which reaches the else branch, with the holder as plan.
     */
    constructor(
        adapter: ProtocolOptionAdapter, item: ProtocolOptionItem, holder: ProtocolOptionViewHolder, position: Int
    ) : this(3, adapter, position, item, holder)

    /**
     * payInfo is accepted but not kept.
     */
    constructor(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        payload: Any?,
        plan: Any?,
        payInfo: PayInfo,
        type: Int
    ) :
            this(type, adapter, position, payload, plan)

    override fun onClick(v: View?) {
        when (type) {

            0 -> {
                val adapter = adapter as OptionListAdapter
                val previous = adapter.selected
                val current = position

                if (current != previous) {
                    adapter.selected = current
                    adapter.notifyItemChanged(previous, "select")
                    adapter.notifyItemChanged(adapter.selected, "select")
                    val selectedPair = adapter.getSelectedPair()
                    if (selectedPair != null) {
                        val product = selectedPair.first as CachedProduct
                        val offer = selectedPair.second as CachedOffer
                        // host is cast to a one-argument function, so any other non-null value
                        // throws.
                        if(adapter.host != null){
                            (adapter.host as Function1<Any?, Any?>?)?.invoke(product to offer)
                        }
                    }
                }
                // Runs on every click, including a repeat tap, with the clicked payload and plan
                // cast to CachedProduct and CachedOffer; a changed selection therefore calls host
                // twice.
                if(adapter.host != null){
                    (adapter.host as Function1<Any?, Any?>?)?.invoke((payload as CachedProduct) to (plan as CachedOffer))
                }

            }

            1 -> {
                val adapter = adapter as PremiumAdapter
                val previous = adapter.selectedPosition
                val current = position

                if (current != previous) {
                    adapter.lastPosition = previous
                    adapter.selectedPosition = current
                    val itemCount = adapter.items.size
                    // Example: on the first selection previous is -1, which fails the >= 0 test,
                    // so only the new row is rebound with select.
                    if (adapter.lastPosition >= 0 && adapter.lastPosition < itemCount) {
                        adapter.notifyItemChanged(adapter.lastPosition, "select")
                    }
                    val limit = adapter.items.size
                    if (adapter.selectedPosition >= 0 && adapter.selectedPosition < limit) {
                        adapter.notifyItemChanged(adapter.selectedPosition, "select")
                    }
                }
                // A null payload skips the callback; otherwise plan must be a ProductDetails.
                val details = payload as ProductDetails.SubscriptionOfferDetails?
                if (details != null) {
                    adapter.onItemSelected?.invoke((plan as ProductDetails) to details)
                }
            }

            2 -> {
                val adapter = adapter as PremiumAdapter2
                val previous = adapter.selectedIndex
                val current = position

                // Mirrors type 1 using previousIndex, selectedIndex, pricedItems and onItemClick.
                if (current != previous) {
                    adapter.previousIndex = previous
                    adapter.selectedIndex = current
                    val itemCount = adapter.pricedItems.size
                    if (adapter.previousIndex >= 0 && adapter.previousIndex < itemCount) {
                        adapter.notifyItemChanged(adapter.previousIndex, "select")
                    }
                    val limit = adapter.pricedItems.size
                    if (adapter.selectedIndex >= 0 && adapter.selectedIndex < limit) {
                        adapter.notifyItemChanged(adapter.selectedIndex, "select")
                    }
                }
                val details = payload as ProductDetails.SubscriptionOfferDetails?
                if (details != null) {
                    adapter.onItemClick?.invoke((plan as ProductDetails) to details)
                }
            }

            else -> {
                val item = payload as ProtocolOptionItem
                val protocolType = item.type
                val adapter = adapter as ProtocolOptionAdapter

                // Names are compared ignoring case; other protocols skip the VIP check.
                if (protocolType.equals("gRPC", ignoreCase = true) || protocolType.equals(
                        "HTTP Upgrade",
                        ignoreCase = true
                    )
                ) {
                    // gRPC and HTTP Upgrade need an active VIP subscription
                    val currentTimeMillis = System.currentTimeMillis()
                    val vipDeadline = AppPrefs.getNtpOffsetMs() + currentTimeMillis
                    // Reads vip_expiration_time with a default of 0; an expiry at or before the
                    // adjusted clock opens the premium screen with the protocol tag and leaves the
                    // selection unchanged.
                    if (PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time") <= vipDeadline) {
                        val context = adapter.activity
                        context.startActivity(AppPrefs.createPremiumIntentByConfig(context, "protocol", false))
                        return
                    }
                }

                // This test is case-sensitive, unlike the names above; with an empty HTTP domain a
                // long toast asks for one and the option is not selected.
                if (item.type == "HTTP" && AppPrefs.getHttpDomain().isEmpty()) {

                    // plan must be the row's ProtocolOptionViewHolder, whose root view supplies
                    // the context for the toast and its string.
                    val headerHolder =
                        plan as ProtocolOptionViewHolder
                    AppUtils.showLongToast(
                        (headerHolder.binding.root as ConstraintLayout).context,
                        (headerHolder.binding.root as ConstraintLayout).context.getString(StringResourceIds.please_enter_a_domain)
                    )
                    return
                }

                // Only reached when no gate above returned.
                adapter.setSelectedPosition(position)
            }

        }
    }
}
