/*
 * Feeds a RecyclerView in one of two modes fixed at construction. Mode 0 lists settings rows whose
 * title, subtitle and icon arrays share one index, and mode 1 lists FAQ questions and colours the
 * text that matches the search query. The untyped fields host, items, details and entries change
 * meaning with mode, and every method casts them back according to mode, so a field holding the
 * wrong type fails at its first cast. Mode 0 rows can also collapse to zero size when
 * isOptionEnabled rejects their position.
 */
package app.ui.list

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.FaqItemClickLambda
import app.feature.FeatureFlagSet
import app.premium2.SearchQuestionViewHolder
import com.pack.deeply.words.R.color as ColorRes
import app.resources.LayoutRes
import unnamed.ClickDispatcher
import com.pack.deeply.words.pages.activity.FAQPageActivity
import com.pack.deeply.words.pages.bean.FAQItem

class FaqListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @JvmField
    val mode: Int

    // The settings owner in mode 0, the search query in mode 1.
    @JvmField
    var host: Any? = null

    /**
     * Mode 0: the row titles, whose length sets the row count. Mode 1: the FAQPageActivity, used
     * only to resolve the highlight colour.
     */
    @JvmField
    val items: Any?

    @JvmField
    val details: Any?

    @JvmField
    var entries: Any? = null

    // Mode 1's question click lambda, kept in details; ClickDispatcher calls it for a tapped result.
    val answers: FaqItemClickLambda
        get() = details as FaqItemClickLambda

    constructor(host: DispatchTarget, items: Array<String>, features: Array<Drawable?>) : super() {
        mode = 0
        this.host = host
        this.items = items
        this.details = arrayOfNulls<String>(items.size)
        this.entries = features
    }

    constructor(context: FAQPageActivity, onQuestionClick: FaqItemClickLambda) : super() {
        mode = 1
        this.items = context
        this.details = onQuestionClick
        this.entries = emptyList<FAQItem>()
        this.host = ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val target = host as DispatchTarget
                val holder = SettingsItemHolder(
                    target, LayoutInflater.from(target.context)
                        .inflate(ConnectController.exo_styled_settings_list_item, parent, false)
                )
                return holder
            }
            else -> {
                val holder = SearchQuestionViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutRes.item_faq_search_result, parent, false)
                )
                return holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val settingsHolder = holder as SettingsItemHolder
                // Rows that fail isOptionEnabled get zero-size layout params, so they take no
                // space yet keep their position and item id.
                if (isOptionEnabled(position)) {
                    settingsHolder.itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                } else {
                    settingsHolder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
                settingsHolder.titleText.text = (items as Array<String>)[position]
                val desc: String? = (details as Array<String?>)[position]
                val subtitle: TextView = settingsHolder.subtitleText
                if (desc == null) {
                    subtitle.visibility = View.GONE
                } else {
                    subtitle.text = desc
                }
                val drawable: Drawable? = (entries as Array<Drawable?>)[position]
                val icon: ImageView = settingsHolder.iconImage
                if (drawable == null) {
                    icon.visibility = View.GONE
                } else {
                    icon.setImageDrawable(drawable)
                }
            }
            else -> {
                val questionHolder = holder as SearchQuestionViewHolder
                val item = (entries as List<*>)[position] as FAQItem
                val textView: TextView = questionHolder.questionText
                val text = item.question
                val sub = this.host as String
                val result = SpannableString(text)
                // An empty query leaves the question uncoloured, which is the state the mode 1
                // constructor starts in.
                if (sub.isNotEmpty()) {
                    val lowerText = text.lowercase()
                    val lowerSub = sub.lowercase()

                    // Highlight every occurrence of the query, ignoring case.
                    var start = lowerText.indexOf(lowerSub, 0)
                    // Searching again from start + 1 rather than from the end of the match also
                    // catches overlapping hits: the query "aa" in "Aaa" colours spans starting at
                    // 0 and at 1.
                    while (start != -1) {
                        result.setSpan(
                            ForegroundColorSpan(
                                (items as FAQPageActivity).getColor(
                                    ColorRes.color_0DC003_00A74D
                                )
                            ), start, sub.length + start, 33
                        )
                        start = lowerText.indexOf(lowerSub, start + 1)
                    }
                }
                textView.text = result
                questionHolder.itemView.setOnClickListener(ClickDispatcher(2, this, item))
            }
        }
    }

    /**
     * Returns false for every position while the host's flags are null; otherwise position 0 needs
     * flag 13, position 1 needs both 30 and 29, and any other position is enabled.
     */
    fun isOptionEnabled(position: Int): Boolean {
        val target = host as DispatchTarget
        if (target.flags == null) return false
        when (position) {
            0 -> {
                if (!(target.flags as FeatureFlagSet).isAvailable(13)) {
                    return false
                }
            }

            1 -> {
                if (!(target.flags as FeatureFlagSet).isAvailable(30) || !(target.flags as FeatureFlagSet).isAvailable(
                        29
                    )
                ) {
                    return false
                }
            }
        }
        return true
    }

    override fun getItemCount(): Int {
        if (mode == 0) {
            return (this.items as Array<*>).size
        } else {
            return (this.entries as List<*>).size
        }
    }

    /**
     * Mode 0 uses the position itself as a stable id; mode 1 falls back to RecyclerView's default.
     */
    override fun getItemId(position: Int): Long {
        if (mode == 0) {
            return position.toLong()
        }
        return super.getItemId(position)
    }
}
