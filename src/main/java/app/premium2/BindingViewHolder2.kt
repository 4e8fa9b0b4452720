/*
 * Keeps a binding for a RecyclerView row and uses its c, cast to LinearLayout, as the row's item
 * view.
 */
package app.premium2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder2(

     val binding: com.velvovik.adapters.exchange.rendering.sdk.b_2

) : RecyclerView.ViewHolder(binding.c as LinearLayout)
