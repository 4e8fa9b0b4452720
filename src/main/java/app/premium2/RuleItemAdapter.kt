/*
 * Backs a rule list with a ListAdapter that diffs RuleItemInfo items through RuleItemDiffCallback.
 * onCreateViewHolder inflates item_add_rule, checks its four child views and wraps them in an
 * AddRuleItemBinding inside a RuleItemViewHolder. onBindViewHolder hands the holder, this adapter
 * and the position to a DispatchTask. RuleItemClickListener reads the constructor's clickListener
 * and casts its value to the fragment that owns the rule lists.
 */
package app.premium2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.work.AppContextHolder
import app.support.AddImageBinding
import app.vpn.DispatchTask
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.bean.RuleItemInfo
import com.pack.deeply.words.view.RippleScaleTextView
import viewbinding.AddRuleItemBinding

class RuleItemAdapter(private val context: Context, val clickListener: AddImageBinding): ListAdapter<RuleItemInfo, RuleItemViewHolder>(
    RuleItemDiffCallback()
) {

    var pending = false
    companion object {
        @JvmStatic
        fun loadIcon(view: ImageView, resId: Int) {
            val request = Glide.with(AppContextHolder.getContext()).load(resId)
            request.transition(DrawableTransitionOptions.withCrossFade())
                .transform(CenterCrop())
                .error(R.drawable.icon_app_default).into(view)
        }
    }

    override fun onBindViewHolder(holder: RuleItemViewHolder, position: Int) {
        // The task is posted to the item view's message queue, so binding runs later on the main
        // thread rather than inside this call.
        holder.itemView.post(DispatchTask(holder, this, position, 6))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_rule, parent, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = R.id.add_btn
        val addBtn = android.support.v4.media.session.b_2.m(id, view) as AppCompatImageButton?
        if (addBtn != null) {
            id = R.id.delete_btn
            val deleteBtn = android.support.v4.media.session.b_2.m(id, view) as RippleScaleTextView?
            if (deleteBtn != null) {
                id = R.id.icon
                val icon = android.support.v4.media.session.b_2.m(id, view) as AppCompatImageView?
                if (icon != null) {
                    id = R.id.name
                    val name = android.support.v4.media.session.b_2.m(id, view) as AppCompatTextView?
                    if (name != null) {
                        val binding = AddRuleItemBinding(view as ConstraintLayout, addBtn, deleteBtn, icon, name, 2)
                        return RuleItemViewHolder(this, binding)
                    }
                }
            }
        }
        // Reached when any check above fails; id still holds the id of the view that failed, and
        // getResourceName turns it into a readable name for the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
