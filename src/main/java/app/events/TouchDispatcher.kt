/*
 * Handles touch events for ten listener kinds chosen at construction, casting target to the type
 * each kind expects. Kinds 0, 4 and 7 hold their own logic: a tap-interval check around a dropdown
 * toggle, a drag-to-dismiss sheet on ServerActivity, and a press-scale effect. The remaining kinds
 * pass view and event to a static helper and return its answer. The return value tells Android
 * whether the event was consumed. Kinds 0 and 7 always return false, so the view's own handling
 * still runs, while kind 4 consumes down, move, up and cancel.
 */
package app.events

import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import app.dispatch3.SwitchRunnable
import app.resources.ViewIds
import com.bytedance.sdk.openadsdk.common.tpx
import com.chartboost.sdk.impl.hh
import com.chartboost.sdk.impl.v2_2
import com.pack.deeply.words.pages.activity.ServerActivity
import com.pack.deeply.words.view.RippleScaleTextView
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.vungle.ads.internal.r1
import com.yandex.div.core.view2.divs.DivActionBinder
import com.yandex.div.core.view2.divs.DivSelectBinder

/**
 * Any kind outside 0 to 8 lands in the final branch and needs a Function2 target.
 */
class TouchDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val panel = target as DropdownAction
                if (event.action == MotionEvent.ACTION_UP) {
                    // dt counts from the end of the previous toggle, because lastTapTime is set
                    // after it. A second UP 200 ms later enters toggleDropdown with popupShown
                    // still true, while one 450 ms later clears it first. Either way it ends true.
                    val dt = System.currentTimeMillis() - panel.lastTapTime
                    // A gap outside 0 to 300 ms clears popupShown before the toggle. A negative gap
                    // from a clock change counts as outside.
                    if (dt !in 0..300L) {
                        panel.popupShown = false
                    }
                    panel.toggleDropdown()
                    panel.popupShown = true
                    panel.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
            1 -> return v2_2.a(target as hh, view, event)
            2 -> return r1.a(target as r1, view, event)
            3 -> return com.vungle.ads.internal.ui.view.k.a(target as com.vungle.ads.internal.ui.view.k, view, event)
            4 -> {
                val page = target as ServerActivity
                // With no binding the event is not consumed.
                val binding = page.binding ?: return false
                val sheet = binding.root
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // rawY is screen-relative, so the sheet's own translation does not skew
                        // the measured travel.
                        page.touchStartY = event.rawY
                        page.velocityTracker?.recycle()
                        // A tracker left from an earlier gesture is recycled before a new one is
                        // obtained, and any running sheet animation is cancelled so the finger
                        // takes over.
                        page.velocityTracker = VelocityTracker.obtain().apply { addMovement(event) }
                        sheet.animate().cancel()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        page.velocityTracker?.addMovement(event)
                        val travel = event.rawY - page.touchStartY
                        // Upward drags are clamped, so the sheet only moves down from rest. A
                        // finger 40 px above its start leaves translationY at 0.
                        sheet.translationY = if (travel < 0f) 0f else travel
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        page.velocityTracker?.addMovement(event)
                        // 1000 gives yVelocity in pixels per second, the unit dragThreshold is
                        // compared in.
                        page.velocityTracker?.computeCurrentVelocity(1000)
                        val velocity = page.velocityTracker?.yVelocity ?: 0f
                        page.velocityTracker?.recycle()
                        page.velocityTracker = null
                        // There are three outcomes. An UP on the status bar with the sheet short
                        // of flingThreshold finishes the page. A CANCEL, or an UP short of
                        // serverTypeLazy with velocity below dragThreshold, springs back in 180
                        // ms. Any other UP slides the sheet down by its full height in 160 ms,
                        // then runs SwitchRunnable kind 3. The thresholds must be Number values or
                        // the casts throw.
                        if (event.actionMasked == MotionEvent.ACTION_UP &&
                            sheet.translationY < (page.flingThreshold as Number).toInt() &&
                            view.id == ViewIds.server_statusBar
                        ) {
                            page.finish()
                        } else if (
                            event.actionMasked != MotionEvent.ACTION_UP ||
                            (sheet.translationY < (page.serverTypeLazy as Number).toFloat() &&
                                velocity < (page.dragThreshold as Number).toFloat())
                        ) {
                            sheet.animate().translationY(0f).setDuration(180).start()
                        } else {
                            sheet.animate().translationY(sheet.height.toFloat()).setDuration(160)
                                .withEndAction(SwitchRunnable(page, 3)).start()
                        }
                    }
                    else -> return false
                }
                return true
            }
            5 -> return tpx.e(target as tpx, view, event)
            6 -> return AndroidWebViewContainer.a(target as AndroidWebViewContainer, view, event)
            7 -> {
                val text = target as RippleScaleTextView
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A press animates from normalScale to pressedScale with haptic feedback.
                        // UP or CANCEL animates back, so a cancelled press does not leave the text
                        // scaled, and moves are ignored.
                        text.animateScale(text.normalScale, text.pressedScale)
                        text.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> text.animateScale(text.pressedScale, text.normalScale)
                }
                return false
            }
            8 -> {
                // Generic types are erased at runtime, so this cast checks only that target is a
                // List, and a wrongly typed list fails inside the helper.
                @Suppress("UNCHECKED_CAST")
                val actions = target as List<Nothing>
                return DivActionBinder.g(actions, view, event)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onTouch = target as Function2<View, MotionEvent, Boolean>
                return DivSelectBinder.a(onTouch, view, event)
            }
        }
    }
}
