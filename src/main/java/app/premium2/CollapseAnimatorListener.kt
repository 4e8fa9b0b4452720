/*
 * Finishes a collapse animation. When it ends, the question list is hidden, its height goes back
 * to wrap content and its alpha back to 1, so a later expand starts from a normal state. Then the
 * previously expanded row, if there is one, is rebound with the "payload_expand" payload.
 */
package app.premium2

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CollapseAnimatorListener(holder: CategoryViewHolder, val adapter: FaqCategoryAdapter, val list: RecyclerView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        list.setVisibility(View.GONE)
        list.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
        list.setAlpha(1f)
        // 通知适配器恢复展开状态
        if (adapter.previousExpandedPosition != -1){
            adapter.notifyItemChanged(adapter.previousExpandedPosition,"payload_expand")
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
