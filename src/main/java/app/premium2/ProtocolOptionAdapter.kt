/*
 * Lists protocol options with a single selected position and, for the "HTTP" option, an editable
 * domain field. The constructor picks the starting selection from initialType and may seed the
 * HTTP item's domain, writing into the caller's items list. Each bind draws the row and replaces
 * the holder's DomainTextWatcher with a new one, so edits write back into items and reach
 * domainChangeListener. Each bind also attaches an OptionClickListener. setSelectedPosition moves
 * the selection, refreshes the old and new rows and reports the new item to selectionListener.
 */
package app.premium2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import android.support.v4.media.session.b_2
import app.io.FileHandle
import com.pack.deeply.words.R.color as ColorRes
import app.resources.DrawableResources
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.EventBundleLambda
import app.ui2.ProtocolOptionCallback
import com.pack.deeply.words.pages.activity.ProtocolOptionActivity
import com.pack.deeply.words.pages.bean.ProtocolOptionItem
import androidx.core.content.ContextCompat

class ProtocolOptionAdapter(val activity: ProtocolOptionActivity, val items: ArrayList<ProtocolOptionItem>, initialType: String?, private val defaultDomain: String?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changed from outside only through setSelectedPosition, which keeps the row refreshes and the
     * listener call in step.
     */
    var selectedPosition = 0
        private set
    internal var selectionListener: ProtocolOptionCallback? = null
    var domainChangeListener: EventBundleLambda? = null

    init {
        // The type match ignores case, so initialType "grpc" selects a "gRPC" item; a null or
        // unmatched type falls back to row 0.
        selectedPosition = items.indexOfFirst { it.type.equals(initialType, ignoreCase = true) }.takeIf { it >= 0 } ?: 0
        // Unlike the selection match, this lookup needs the exact type "HTTP"; a null or blank
        // defaultDomain leaves that item's domain unchanged.
        val httpIndex = items.indexOfFirst { it.type == "HTTP" }
        if (httpIndex >= 0 && !defaultDomain.isNullOrBlank()) {
            items[httpIndex] = items[httpIndex].copy(domain = defaultDomain)
        }
    }

    fun setSelectedPosition(pos: Int) {
        // Reselecting the current row does nothing, so the listener is not called again.
        if (pos == selectedPosition) return
        val previousPos = selectedPosition
        selectedPosition = pos
        // The old position is range-checked before its refresh; the new one is not, and items[pos]
        // throws for an index outside the list.
        if (previousPos >= 0 && previousPos < items.size) {
            notifyItemChanged(previousPos)
        }
        notifyItemChanged(selectedPosition)
        selectionListener?.invoke(items[selectedPosition], selectedPosition)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against parent without attaching, so the view receives layout params from the
        // parent.
        val view = LayoutInflater.from(activity).inflate(LayoutRes.item_protocol_option, parent, false)
        // Each lookup sets id first, so the exception below names the first view that is missing.
        var id = ViewIds.divider_line
        val dividerLine = b_2.m<View>(id, view)
        if (dividerLine != null) {
            id = ViewIds.domain_edit
            val domainEdit = b_2.m<AppCompatEditText>(id, view)
            if (domainEdit != null) {
                id = ViewIds.item_content
                val itemContent = b_2.m<AppCompatTextView>(id, view)
                if (itemContent != null) {
                    id = ViewIds.item_name
                    val itemName = b_2.m<AppCompatTextView>(id, view)
                    if (itemName != null) {
                        id = ViewIds.item_select
                        val itemSelect = b_2.m<AppCompatImageView>(id, view)
                        if (itemSelect != null) {
                            id = ViewIds.iv_diamond
                            val ivDiamond = b_2.m<AppCompatImageView>(id, view)
                            if (ivDiamond != null) {
                                val binding = FileHandle(
                                    dividerLine, domainEdit, itemSelect, ivDiamond, itemContent, itemName,
                                    view as ConstraintLayout
                                )
                                return ProtocolOptionViewHolder(this, binding)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderView = holder as ProtocolOptionViewHolder
        val item = items[position]
        val isSelected = position == selectedPosition
        val adapter = holderView.adapter
        val context = adapter.activity
        val binding = holderView.binding

        // Row 0 shows the auto_recommended string instead of its type, with the text from "("
        // through ")" coloured.
        if (position == 0) {
            binding.dividerLine.isVisible = false
            val ssb = SpannableString(context.getString(StringResourceIds.auto_recommended))
            // Highlight the parenthesised part of the label
            runCatching {
                val parentheses = ssb.toString()
                val start = parentheses.indexOf("(")
                val end = parentheses.indexOf(")") + 1
                // For a label like "A (B)", start is 2 and end is 5, which colours "(B)". If ")"
                // is missing, end becomes 0 and the range is empty, and any exception is
                // swallowed.
                if (start in 0..<end && end <= ssb.length) {
                    ssb.setSpan(ForegroundColorSpan(binding.root.context.getColor(ColorRes.color_0DC003_00A74D)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.itemName.text = ssb
        } else {
            binding.itemName.text = item.type
        }

        binding.itemContent.text = item.description
        // The diamond icon marks gRPC and HTTP Upgrade, compared without case.
        binding.ivDiamond.isVisible = item.type.equals("gRPC", true) || item.type.equals("HTTP Upgrade", true)
        binding.itemSelect.setImageDrawable(ContextCompat.getDrawable(context, if (isSelected) DrawableResources.ic_selected else DrawableResources.ic_unselect))
        binding.dividerLine.isVisible = position != 0

        val isHttp = item.type == "HTTP"
        val domainEdit = binding.domainEdit
        domainEdit.isVisible = isHttp
        // Removing the previous watcher first stops watchers piling up on a recycled field and
        // keeps the setText below from firing domainChangeListener.
        holderView.domainWatcher?.let(domainEdit::removeTextChangedListener)
        holderView.domainWatcher = null

        if (isHttp) {
            val currentText = item.domain.orEmpty()
            // setText runs only when the text differs, so a rebind keeps the user's cursor; when
            // it does run, the caret goes to the end.
            if (domainEdit.text?.toString() != currentText) {
                domainEdit.setText(currentText)
                domainEdit.setSelection(currentText.length)
            }
            // Attached after setText, so only later edits reach items and domainChangeListener.
            val watcher = DomainTextWatcher(holderView, adapter)
            domainEdit.addTextChangedListener(watcher)
            holderView.domainWatcher = watcher
        } else {
            domainEdit.isVisible = false
            domainEdit.onFocusChangeListener = null
        }

        // A new listener is made on each bind, holding this position and item.
        binding.root.setOnClickListener(OptionClickListener(adapter, item, holderView, position))
    }
}
