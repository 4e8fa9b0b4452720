/*
 * A single View.OnClickListener class whose integer type picks one of several list-click
 * behaviors, all driven by the adapter, position and payload captured when the listener is built.
 * Type 0 gates two protect options behind a VIP expiry check before selecting, type 1 passes login
 * info to a DeviceAdapter listener, and type 2 expands or collapses FAQ categories and then hides
 * the keyboard. Type 3 and any type above 5 move a single selection and report plans through the
 * adapter's listener, and types 4 and 5 run the same PayItemAdapter update. Each branch casts
 * adapter and payload to its own expected types, so a mismatched type throws ClassCastException.
 */
package app.premium2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.async.AppPrefs
import prefs.PrefsReader
import app.resources.ViewIds
import app.ui.list.OptionListAdapter
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.AutoProtectActivity
import com.pack.deeply.words.pages.bean.PayInfo
import com.pack.deeply.words.pages.bean.ProductInfoItem
import com.pack.deeply.words.pages.bean.ProtectItem
import com.pack.deeply.words.pages.bean.UserBean

/**
 * adapter and payload are untyped, so the caller must pair each type with the adapter class and
 * payload class that its branch casts to.
 */
class ClickHandler(

    val type: Int,
    val adapter: Any?,
    val position: Int,
    val payload: Any?

) : View.OnClickListener {

    /**
     * Only adapter, position, plan and type reach the primary constructor: plan becomes the
     * payload, and payInfo and productDetails are not kept.
     */
    constructor(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        plan: Pair<*, *>?,
        payInfo: PayInfo,
        productDetails: ProductDetails,
        type: Int
    ) : this(type, adapter, position, plan)

    /**
     * Maps holder to adapter and plan to payload, with type moved to the last argument.
     */
    constructor(holder: RecyclerView.Adapter<*>, plan: Any?, position: Int, type: Int) :
            this(type, holder, position, plan)

    /**
     * Takes the primary constructor's values in a different order, with type last.
     */
    constructor(adapter: Any?, position: Int, payload: Any?, type: Int) :
            this(type,adapter, position, payload)

    /**
     * v is not read; position is the value given when the listener was created, not the holder's
     * current adapter position.
     */
    override fun onClick(v: View?) {
        when (type) {

            0 -> {
                val item = payload as ProtectItem
                val clickItem = item.type
                val adapter = adapter as OptionListAdapter
                // For any other item type the check is skipped and the click goes straight to
                // setSelectedPosition.
                if (clickItem.equals("Unsecured_Wifi", ignoreCase = true) || clickItem.equals(
                        "All_Wifi",
                        ignoreCase = true
                    )
                ) {
                    // Unsecured_Wifi and All_Wifi need an active VIP subscription
                    val currentTimeMillis = System.currentTimeMillis()
                    // Expiry is compared against the clock shifted by AppPrefs.getNtpOffsetMs(). A
                    // stored expiry of 1000 with an adjusted time of 1000 counts as expired, and
                    // so does a missing value, which reads as 0.
                    val vipDeadline = AppPrefs.getNtpOffsetMs() + currentTimeMillis
                    // A missing value reads as 0. Example: a stored expiry of 5000 against an
                    // adjusted time of 4000 is greater, so the premium screen is skipped and the
                    // item is selected.
                    if (PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time") <= vipDeadline) {
                        // The adapter's items value is cast to AutoProtectActivity and used as the
                        // Context that launches the premium screen with the protect tag.
                        val context = (adapter.items as AutoProtectActivity)
                        context.startActivity(
                            AppPrefs.createPremiumIntentByConfig(
                                context,
                                "protect",
                                false
                            )
                        )
                        // Returning here leaves the current selection unchanged, so the locked
                        // option is not highlighted.
                        return
                    }
                }
                adapter.setSelectedPosition(position)

            }

            1 -> {
                val adapter = adapter as DeviceAdapter
                val listener = adapter.listener
                // With no listener set the click does nothing; payload must be a
                // UserBean.LoginInfo.
                listener?.invoke(payload as UserBean.LoginInfo, position)
            }

            2 -> {
                val adapter = adapter as FaqCategoryAdapter
                var activity: Activity? = adapter.activity

                var act: Activity? = null
                if (activity != null) {
                    act = activity
                }

                // With no activity this is null, so the holder lookups below give null and the
                // arrow animations are skipped, while the notifyItemChanged calls still run.
                val faqRecyclerView = act?.findViewById<RecyclerView>(ViewIds.rv_faq)

                val clickedPosition = position
                // Read before expandedPosition is overwritten, because the old value decides which
                // row gets collapsed.
                val oldExpanded = adapter.expandedPosition

                // Clicking the row that is already expanded collapses it; -1 means no row is
                // expanded.
                if (clickedPosition == oldExpanded) {
                    // Collapse the expanded item
                    adapter.expandedPosition = -1
                    adapter.notifyItemChanged(clickedPosition, "payload_collapse")

                    // findViewHolderForAdapterPosition gives null for rows that are not laid out,
                    // so only a visible row gets its arrow animated.
                    val oldHolder =
                        faqRecyclerView?.findViewHolderForAdapterPosition(clickedPosition) as? CategoryViewHolder
                    oldHolder?.let {
                        FaqCategoryAdapter.animateArrow(
                            it.expandIcon,
                            false
                        )
                    }

                } else {
                    // Expand the clicked item and collapse the previously expanded one
                    adapter.expandedPosition = clickedPosition
                    adapter.previousExpandedPosition = clickedPosition

                    // Example: row 2 expanded, click row 5: expandedPosition becomes 5, row 2 gets
                    // payload_collapse and its arrow turns back, and row 5 gets no
                    // notifyItemChanged here, only the arrow animation below.
                    if (oldExpanded != -1) {
                        adapter.notifyItemChanged(oldExpanded, "payload_collapse")
                        val oldHolder =
                            faqRecyclerView?.findViewHolderForAdapterPosition(oldExpanded) as? CategoryViewHolder
                        oldHolder?.let {
                            FaqCategoryAdapter.animateArrow(
                                it.expandIcon,
                                false
                            )
                        }
                    } else {
                        // Only when no row was expanded does the clicked row get the
                        // payload_expand payload.
                        adapter.notifyItemChanged(clickedPosition, "payload_expand")
                    }

                    // payload is the clicked row's CategoryViewHolder or null; its arrow is
                    // animated to the expanded state.
                    val headerHolder = payload as CategoryViewHolder?
                    headerHolder?.let {
                        FaqCategoryAdapter.animateArrow(
                            it.expandIcon,
                            true
                        )
                    }
                }

                // Hide the soft keyboard
                var act1: Activity? = null
                val currentActivity = adapter.activity
                if (currentActivity != null) {
                    act1 = currentActivity
                }
                act1?.let { safeActivity ->

                    val imm = safeActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val currentFocus: View? = safeActivity.currentFocus
                    // Without a focused view there is no window token to pass, so the keyboard is
                    // left alone.
                    if (currentFocus != null) {
                        imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                        currentFocus.clearFocus()
                    }
                }
            }

            3 -> {
                val adapter = adapter as PremiumGoodsAdapter
                val previous = adapter.selectedPosition

                val current = payload

                // Example: selected 0, click 2: rows 0 and 2 are rebound with select, and
                // clickListener gets selectedDetails if it is non-null. A click on the selected
                // row skips all of this.
                if (position != previous) {
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(previous, "select")
                    adapter.notifyItemChanged(adapter.selectedPosition, "select")
                    val plan = adapter.selectedDetails
                    if (plan != null) {
                        adapter.clickListener?.invoke(plan)
                    }
                }
                // Trigger selection callback
                if (adapter.clickListener != null) {
                    // Runs on every click, after any selection change, so a changed selection
                    // calls the listener twice; payload must be a non-null Pair or the cast
                    // throws.
                    adapter.clickListener?.invoke(current as Pair<*, *>)
                }
            }

            4 -> {
                val adapter = adapter as PayItemAdapter
                // notifyDataSetChanged rebinds every row, and onSelected runs only when the index
                // changes, so tapping the selected item again does nothing.
                if (adapter.selectedIndex != position) {
                    adapter.selectedIndex = position
                    adapter.notifyDataSetChanged()
                    adapter.onSelected(payload as ProductInfoItem)
                }
            }

            // Same update as type 4.
            5 -> {
                val adapter = adapter as PayItemAdapter
                if (adapter.selectedIndex != position) {
                    adapter.selectedIndex = position
                    adapter.notifyDataSetChanged()
                    adapter.onSelected(payload as ProductInfoItem)
                }
            }

            else -> {
                // Any type other than 0 to 5 lands here, so the adapter must be a
                // DiscountGoodsAdapter.
                val adapter = adapter as DiscountGoodsAdapter
                val previous = adapter.selectedIndex

                val selected = payload

                // Mirrors type 3 using selectedIndex, getSelectedDetails and listener: the
                // selected plan is reported on a change, then the clicked Pair on every click.
                if (position != previous) {
                    adapter.selectedIndex = position
                    adapter.notifyItemChanged(previous, "select")
                    adapter.notifyItemChanged(adapter.selectedIndex, "select")
                    val plan = adapter.getSelectedDetails()
                    if (plan != null) {
                        adapter.listener?.invoke(plan)
                    }
                }
                // Trigger selection callback
                if (adapter.listener != null) {
                    adapter.listener?.invoke(selected as Pair<*, *>)
                }
            }
        }
    }
}
