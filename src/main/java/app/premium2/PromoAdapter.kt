/*
 * Serves two kinds of list from one class, chosen by the constructor. Type 0 shows pairs of
 * strings from a list, and type 1 shows reviews from a ReviewBannerView. Every method branches on
 * type and casts data to whatever the matching constructor stored. With two or more reviews the
 * count is Int.MAX_VALUE and positions wrap with modulo, so the banner can keep scrolling without
 * reaching an end.
 */
package app.premium2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutRes
import app.resources.ViewIds
import app.review.ReviewBannerViewHolder
import com.pack.deeply.words.view.ReviewBannerView

class PromoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val type:Int
    val data:Any

    override fun getItemCount() = when (type) {
        0 -> (data as List<*>).size
        else -> data.let {
            it as ReviewBannerView
            // Zero reviews give an empty list and one review gives a single row with no wrapping.
            // Two or more give a count that is practically endless.
            if (it.items.isEmpty()) 0
            else if (it.items.size == 1) 1
            else Int.MAX_VALUE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(type) {
            0 -> {
                holder as BindingViewHolder2
                val data = data as List<Pair<String,String>>
                (holder.binding.e as AppCompatTextView).setText(data[position].first)
                (holder.binding.d as AppCompatTextView).setText(data[position].second)
            }
            else -> {
                holder as ReviewBannerViewHolder
                val data = data as ReviewBannerView
                if (data.items.isNotEmpty()) {
                    // For example, with 3 reviews, position 7 maps to 7 % 3 = 1, the second
                    // review.
                    val realPosition = if (data.items.size > 1) position % data.items.size else 0
                    val shallowCopy = data.items[realPosition]
                    // 设置真实内容
                    val realContent = shallowCopy.content
                    holder.contentView.setText(realContent)
                    holder.userNameView.setText(shallowCopy.userName)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_special_features, null, false)
                // viewId tracks the lookup in progress, so the exception below names the missing
                // view.
                var viewId = ViewIds.special_content
                val contentView = android.support.v4.media.session.b_2.m(viewId, view) as AppCompatTextView?
                if (contentView != null) {
                    viewId = ViewIds.special_title
                    val titleView = android.support.v4.media.session.b_2.m(viewId, view) as AppCompatTextView?
                    if (titleView != null) {
                        val binding = com.velvovik.adapters.exchange.rendering.sdk.b_2(
                            view as LinearLayout, contentView, titleView, 11)
                        return BindingViewHolder2(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId)))
            }
            else -> ReviewBannerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.item_banner_review, parent, false)
            )
        }
    }

    /**
     * Each constructor pairs a type with matching data, and nothing else assigns them, so the
     * casts in the other methods line up with the stored value.
     */
    constructor(list:List<Pair<String,String>>){
        type = 0
        this.data = list
    }

    constructor(view: ReviewBannerView) {
        type = 1
        this.data = view
    }
}
