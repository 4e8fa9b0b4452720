/*
 * Forwards animator callbacks to one of several unrelated targets, with kind choosing both the
 * branch and the type that target is cast to. A target that is not of the type its kind expects
 * makes the cast throw ClassCastException. Most of the work happens on end, where kinds 0 to 7
 * each have a branch and every other value goes to the side sheet branch. Cancel handles only kind
 * 6 and start handles only kind 5; every other kind falls back to AnimatorListenerAdapter's empty
 * defaults.
 */
package app.events

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.fragment.app.FragmentActivity
import callbacks.RuleType
import com.velvovik.internal.integration.IntegrationPageActivity
import com.velvovik.internal.integration.i_2
import com.velvovik.sdk.android.R
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.checkbox.b_2
import com.google.android.material.sidesheet.SideSheetBehavior
import drawables.BannerAnimator
import motion.AnimatedTarget
import widgets.UpdateBlock
import java.lang.ref.Reference
import java.util.ArrayList

/**
 * kind is fixed at construction, so one instance always takes the same branch in every callback;
 * any value outside 0 to 7 reaches the SideSheetBehavior branch of onAnimationEnd.
 */
public class FaqSettingsHolder(public val target: Any, public val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animator: Animator) {
        when (this.kind) {
            // Cancel clears the same two fields that kind 6 clears on end, so a cancelled
            // animation leaves the layout in the same state as a finished one.
            6 -> {
                val layout: ActionBarOverlayLayout = this.target as ActionBarOverlayLayout
                layout.x = null
                layout.l = false
            }
            else -> super.onAnimationCancel(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (this.kind) {
            0 -> {
                val holder: AnimationHolder = this.target as AnimationHolder
                // State is reset before loopAnimator starts, so each new pass begins from the
                // reset state and the end of one pass starts the next.
                holder.resetState()
                holder.loopAnimator.start()
            }
            1 -> {
                val activity: FragmentActivity? = (this.target as i_2).getActivity()
                val pageActivity: IntegrationPageActivity? = activity as? IntegrationPageActivity
                // The close view is shown only when the fragment has an activity and that activity
                // is an IntegrationPageActivity; otherwise nothing happens.
                if (pageActivity != null) {
                    pageActivity.findViewById<View>(R.id.cas_ip_close).setVisibility(View.VISIBLE)
                }
            }
            2 -> {
                (this.target as HideBottomViewOnScrollBehavior<*>).h = null
            }
            3 -> {
                val behavior: BottomSheetBehavior<*> = this.target as BottomSheetBehavior<*>
                behavior.j(5)
                // W is a Reference, so the reference and its referent are both checked before
                // asking for layout; the referent is read again for the call itself.
                val reference: Reference<*>? = behavior.W
                if (reference != null && reference.get() != null) {
                    (behavior.W.get() as View).requestLayout()
                }
            }
            4 -> {
                (this.target as AnimatedTarget).end()
                // The listener removes itself after end(), so it acts once and later runs of this
                // animator do not call end() again.
                animator.removeListener(this)
            }
            5 -> {
                val drawable: BannerAnimator = this.target as BannerAnimator
                // Callbacks are copied first, so the loop walks a fixed snapshot even if the list
                // changes while tints are applied.
                val list: ArrayList<Any?> = ArrayList<Any?>(drawable.callbacks)
                val size: Int = list.size
                var i: Int = 0
                while (i < size) {
                    // Each callback whose checkBox.p is non-null applies its tint list, so with
                    // several callbacks the last non-null one wins; with none the tint is left as
                    // it was.
                    val tintList: ColorStateList? = (list.get(i) as RuleType).checkBox.p
                    if (tintList != null) {
                        drawable.setTintList(tintList)
                    }
                    ++i
                }
            }
            6 -> {
                val layout: ActionBarOverlayLayout = this.target as ActionBarOverlayLayout
                layout.x = null
                layout.l = false
            }
            7 -> {
                val block: UpdateBlock = this.target as UpdateBlock
                // Both the view's translation and the block's own offset go back to zero, so the
                // two stay in step.
                block.contentView.setTranslationY(0.0f)
                block.applyOffset(0.0f)
            }
            else -> {
                // Every kind outside 0 to 7 lands here, including any value not listed.
                val behavior: SideSheetBehavior<*> = this.target as SideSheetBehavior<*>
                behavior.a(5)
                val reference: Reference<*>? = behavior.p
                if (reference != null && reference.get() != null) {
                    (behavior.p.get() as View).requestLayout()
                }
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (this.kind) {
            5 -> {
                val drawable: BannerAnimator = this.target as BannerAnimator
                val list: ArrayList<Any?> = ArrayList<Any?>(drawable.callbacks)
                val size: Int = list.size
                var i: Int = 0
                while (i < size) {
                    // During the animation the tint is a single color: p's color for the state set
                    // t, or p's default color when no state in t matches. On end the whole state
                    // list is applied instead.
                    val checkBox: b_2 = (list.get(i) as RuleType).checkBox
                    val tintList: ColorStateList? = checkBox.p
                    if (tintList != null) {
                        drawable.setTint(tintList.getColorForState(checkBox.t, tintList.getDefaultColor()))
                    }
                    ++i
                }
            }
            else -> super.onAnimationStart(animator)
        }
    }
}
