package app.premium2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewbinding.AddRuleItemBinding

/**
 * ViewHolder to hold the View in the RecyclerView for Adding Sites and User Apps
 */
class RuleItemViewHolder(private val adapter: RuleItemAdapter, val binding: AddRuleItemBinding):
    RecyclerView.ViewHolder(binding.root as ConstraintLayout)
