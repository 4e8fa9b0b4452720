/*
 * Supplies RecyclerView item decoration whose behavior is chosen by a private type that only the
 * two constructors set. A Map-built instance (type 0) sets per-side offsets from fixed keys for
 * every item, and the other constructor builds type 1, which acts only in onDraw. Every other
 * pairing of type and callback falls back to the ItemDecoration defaults, which add no offset and
 * draw nothing.
 */
package app.premium2

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OffsetDecoration private constructor(

    val type: Int,
    val context: Any

) : RecyclerView.ItemDecoration() {

    constructor(context: com.google.android.material.datepicker.j_2) : this(1, context) {
        com.google.android.material.datepicker.u_2.c(null)
        com.google.android.material.datepicker.u_2.c(null)
    }

    /**
     * Reads the keys LEFT, SPACE_RIGHT, SPACE_TOP and SPACE_BOTTOM.
     */
    constructor(context: Map<*, *>) : this(0, context)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (type) {
            0 -> {
                val context = context as Map<*, *>
                // A missing key gives 0 and a non-Int value makes the cast throw. Example: a map
                // of LEFT 8 and SPACE_TOP 4 gives left 8, top 4, and right and bottom 0.
                val left = context["LEFT"] as Int?
                outRect.left = left ?: 0
                val right = context["SPACE_RIGHT"] as Int?
                outRect.right = right ?: 0
                val top = context["SPACE_TOP"] as Int?
                outRect.top = top ?: 0
                val bottom = context["SPACE_BOTTOM"] as Int?
                outRect.bottom = bottom ?: 0
            }
            else -> {
                // Type 1 adds no offsets.
                super.getItemOffsets(outRect, view, parent, state)
            }

        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (type) {

            1 -> {

                // Without both this adapter and a GridLayoutManager the branch draws nothing.
                if (parent.getAdapter() is com.google.android.material.datepicker.w_2 && parent.getLayoutManager() is GridLayoutManager) {

                    val adapter = parent.adapter as com.google.android.material.datepicker.w_2
                    val layoutManager = parent.layoutManager as GridLayoutManager
                    // Drawing in this state always fails
                    throw NullPointerException()
                }

            }

            else -> {
                super.onDraw(c, parent, state)
            }

        }
    }


}
