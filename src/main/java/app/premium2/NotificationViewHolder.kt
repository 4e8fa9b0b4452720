/*
 * Pairs the notification row binding with its adapter, which the row's click handler is given.
 */
package app.premium2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.widget.ItemNotificationBinding

class NotificationViewHolder(
    val adapter: NotificationAdapter,
    val binding: ItemNotificationBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
