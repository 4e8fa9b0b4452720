package app.vpn

import android.view.View
import app.premium2.RuleItemAdapter
import app.premium2.RuleItemClickListener
import app.premium2.RuleItemViewHolder
import com.pack.deeply.words.R

/**
 * A deferred call picked by kind; kind 6 (the only one used) binds the rule row at position third
 * of adapter second into holder first.
 */
class DispatchTask(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : Runnable {
    override fun run() {
        val holder = first as RuleItemViewHolder
        val adapter = second as RuleItemAdapter
        // The list may have changed since the bind was posted.
        val info = adapter.currentList.getOrNull(third as Int) ?: return
        val binding = holder.binding
        binding.name.text = info.name
        // An installed app (type "2") shows its own icon; websites, sites and missing apps the default.
        val appIcon = if (info.type == "2") runCatching { holder.itemView.context.packageManager.getApplicationIcon(info.packageName) }.getOrNull() else null
        if (appIcon != null) binding.icon.setImageDrawable(appIcon) else RuleItemAdapter.loadIcon(binding.icon, R.drawable.icon_app_default)
        // The added lists (pending) offer removal, the others adding.
        binding.addBtn.visibility = if (adapter.pending) View.GONE else View.VISIBLE
        binding.deleteBtn.visibility = if (adapter.pending) View.VISIBLE else View.GONE
        binding.addBtn.setOnClickListener(RuleItemClickListener(adapter, info, 0))
        binding.deleteBtn.setOnClickListener(RuleItemClickListener(adapter, info, 1))
    }
}
