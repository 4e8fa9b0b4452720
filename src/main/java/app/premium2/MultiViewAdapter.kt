/*
 * One adapter class serves three list kinds, chosen by the constructor's viewType: FAQ question
 * rows, SDK image tiles, and COUNTRY server rows. The list constructor also selects COUNTRY. The
 * mode picks the layout in onCreateViewHolder and the binding logic in onBindViewHolder. In SDK
 * mode, getItemViewType also splits the items into a "+" add tile and image tiles.
 * itemClickListener is stored without types and is cast when a row is tapped: FAQ rows pass the
 * FAQItem, and SDK tiles pass an Int position.
 */
package app.premium2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.async.ServerState
import app.binding.IconRowBinding
import app.probe.ServiceStatus
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.ViewIds
import app.support.AddImageBinding
import com.bumptech.glide.Glide
import com.pack.deeply.words.pages.bean.FAQItem
import com.pack.deeply.words.pages.bean.Server
import unnamed.BottomDialog

class MultiViewAdapter(
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read when a row is tapped, not at bind time, so a listener set later also applies to rows
     * already shown. While it is null, taps do nothing.
     */
    var itemClickListener: Function1<*, *>? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so items
     * must be set before the list asks for its count.
     */
    lateinit var items: List<Any>

    /**
     * Sets COUNTRY mode and the items together.
     */
    constructor(list: List<Any>) : this(COUNTRY) {
        this.items = list
    }

    /**
     * Every branch returns items.size, so the count is the same in all modes.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            FAQ -> {
                items.size
            }

            SDK -> {
                items.size
            }

            else -> {
                items.size
            }
        }
    }

    /**
     * Only SDK mode uses more than one view type: the string "+" gives TYPE_ADD, and any other
     * item gives TYPE_CONTENT. The other modes return the default type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            SDK -> {
                when (items[position]) {
                    "+" -> {
                        TYPE_ADD
                    }

                    else -> {
                        TYPE_CONTENT
                    }
                }
            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType parameter is the per-item type from getItemViewType, while this.viewType is
        // the adapter's mode.
        return when (this.viewType) {
            FAQ -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.item_faq_question, parent, false)
                FaqQuestionViewHolder(v)
            }

            SDK -> {
                when (viewType) {
                    TYPE_CONTENT -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(LayoutRes.item_feedback_request_images, null, false)
                        // missingId always holds the ID of the view looked up last, so the
                        // exception names the first required view that came back null.
                        var missingId = ViewIds.feed_image
                        val feedImage =
                            android.support.v4.media.session.b_2.m(missingId, view) as ImageFilterView?
                        if (feedImage != null) {
                            missingId = ViewIds.image_delete
                            val imageDelete =
                                android.support.v4.media.session.b_2.m(missingId, view) as AppCompatImageView?
                            if (imageDelete != null) {
                                val binding = com.velvovik.adapters.exchange.rendering.sdk.b_2(
                                    view as ConstraintLayout,
                                    feedImage,
                                    imageDelete,
                                    9
                                )
                                return SdkBindingHolder(binding)
                            }
                        }
                        // Reached only when one of the two required views is null.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }

                    else -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(LayoutRes.item_feedback_request_add, null, false)
                        val addImageId = ViewIds.feed_add_image
                        // Only feed_add_image is checked for presence; the binding keeps just the
                        // root layout.
                        if ((android.support.v4.media.session.b_2.m(addImageId, view) as ImageFilterView?) == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(addImageId)
                            )
                        }
                        val binding = AddImageBinding(view as ConstraintLayout, 2)
                        ConstraintBindingHolder(binding)
                    }
                }
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.item_vpn_country_list, null, false)
                var missingId = ViewIds.item_vpn_icon
                val iconImage =
                    android.support.v4.media.session.b_2.m(missingId, view) as AppCompatImageView?
                if (iconImage != null) {
                    missingId = ViewIds.item_vpn_name
                    val labelText =
                        android.support.v4.media.session.b_2.m(missingId, view) as AppCompatTextView?
                    if (labelText != null) {
                        val rowLayout = view as LinearLayoutCompat
                        val binding = IconRowBinding(rowLayout, iconImage, labelText)
                        // The row was inflated with no parent, so its XML layout params were not
                        // applied. Setting MATCH_PARENT width here makes it span the list.
                        rowLayout.layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        return BindingHolder(
                            binding
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            FAQ -> {
                val faq = holder as FaqQuestionViewHolder
                @Suppress("UNCHECKED_CAST")
                val item = items[position] as FAQItem
                faq.questionText.text = item.question

                // The FAQItem is captured at bind time and handed to the listener on tap.
                faq.itemView.setOnClickListener {
                    (itemClickListener as? Function1<FAQItem, Unit>)?.invoke(item)
                }
            }

            SDK -> {
                if (holder is SdkBindingHolder) {
                    // The click passes the position from this bind, and Glide loads the item
                    // string as the image path.
                    BottomDialog.setDebouncedClickListener((holder.binding.e as AppCompatImageView)) {
                        (itemClickListener as? Function1<Int, Unit>)?.invoke(position)
                    }
                    val path = items[position] as String
                    Glide.with((holder.binding.c as ConstraintLayout).context)
                        .load(path)
                        .into(holder.binding.d as ImageFilterView)
                } else if (holder is ConstraintBindingHolder) {
                    // The add tile reports NO_POSITION (-1), so the listener can tell it apart
                    // from image positions 0 and up.
                    BottomDialog.setDebouncedClickListener((holder.binding.root as ConstraintLayout)) {
                        (itemClickListener as? Function1<Int, Unit>)?.invoke(RecyclerView.NO_POSITION)
                    }
                }

            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val item = items[position] as Server
                // A server counts as selected only when ServerState.initialized is false, the
                // service is started, and country, city and sType all match
                // ServerState.currentServer.
                val isSelected = !ServerState.initialized &&
                        ServerState.currentServer.country == item.country
                        && ServerState.currentServer.city == item.city
                        && ServerState.currentServer.sType == item.sType
                        && ServiceStatus.isStarted()

                val iconHolder = holder as? BindingHolder
                // A holder of any other type leaves the row unbound.
                if (iconHolder != null) {
                    iconHolder.binding.iconImage.setImageResource(
                        if (isSelected) DrawableResources.ic_selected else DrawableResources.ic_unselect
                    )
                    BottomDialog.setDebouncedClickListener(iconHolder.binding.rowLayout, ServerClickListener(isSelected, this, item, 2))
                    iconHolder.binding.labelText.text = item.city
                }

            }
        }

    }

    companion object {
        const val FAQ = 0

        const val SDK = 1

        const val COUNTRY = 2

        /**
         * These type codes are used only in SDK mode. They are separate from the mode constants,
         * even though the values overlap.
         */
        private const val TYPE_CONTENT = 0
        private const val TYPE_ADD = 1
    }
}
