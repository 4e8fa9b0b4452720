/*
 * Shows a single-choice list of strings in which every row uses the view type given to the
 * constructor. View type 0 inflates one row layout into SimpleItemHolder, and any other type
 * inflates a second layout into SimpleItemViewHolder. The checked row is held in selectedPosition.
 * A tap goes through setSelectedPosition, which rebinds only the old and new rows with a select
 * payload, and the partial bind then swaps just their icons. The listener receives the tapped
 * row's text.
 */
package app.premium2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.ViewIds
import unnamed.BottomDialog

/**
 * viewType is returned for every position, so one adapter never mixes the two row layouts.
 */
class SelectionAdapter(
    val items: List<String>,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var selectedPosition = -1
    var listener: ((String) -> Unit)? = null

    /**
     * Example: with row 1 selected, a call with 3 rebinds rows 1 and 3, a call with -1 rebinds
     * only row 1, and a call with the current value does nothing.
     */
    fun setSelectedPosition(position: Int) {
        if (position != selectedPosition) {
            val previous = selectedPosition
            selectedPosition = position

            if (previous != -1) {
                notifyItemChanged(previous, "select")
            }
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition, "select")
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = viewType

    /**
     * The full bind sets the icon, the click handler and the text; select payloads later change
     * only the icon.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val binding =
                    (holder as SimpleItemHolder).itemViewBinding
                binding.iconImage.setImageResource(
                    if (selectedPosition == position) DrawableResources.ic_selected
                    else DrawableResources.ic_unselect
                )
                // The click goes through setSelectedPosition, so only the two affected rows are
                // redrawn, and hands the row's text to the screen's listener.
                BottomDialog.setDebouncedClickListener(binding.rowLayout) {
                    setSelectedPosition(position)
                    listener?.invoke(items[position])
                }
                binding.labelText.text =
                    items[position]
            }

            else -> {
                // Same as view type 0, but for SimpleItemViewHolder.
                val binding =
                    (holder as SimpleItemViewHolder).itemViewBinding
                binding.iconImage.setImageResource(
                    if (selectedPosition == position) DrawableResources.ic_selected
                    else DrawableResources.ic_unselect
                )
                BottomDialog.setDebouncedClickListener(binding.rowLayout) {
                    setSelectedPosition(position)
                    listener?.invoke(items[position])
                }
                binding.labelText.text =
                    items[position]
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val inflater = LayoutInflater.from(parent.context)
            val layoutRes = LayoutRes.item_rate_feed_back
            // Inflated with no parent, so the layout's own root size is ignored; the MATCH_PARENT
            // by WRAP_CONTENT params set below make the row fill the list width.
            val listLayout  = inflater.inflate(layoutRes, null, false)
            // Holds the id of the view being looked up, reported if it is missing
            var viewId = ViewIds.item_name
            // A null result sends control to the exception, and viewId moves to item_select only
            // after this step succeeds, so the message names whichever view was missing.
            val listTitle = android.support.v4.media.session.b_2.m(viewId, listLayout) as AppCompatTextView?
            if (listTitle != null) {
                viewId = ViewIds.item_select
                val listIcon = android.support.v4.media.session.b_2.m(viewId, listLayout) as AppCompatImageView?
                if (listIcon != null) {
                    val binding = IconRowBinding(
                        listLayout  as LinearLayoutCompat,
                        listTitle ,
                        listIcon,
                        1,
                    )
                    val parentAttrs = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    binding.rowLayout.layoutParams = parentAttrs
                    return SimpleItemHolder(binding)
                }
            }
            // getResourceName gives the full package:type/entry name of the id for the message.
            val resourceName = listLayout.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        } else {
            // Other view types use the item_feed_back layout with the same checks and build a
            // SimpleItemViewHolder.
            val inflater = LayoutInflater.from(parent.context)
            val layoutRes = LayoutRes.item_feed_back
            val listLayout  = inflater.inflate(layoutRes, null, false)
            // Holds the id of the view being looked up, reported if it is missing
            var viewId = ViewIds.item_name
            val listTitle = android.support.v4.media.session.b_2.m(viewId, listLayout) as AppCompatTextView?
            if (listTitle != null) {
                viewId = ViewIds.item_select
                val listIcon = android.support.v4.media.session.b_2.m(viewId, listLayout) as AppCompatImageView?
                if (listIcon != null) {
                    val binding = IconRowBinding(
                        listLayout  as LinearLayoutCompat,
                        listTitle ,
                        listIcon,
                        0,
                    )
                    val parentAttrs = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    binding.rowLayout.layoutParams = parentAttrs
                    return SimpleItemViewHolder(binding)
                }
            }
            val resourceName = listLayout.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }

    /**
     * An empty payload list falls through to super, which runs the full bind; with payloads, the
     * text and click handler from the earlier full bind stay in place.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                // Payloads other than select are ignored and leave the row unchanged.
                if (payload == "select") {
                    when (holder.itemViewType) {
                        0 -> {
                            val binding =
                                (holder as SimpleItemHolder).itemViewBinding
                            binding.iconImage.setImageResource(
                                if (selectedPosition == position) DrawableResources.ic_selected
                                else DrawableResources.ic_unselect
                            )
                        }

                        else -> {
                            val binding =
                                (holder as SimpleItemViewHolder).itemViewBinding
                            binding.iconImage.setImageResource(
                                if (selectedPosition == position) DrawableResources.ic_selected
                                else DrawableResources.ic_unselect
                            )
                        }
                    }
                }
            }
        }
    }
}
