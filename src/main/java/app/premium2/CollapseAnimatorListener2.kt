/*
 * Finishes a collapse animation on a category's nested RecyclerView by restoring its wrap-content
 * height and full opacity. It then clears the adapter's remembered expanded position, but only if
 * that position still belongs to this holder.
 */
package app.premium2

import android.animation.Animator
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

internal class CollapseAnimatorListener2(
    private val holder: CategoryViewHolder,
    private val adapter: FaqCategoryAdapter,
    private val recyclerView: RecyclerView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        recyclerView.alpha = 1f

        // A holder that is no longer bound reports NO_POSITION. The check keeps it from matching a
        // previousExpandedPosition that is itself NO_POSITION.
        val currentPosition = holder.adapterPosition
        if (currentPosition != RecyclerView.NO_POSITION && adapter.previousExpandedPosition == currentPosition) {
            adapter.previousExpandedPosition = RecyclerView.NO_POSITION
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

}
