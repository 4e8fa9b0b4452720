/*
 * Wraps a binding object a_2, whose field c is cast to ConstraintLayout and becomes the row's item
 * view.
 */
package app.premium2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2

class DeviceDataViewHolder(val binding: a_2) : RecyclerView.ViewHolder(binding.c as ConstraintLayout)
