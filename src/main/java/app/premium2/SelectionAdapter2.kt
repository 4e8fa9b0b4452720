/*
 * Drives a single-choice list in one of several row styles chosen by mode: 0 is strings in a
 * staggered text row, 1 is Language entries, 2 is strings in a port option row, and 3 or any other
 * value is Pair rows of two texts. Every callback branches on mode, so the items, holder type and
 * listener type must match it, or the casts throw. The constructors that take items set mode,
 * items and listener together and turn on stable ids. Selection lives only in selectedIndex. The
 * select methods move it, notify the old and new rows (some with a payload that the payload-aware
 * onBindViewHolder turns into a narrow refresh), and then report to the listener.
 */
package app.premium2

import android.support.v4.media.session.b_2
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.IndexedClickAction
import app.binding.IconTextBinding
import language.Language
import app.layout.ItemLanguageBinding
import app.network.ActionCallback
import com.pack.deeply.words.R.color as ColorRes
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui2.CombinerFunction
import unnamed.ClickDispatcher
import unnamed.BottomDialog

class SelectionAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction; it picks the layout, binding and bind logic in every overridden
     * callback.
     */
    @JvmField
    val mode: Int

    /**
     * Leaves items unset and selectedIndex at 0. Items must be assigned before the list is shown,
     * and stable ids stay off.
     */
    constructor(mode: Int) : super() {
        this.mode = mode
    }

    /**
     * The element type depends on mode: String in 0 and 2, Language in 1, and Pair<CharSequence,
     * CharSequence> otherwise.
     */
    lateinit var items: List<Any?>

    /**
     * Typed Any because the mode 0 constructor stores a CombinerFunction and the mode 2 one an
     * ActionCallback. Each select method casts it to the type it expects.
     */
    @JvmField
    var listener: Any? = null

    /**
     * -1 (RecyclerView.NO_POSITION) means nothing is selected. Bind code compares each position
     * against it to pick icons and selected state.
     */
    @JvmField
    var selectedIndex: Int = 0

    val selectedItem: String?
        get() {
            // Yields null when nothing is selected or the index is past the end, for example index
            // 3 in a three-item list. The String? cast fits only modes 0 and 2.
            return if (selectedIndex >= 0 && (items ?: emptyList()).size > selectedIndex) {
                (items ?: emptyList())[selectedIndex] as String?
            } else {
                null
            }
        }

    constructor(items: List<String>, selected: String?, listener: ActionCallback) : super() {
        this.mode = 2
        this.items = items
        this.listener = listener
        // indexOfFirst gives -1 when selected is null or not in the list, so then no row starts
        // selected.
        selectedIndex = items.indexOfFirst { it == selected }
        // getItemId derives these ids from each string's hashCode.
        setHasStableIds(true)
    }

    constructor(items: List<Any?>, listener: CombinerFunction) : super() {
        this.mode = 0
        this.items = items
        this.listener = listener
        // Mode 0 starts with no row selected.
        selectedIndex = RecyclerView.NO_POSITION
        setHasStableIds(true)
    }

    /**
     * Full bind of a mode 0 row. Setting isSelected on both the row and the label lets state-based
     * drawables and colors follow the choice. The click listener is rebuilt each time, so a
     * recycled holder never keeps an old one.
     */
    fun bindItem(holder: GoodsTextViewHolder, position: Int) {
        val item = items[position] as String
        val isSelected = position == selectedIndex
        holder.label.text = item
        holder.itemView.isSelected = isSelected
        holder.label.isSelected = isSelected
        holder.itemView.setOnClickListener(ClickDispatcher(3, holder, holder.adapter))
    }

    /**
     * Used with the mode 2 ActionCallback. It ignores NO_POSITION and notifies without a payload,
     * so the affected rows rebind fully. It reports selectedItem even when the index did not
     * change.
     */
    fun setSelectedIndex(index: Int) {
        // 更新选中索引
        if (index == RecyclerView.NO_POSITION) return
        val previousSelected = selectedIndex
        selectedIndex = index
        if (previousSelected != selectedIndex) {
            // The old index is notified only while it is a valid position. For example, moving
            // from -1 to 2 refreshes row 2 alone.
            if (previousSelected in items.indices) {
                notifyItemChanged(previousSelected)
            }
            notifyItemChanged(selectedIndex)
        }
        (listener as ActionCallback).invoke(selectedItem)
    }

    /**
     * Uses the "select" payload, which only modes 1 and 3 handle as a partial update. The listener
     * gets the row's Language in mode 1 (the language screen's callback takes it) and the index in
     * the other modes.
     */
    fun selectIndex(index: Int) {
        val oldSelectedIndex = selectedIndex
        // Reselecting the current index does nothing, not even a listener call.
        if (index == oldSelectedIndex) {
            return
        }
        selectedIndex = index
        // -1 equals NO_POSITION, and each side is notified only if it is a real position. Going
        // from 2 to 5 refreshes rows 2 and 5, while going from -1 to 5 refreshes only row 5.
        if (oldSelectedIndex != -1) {
            notifyItemChanged(oldSelectedIndex, "select")
        }
        if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex, "select")
        }
        (listener as ActionCallback?)?.invoke(if (mode == 1) items[index] else index)
    }

    /**
     * 根据数据索引选择项目
     * @param index 需要选择的项目在数据集的索引
     */
    fun selectItemAt(index: Int) {
        // Out-of-range indices and a repeat of the current index are ignored without calling the
        // listener.
        if (index < 0 || index >= items.size) return
        if (selectedIndex == index) return
        val oldIndex = selectedIndex
        selectedIndex = index
        
        // 使用payload更新，只改变某种程度样式无需重新绑定数据
        if (oldIndex != RecyclerView.NO_POSITION) {
            // Only mode 0's partial bind reads PAYLOAD_SELECTION.
            notifyItemChanged(oldIndex, PAYLOAD_SELECTION)
        }
        notifyItemChanged(selectedIndex, PAYLOAD_SELECTION)
        
        // This cast fits only the mode 0 constructor's CombinerFunction, which gets the new index
        // and its item.
        val clickAction = listener as CombinerFunction
        clickAction.invoke(selectedIndex, items[selectedIndex])
    }

    /**
     * Every mode reports the full size of items.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> {
                items.size
            }

            1 -> {
                items.size
            }

            2 -> {
                items.size
            }

            else -> {
                items.size
            }
        }
    }

    /**
     * Every branch but mode 0 checks each b_2.m result for null in turn. It throws
     * NullPointerException naming the first view whose result was null, through missingId, which
     * is reassigned before each lookup.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                // Mode 0 hands the inflated view straight to GoodsTextViewHolder together with the
                // adapter.
                return GoodsTextViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(
                        LayoutRes.item_horizontal_staggered,
                        parent,
                        false
                    )
                )
            }

            1 -> {
                // Inflated with no parent, so the root gets no layout params. They are set to
                // MATCH_PARENT by WRAP_CONTENT below so the row fills the width.
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_language, null, false)
                var missingId = ViewIds.item_language_line
                val line = b_2.m<View>(missingId, view)
                if (line != null) {
                    missingId = ViewIds.item_language_name
                    val name = b_2.m(missingId, view) as AppCompatTextView?
                    if (name != null) {
                        missingId = ViewIds.item_language_select
                        val select = b_2.m(missingId, view) as AppCompatImageView?
                        if (select != null) {
                            val root = view as RelativeLayout
                            val binding = ItemLanguageBinding()
                            binding.target = root
                            binding.line = line
                            binding.menuItems = name
                            binding.menuMap = select
                            root.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            return LanguageViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {
                // Inflated against the parent so the row keeps its own layout params; RecyclerView
                // attaches it later.
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_port_option, parent, false)
                var missingId = ViewIds.radio
                val radio = b_2.m(missingId, view) as AppCompatImageView?
                if (radio != null) {
                    missingId = ViewIds.tvPort
                    val port = b_2.m(missingId, view) as TextView?
                    if (port != null) {
                        val layout = view as ConstraintLayout
                        val binding = com.velvovik.adapters.exchange.rendering.sdk.b_2(
                            layout, radio, port, 10
                        )
                        return PayListViewHolder(this, binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Covers mode 3 and any other mode. Like mode 1, it has no parent, so layout
                // params are set after the binding is built.
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_protocol, null, false)
                var missingId = ViewIds.item_content
                val content = b_2.m(missingId, view) as AppCompatTextView?
                if (content != null) {
                    missingId = ViewIds.item_language_line
                    val line = b_2.m<View>(missingId, view)
                    if (line != null) {
                        missingId = ViewIds.item_name
                        val name = b_2.m(missingId, view) as AppCompatTextView?
                        if (name != null) {
                            missingId = ViewIds.item_select
                            val select = b_2.m(missingId, view) as AppCompatImageView?
                            if (select != null) {
                                val layout = view as ConstraintLayout
                                val binding = IconTextBinding(layout, content, line, name, select)
                                layout.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                return BindingViewHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * Modes 0 and 2 hash the row's string, so equal strings share an id. Other modes fall back to
     * the base implementation, which returns RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return when (mode) {
            0 -> {
                (items[position] as String).hashCode().toLong()
            }

            2 -> {
                (items[position] as String).hashCode().toLong()
            }

            else -> {
                super.getItemId(position)
            }
        }
    }

    /**
     * Full bind. The payload overload below reaches it through super when it has no narrower
     * update to make.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                bindItem(holder as GoodsTextViewHolder, position)
            }

            1 -> {
                // The IndexedClickAction captures the position at bind time, so it is recreated on
                // every bind.
                val _v = holder as LanguageViewHolder
                (_v.binding.menuMap as AppCompatImageView).setImageResource(
                    if (selectedIndex == position) DrawableResources.ic_selected else DrawableResources.ic_unselect
                )
                val mapName = items[position] as Language
                BottomDialog.setDebouncedClickListener(
                    _v.binding.target as RelativeLayout,
                    IndexedClickAction(position, 3, this)
                )
                (_v.binding.menuItems as AppCompatTextView).text = mapName.name
            }

            2 -> {
                // The row and its icon each get a PortClickListener from the holder's listener.
                // They differ only in the last argument: 0 for the row and 1 for the icon.
                val _v = holder as PayListViewHolder
                val mBean = this.items[position] as String
                val b = position == this.selectedIndex
                val bind = _v.binding
                (bind.d as AppCompatImageView).setImageResource(
                    if (b) DrawableResources.ic_selected else DrawableResources.ic_unselect
                )
                (bind.e as TextView).text = mBean
                (bind.c as ConstraintLayout).setOnClickListener(PortClickListener(_v.listener, _v, 0))
                (bind.d as AppCompatImageView).setOnClickListener(PortClickListener(_v.listener, _v, 1))
            }

            else -> {
                val _v = holder as BindingViewHolder
                _v.binding.iconView.setImageResource(
                    if (selectedIndex == position) DrawableResources.ic_selected else DrawableResources.ic_unselect
                )
                BottomDialog.setDebouncedClickListener(_v.binding.root, IndexedClickAction(position, 6, this))

                // first fills the subtitle view and second fills the title view.
                val mItem = items[position] as Pair<CharSequence, CharSequence>
                _v.binding.subtitleView.text = mItem.first
                _v.binding.titleView.text = mItem.second

                // The first row colors its bracketed part. For "Free (7 days)", indexOf gives 5
                // and 12, so the span covers 5 up to 13, which is "(7 days)". If either bracket is
                // missing, the bounds are invalid and setSpan throws. runCatching then leaves the
                // text uncolored.
                if (position == 0) {
                    val content = mItem.first
                    val spannableString = SpannableString(content)
                    runCatching {
                        spannableString.setSpan(
                            ForegroundColorSpan(_v.binding.root.context.getColor(ColorRes.color_0DC003_00A74D)),
                            spannableString.indexOf("("),
                            spannableString.indexOf(")") + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Replaces the plain subtitle set above, for row 0 only.
                    _v.binding.subtitleView.text = spannableString
                }
            }
        }
    }

    /**
     * RecyclerView passes an empty list when no payload applies. Several payloads can arrive
     * together when notifications are merged, which is why the branches loop or use contains.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (mode) {
            0 -> {
                val viewHolder = holder as GoodsTextViewHolder
                // Only the selected flags are redone when PAYLOAD_SELECTION is present; any other
                // payload falls back to a full bindItem.
                if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_SELECTION)) {
                    val isSelected = position == selectedIndex
                    viewHolder.itemView.isSelected = isSelected
                    viewHolder.label.isSelected = isSelected
                } else {
                    bindItem(viewHolder, position)
                }
            }

            1 -> {
                if (payloads.isEmpty()) {
                    // The base Adapter implementation calls the two-argument onBindViewHolder,
                    // which gives a full bind.
                    super.onBindViewHolder(holder, position, payloads)
                } else {
                    val _v = holder as LanguageViewHolder
                    for (payload in payloads) {
                        // Only "select" is acted on; other payloads leave the row as it was.
                        if (payload == "select") {
                            (_v.binding.menuMap as AppCompatImageView).setImageResource(
                                if (selectedIndex == position) DrawableResources.ic_selected else DrawableResources.ic_unselect
                            )
                        }
                    }
                }
            }

            2 -> {
                // Mode 2 has no partial path, so every notification rebinds the row fully.
                super.onBindViewHolder(holder, position, payloads)
            }

            3 -> {
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads)
                } else {
                    val _v = holder as BindingViewHolder
                    for (payload in payloads) {
                        if (payload == "select") {
                            _v.binding.iconView.setImageResource(
                                if (selectedIndex == position) DrawableResources.ic_selected else DrawableResources.ic_unselect
                            )
                        }
                    }
                }
            }

            else -> {
                // Any other mode always gets a full bind, even for "select".
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    companion object {
        /**
         * Sent by selectItemAt and matched by equality in mode 0's partial bind.
         */
        const val PAYLOAD_SELECTION = "payload_selection"
    }
}
