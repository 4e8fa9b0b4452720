/*
 * Shows a loaded native ad full-screen in a dialog that cannot be cancelled, with a round close
 * control in the top-end corner. onCreate locks the host activity to its current orientation,
 * builds the view through createView, draws behind the system bars and reports an impression to
 * the ad's listener. createView starts a countdown that gets the control's text and image. onStop
 * restores the orientation, cancels the timer, sends dismissed and then closed to the listener,
 * and destroys the ad.
 */
package com.velvovik.internal.content.nativead

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.media.session.b_2
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.applovin.impl.C_2
import com.applovin.impl.T0
import com.bumptech.glide.e_2
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.MediationNativeAd
import com.velvovik.sdk.android.R
import com.velvovik.sdk.nativead.CASNativeView
import dialogs.DialogWindowHelper
import insets.VpnDetector
import numbers.MathUtils
import windows.WindowCompatHelper

open class CloseableAdDialog(
    val activity: Activity,
    val adContent: MediationNativeAd,
    val countdownMillis: Long,
    themeResId: Int
) : AppCompatDialog(activity, themeResId), View.OnClickListener {

    /**
     * Holds the activity's requested orientation from before onCreate locked it, and onStop puts
     * it back. -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so if saving fails, onStop
     * restores unspecified.
     */
    var savedOrientation = -1
    /**
     * Set by createView, then cancelled and cleared in onStop so a stopped dialog does not keep
     * ticking.
     */
    var countDownTimer: CountDownTimer? = null

    final override fun onClick(v: View) {
        dismiss()
    }

    open fun createView(): View {
        val cxt = context
        val metrics = cxt.resources.displayMetrics
        val nativeView = CASNativeView(cxt)
        // The template size is given in dp: pixels divided by density, rounded. For example, 1080
        // px at density 2.625 gives 411.
        nativeView.setAdTemplateSize(
            b_2.n(
                MathUtils.roundToInt(metrics.widthPixels / metrics.density),
                MathUtils.roundToInt(metrics.heightPixels / metrics.density)
            )
        )
        nativeView.renderer.renderAd(nativeView, adContent, 0)

        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(Color.argb(105, 0, 0, 0))

        // Converts dp to pixels, rounding half up. At density 2.0 the button is 30*2+0.5 = 60.5,
        // truncated to 60 px, and the margin is 20 px.
        val closeBtnSize = (30 * metrics.density + 0.5f).toInt()
        val closeBtnMargin = (10 * metrics.density + 0.5f).toInt()

        val frameLayout = FrameLayout(cxt)

        val frameParams =
            FrameLayout.LayoutParams(closeBtnSize, closeBtnSize, Gravity.TOP or Gravity.END)
        frameParams.topMargin = closeBtnMargin
        frameParams.rightMargin = closeBtnMargin
        frameLayout.layoutParams = frameParams

        frameLayout.background = shape

        val image = ImageView(cxt)
        image.setImageResource(R.drawable.cas_ip_ic_circle_close)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        // The close image starts hidden and goes to CloseCountdownTimer together with the text
        // view. This dialog is its click listener, so a tap calls dismiss.
        image.visibility = View.GONE
        image.setOnClickListener(this)
        frameLayout.addView(image)

        val textView = TextView(cxt)
        textView.textSize = 18f
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.WHITE)
        textView.setShadowLayer(2 * metrics.density, 0f, 0f, Color.BLACK)
        frameLayout.addView(textView)

        countDownTimer = CloseCountdownTimer(textView, image, this, countdownMillis).start()
        nativeView.addView(frameLayout)
        return nativeView
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature must be requested before super.onCreate and setContentView, because
        // window features cannot be requested after content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val logger = ServiceRegistry

        try {
            // The lock follows the current configuration: a landscape screen is pinned to
            // landscape and anything else to portrait. A failure is logged and the dialog still
            // opens.
            savedOrientation = activity.requestedOrientation
            activity.requestedOrientation =
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
        } catch (fault: Throwable) {
            C_2.v("Request orientation ", fault, logger, 6)
        }

        val view: View = createView()

        // With both turned off, back presses and outside touches do not close the dialog; the
        // close image's click calls dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setContentView(view)

        DialogWindowHelper.configure(window)

        try {
            // A null window throws here and lands in the catch, which only logs it.
            val dialogWindow = window!!
            // setDecorFitsSystemWindows(false) is applied only below API level 35, while the
            // bar-background flag is added on every level.
            if (Build.VERSION.SDK_INT < 35) {
                WindowCompatHelper.setDecorFitsSystemWindows(dialogWindow, false)
            }
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (fault: Throwable) {
            C_2.v("Set fullscreen failed ", fault, logger, 6)
        }

        val initDialog = T0(1)
        VpnDetector.attachListener(view, initDialog)

        adContent.listener?.onAdImpression(adContent)
    }

    final override fun onStop() {
        super.onStop()
        val logger = ServiceRegistry
        try {
            activity.requestedOrientation = savedOrientation
        } catch (fault: Throwable) {
            C_2.v("Restore orientation ", fault, logger, 6)
        }

        // Teardown order: the timer is cancelled first, then the listener hears dismissed before
        // closed, and destroy runs last, with any failure logged.
        countDownTimer?.cancel()
        countDownTimer = null
        val listener = adContent.listener
        if (listener != null) {
            listener.onAdDismissed(adContent)
            listener.onAdClosed(adContent)
        }
        try {
            adContent.destroy()
        } catch (fault: Throwable) {
            C_2.v("On Destroy ad ", fault, logger, 6)
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            e_2.H(window)
        }
    }
}
