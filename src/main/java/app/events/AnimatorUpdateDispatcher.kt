/*
 * Routes each frame of a ValueAnimator to one of fourteen branches, picked by the kind fixed at
 * construction. Each branch casts target to the type its kind implies, so pairing a kind with the
 * wrong object throws ClassCastException on the first frame. Eight branches read animatedValue and
 * push it into the target; kind 1 ignores it; the rest hand the animator to a static helper.
 */
package app.events

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.animation.AsyncUpdateMode
import app.animation.CompositionDrawable
import app.ui.list.ScrubberBar
import com.pack.deeply.words.pages.activity.LaunchActivity
import com.pack.deeply.words.view.CustomSwitch
import com.pack.deeply.words.view.RippleScaleTextView
import com.pack.deeply.words.view.RotatingRingView
import com.pack.deeply.words.view.ScanSweepView
import com.pack.deeply.words.view.TabIndicatorView
import com.yandex.div.internal.widget.tabs.BaseIndicatorTabLayout

/**
 * kind is not range-checked, so any value above 12, or any negative one, falls through to the
 * TabIndicatorView branch.
 */
class AnimatorUpdateDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val panel = target as OverlayPanel
                val value = animation.animatedValue as Float
                panel.content.alpha = value
            }
            1 -> {
                val drawable = target as CompositionDrawable
                // A null asyncUpdates counts as AUTOMATIC, so only an explicit ENABLED takes the
                // invalidate path. Every other mode writes the animator's current progress
                // straight into compositionLayer, and nothing happens when that layer is null.
                if ((drawable.asyncUpdates ?: AsyncUpdateMode.AUTOMATIC) == AsyncUpdateMode.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.compositionLayer?.setProgress(drawable.animator.currentProgress())
                }
            }
            2 -> BaseIndicatorTabLayout.a(target as BaseIndicatorTabLayout, animation)
            3 -> {
                val indicator = target as ScrubberBar
                indicator.scrubberScale = animation.animatedValue as Float
                // Only seekBounds is invalidated, not the whole bar, so anything scrubberScale
                // affects must draw inside that rectangle to be refreshed.
                indicator.invalidate(indicator.seekBounds)
            }
            4 -> {
                // Unlike the float branches around it, this one needs an int-valued animator, for
                // example one built with ofInt.
                val progress = animation.animatedValue as Int
                (target as LaunchActivity).updateProgress(progress)
            }
            5 -> com.mbridge.msdk.config.component.animation.b_2.b(target as GradientDrawable, animation)
            6 -> com.mbridge.msdk.config.component.animation.b_2.e(target as TextView, animation)
            7 -> com.mbridge.msdk.config.component.animation.b_2.d(target as ImageView, animation)
            8 -> com.mbridge.msdk.config.component.animation.b_2.c(target as View, animation)
            9 -> {
                val thumbX = animation.animatedValue as Float
                val switch = target as CustomSwitch
                switch.thumbX = thumbX
                // invalidate() follows the write so the switch redraws with the new thumbX.
                switch.invalidate()
            }
            10 -> {
                val scale = animation.animatedValue as Float
                val text = target as RippleScaleTextView
                // Both axes get the same value, so the text scales uniformly about its pivot.
                text.scaleX = scale
                text.scaleY = scale
            }
            11 -> {
                // The value becomes View.rotation in degrees, so the animator's range sets how far
                // the ring turns.
                val angle = animation.animatedValue as Float
                (target as RotatingRingView).rotation = angle
            }
            12 -> {
                val sweepOffset = animation.animatedValue as Float
                val view = target as ScanSweepView
                view.sweepOffset = sweepOffset
                view.invalidate()
            }
            else -> {
                val position = animation.animatedValue as Float
                val view = target as TabIndicatorView
                view.indicatorPosition = position
                view.invalidate()
            }
        }
    }
}
