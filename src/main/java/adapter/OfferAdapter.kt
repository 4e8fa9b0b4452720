package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.bean.PayInfo

/** The World Cup offer's list: one row per plan offer on sale, a click hands the row's product and offer on. */
class OfferAdapter(
    private val offers: ArrayList<Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>>
) : RecyclerView.Adapter<OfferAdapter.OfferHolder>() {

    var onItemClick: ((Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>, Int) -> Unit)? = null

    /**
     * Shows the offers the plans name, in the plans' order: a row needs a product with the plan's
     * id and an offer with its base plan and offer id (a blank offer id is the base plan's own).
     */
    fun update(products: List<ProductDetails>, plans: List<PayInfo>) {
        offers.clear()
        for (plan in plans) {
            val product = products.firstOrNull { it.productId == plan.id } ?: continue
            val offer = product.subscriptionOfferDetails
                ?.firstOrNull { it.basePlanId == plan.plan && (it.offerId ?: "") == plan.offer } ?: continue
            offers.add(product to offer)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = offers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferHolder =
        OfferHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_world_cup_offer, parent, false))

    /** The row shows the product's name and the offer's regular (last phase's) price. */
    override fun onBindViewHolder(holder: OfferHolder, position: Int) {
        val offer = offers[position]
        holder.name.text = offer.first.name
        holder.price.text = offer.second.pricingPhases.pricingPhaseList.lastOrNull()?.formattedPrice.orEmpty()
        holder.itemView.setOnClickListener { onItemClick?.invoke(offer, holder.bindingAdapterPosition) }
    }

    class OfferHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.offerName)
        val price: TextView = view.findViewById(R.id.offerPrice)
    }
}
