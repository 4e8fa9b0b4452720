/*
 * A Runnable whose constructor argument order picks its job: kind 0 passes parent and view to
 * rl3.a, while kind 1 starts an endless one-second linear slide of view across its container and
 * keeps the animator in the parent's tag map.
 */
package app.compat

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import yads.rl3

class ShimmerRunnable private constructor(
    val kind: Int,
    val view: View,
    val parent: ViewGroup
) : Runnable {
    constructor(parent: ViewGroup, view: View) : this(0, view, parent)
    constructor(view: View, parent: ViewGroup) : this(1, view, parent)

    override fun run() {
        when(kind) {
            0 -> rl3.a(parent, view)
            else -> {
                val containerWidth = (view.parent as View).width.toFloat()
                // Unmeasured views fall back to 40dp, so at density 2 the value 80.5 truncates to
                // 80 and translationX runs from -80 to containerWidth + 80.
                val shimmerWidth = if (view.width > 0) view.width.toFloat()
                else (40 * Resources.getSystem().displayMetrics.density + .5f).toInt()
                    .toFloat()
                val animator = ObjectAnimator.ofFloat(
                    view, "translationX",
                    -shimmerWidth, containerWidth + shimmerWidth
                )
                animator.duration = 1000L
                animator.repeatMode = ValueAnimator.RESTART
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.interpolator = LinearInterpolator()
                animator.start()

                // A tag that is not a map is replaced, and its old value is dropped.
                val tag = parent.tag as? MutableMap<String, Any> ?: LinkedHashMap<String, Any>().also { parent.tag = it }
                tag["shimmer:" + "shimmer_anim"] = animator
            }
        }
    }
}
