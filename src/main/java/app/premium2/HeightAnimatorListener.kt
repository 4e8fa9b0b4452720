/*
 * Applies each animated Int as a view height. Types 0 and 1 treat the target as a RecyclerView,
 * set its height directly and fade its alpha in step with the ratio of current to target height.
 * Any other type writes the height back through setLayoutParams and switches to wrap content once
 * the target height is reached.
 */
package app.premium2

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.math.MathUtils

class HeightAnimatorListener(val target:View, val targetHeight:Int, val type:Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            0 -> {
                val value = animation.getAnimatedValue() as Int
                val view = target as RecyclerView
                view.getLayoutParams().height = value
                view.requestLayout()
                // For example, a value of 150 against a target of 300 gives alpha 0.5. The clamp
                // keeps alpha within 0 to 1 even when values go past the target.
                view.setAlpha(MathUtils.clamp(value.toFloat() / targetHeight, 0f, 1f))
            }
            1 -> {
                val value = animation.getAnimatedValue() as Int
                val view = target as RecyclerView
                view.getLayoutParams().height = value
                view.requestLayout()
                view.setAlpha(MathUtils.clamp(value.toFloat() / targetHeight, 0f, 1f))
            }
            else -> {
                val value = animation.getAnimatedValue() as Int
                val params = target.getLayoutParams()
                // -2 is WRAP_CONTENT. After the last frame the view can therefore follow its
                // content instead of staying at a fixed height.
                params.height = if (value == targetHeight) -2 else value
                target.setLayoutParams(params)
            }
        }
    }
}
