/*
 * Holds a b_2 binding whose c member, cast to ConstraintLayout, is the item view.
 */
package app.premium2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.adapters.exchange.rendering.sdk.b_2

class SdkBindingHolder(val binding: b_2) : RecyclerView.ViewHolder(binding.c as ConstraintLayout)
