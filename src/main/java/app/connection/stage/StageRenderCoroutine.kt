/*
 * Draws one AccelState onto the controller's stage views by switching layout visibility, choosing
 * a Lottie file and hint text, and starting or stopping the ConnectionStage pulse and spinner
 * helpers. Animation file names are read from the controller form's fields as String. Several
 * branches suspend in delay; since the controller collects with collectLatest, a newer state
 * cancels the render there and the remaining steps are skipped.
 */
package app.connection.stage

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import app.resources.StringResourceIds
import app.work.AppContextHolder
import kotlinx.coroutines.delay

/**
 * Draws one AccelState onto the controller's stage views (home's or the test screen's). The connected flag chooses the VIP
 * animation and text over the free ones, and also sets the spinner speed.
 */
class StageRenderCoroutine(
    private val state: AccelState,
    private val controller: ConnectionStage,
    private val connected: Boolean,
    private val context: Context
) {
    suspend fun render() {
        // Throws if bindingRef is null, which the controller constructor allows when the binding
        // holds no stage views.
        val binding = controller.bindingRef as StageViews
        // Every branch first cancels both Lottie animations so the previous stage's playback does
        // not run under the new one.
        when (state) {
            AccelState.IDLE -> {
                binding.likeAnimation.cancelAnimation()
                binding.loadingAnimation.cancelAnimation()
                ConnectionStage.stopSpinner(controller, binding.stageRotationView)
                binding.idleLay.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
                // Gives a 200 ms pulse each way, about 400 ms in all.
                ConnectionStage.animatePulse(controller, binding.idleLay, 0.95f, 200)
            }

            AccelState.PEEKING -> {
                binding.likeAnimation.cancelAnimation()
                binding.loadingAnimation.cancelAnimation()
                binding.idleLay.visibility = View.VISIBLE
                // This pulse lasts about 200 ms, 100 ms each way; the delay swaps to the content
                // layout after its first half.
                ConnectionStage.animatePulse(controller, binding.idleLay, 0.95f, 100)
                delay(100)
                binding.idleLay.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                // connected picks the VIP step file and text. Otherwise PEEKING, FILTERING and
                // SYNC share the free file in animationIdle and differ only in hint text.
                if (connected) {
                    binding.likeAnimation.setAnimation(controller.animationVipStep1 as String)
                    binding.hintText.text = context.getString(StringResourceIds.optimizing_your_fast_lane)
                } else {
                    binding.likeAnimation.setAnimation(controller.animationIdle as String)
                    binding.hintText.text = context.getString(StringResourceIds.checking_network_status)
                }
                binding.likeAnimation.playAnimation()
                // Turns every 400 ms when connected and 800 ms otherwise; moving between stages at
                // the same speed keeps the running spinner.
                ConnectionStage.spinSpinner(binding.stageRotationView, connected)
            }

            AccelState.FILTERING -> {
                binding.likeAnimation.cancelAnimation()
                binding.loadingAnimation.cancelAnimation()
                binding.idleLay.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                if (connected) {
                    binding.likeAnimation.setAnimation(controller.animationVipStep2 as String)
                    binding.hintText.text = context.getString(StringResourceIds.securing_stable_connection)
                } else {
                    binding.likeAnimation.setAnimation(controller.animationIdle as String)
                    binding.hintText.text = context.getString(StringResourceIds.finding_the_best_route)
                }
                binding.likeAnimation.playAnimation()
                ConnectionStage.spinSpinner(binding.stageRotationView, connected)
            }

            AccelState.SYNC -> {
                binding.likeAnimation.cancelAnimation()
                binding.loadingAnimation.cancelAnimation()
                binding.idleLay.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                if (connected) {
                    binding.likeAnimation.setAnimation(controller.animationVipStep3 as String)
                    binding.hintText.text = context.getString(StringResourceIds.activating_premium_access)
                } else {
                    binding.likeAnimation.setAnimation(controller.animationIdle as String)
                    binding.hintText.text = context.getString(StringResourceIds.getting_things_ready)
                }
                binding.likeAnimation.playAnimation()
                ConnectionStage.spinSpinner(binding.stageRotationView, connected)
            }

            AccelState.OPTIMIZED -> {
                binding.likeAnimation.cancelAnimation()
                binding.loadingAnimation.cancelAnimation()
                // The spinner stops here and the header layout replaces the content layout.
                ConnectionStage.stopSpinner(controller, binding.stageRotationView)
                binding.idleLay.visibility = View.GONE
                binding.loadingAnimation.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
                ConnectionStage.animatePulse(controller, binding.connectedInnerCircle, 0.9f, 300)
                val appContext = AppContextHolder.getContext()
                // Timings alternate off and on, starting with off: no wait, a 50 ms buzz, a 100 ms
                // pause, another 50 ms buzz. The -1 repeat index plays it once.
                val pattern = longArrayOf(0L, 50L, 100L, 50L)
                val vibrator = appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (vibrator.hasVibrator()) {
                    // VibrationEffect exists from API 26; older devices fall back to the
                    // deprecated array overload.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(pattern, -1)
                    }
                }
                // The breathing animation loads and shows half a second after the buzz; a newer
                // state within that time cancels the render, and the breathing animation is then
                // never shown.
                delay(500)
                binding.loadingAnimation.setAnimation(controller.animationBreathing as String)
                // Limits playback to the composition's frames, ending one frame early.
                binding.loadingAnimation.removeAllLottieOnCompositionLoadedListener()
                // For a composition spanning frames 0 to 60, playback is held to 0 to 59. Earlier
                // listeners are removed first, so repeated OPTIMIZED renders keep only one.
                binding.loadingAnimation.addLottieOnCompositionLoadedListener { composition ->
                    (controller.bindingRef as StageViews).loadingAnimation.setMinAndMaxFrame(
                        composition.startFrame.toInt(),
                        (composition.endFrame - 1.0f).toInt()
                    )
                }
                binding.loadingAnimation.playAnimation()
                binding.loadingAnimation.visibility = View.VISIBLE
            }

            // Uses animationDisconnect whatever connected is, though connected still sets the
            // spinner speed.
            AccelState.DISCONNECTING -> {
                binding.likeAnimation.cancelAnimation()
                binding.loadingAnimation.cancelAnimation()
                ConnectionStage.stopSpinner(controller, binding.stageRotationView)
                // Pulses the connected circle, then after 100 ms switches to the content layout.
                ConnectionStage.animatePulse(controller, binding.connectedInnerCircle, 0.95f, 100)
                delay(100)
                binding.idleLay.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                binding.likeAnimation.setAnimation(controller.animationDisconnect as String)
                binding.hintText.text = context.getString(StringResourceIds.disconnect)
                binding.likeAnimation.playAnimation()
                ConnectionStage.spinSpinner(binding.stageRotationView, connected)
            }
        }
    }
}
