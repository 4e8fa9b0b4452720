package util

import android.view.View
import unnamed.BottomDialog

/** A debounced click listener (BottomDialog.setDebouncedClickListener). */
fun View.onClick(listener: View.OnClickListener) = BottomDialog.setDebouncedClickListener(this, listener)

/** A debounced click that runs [block]. */
fun View.onClick(block: () -> Unit) = onClick(View.OnClickListener { block() })
