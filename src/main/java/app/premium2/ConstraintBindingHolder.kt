/*
 * Holds an AddImageBinding whose root must be a ConstraintLayout, or the cast throws.
 */
package app.premium2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.support.AddImageBinding

class ConstraintBindingHolder(val binding: AddImageBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout)
