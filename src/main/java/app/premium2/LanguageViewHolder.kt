/*
 * Holds a language row binding whose target must be a RelativeLayout.
 */
package app.premium2

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.layout.ItemLanguageBinding

class LanguageViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.target as RelativeLayout)
