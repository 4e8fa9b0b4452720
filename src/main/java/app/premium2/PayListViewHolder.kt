/*
 * Holds one RecyclerView row whose root view is binding.c cast to ConstraintLayout, together with
 * a SelectionAdapter2 kept as listener.
 */
package app.premium2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.adapters.exchange.rendering.sdk.b_2

class PayListViewHolder(
    val listener: SelectionAdapter2,
    val binding: b_2
) : RecyclerView.ViewHolder(binding.c as ConstraintLayout)
