/*
 * Shows a full-screen, centered loading dialog over an activity that the user cannot close by back
 * press or outside touch. show and dismiss are guarded against a finishing or destroyed activity.
 */
package app.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.addCallback
import app.layouts.DialogLoadingBinding
import app.resources.StyleRes
import androidx.appcompat.app.AppCompatDialog

/**
 * 加载对话框
 */
class LoadingDialog( private val activity: Activity) : AppCompatDialog(activity,StyleRes.DialogStyle) {

    lateinit var binding: DialogLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLoadingBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Stretches the window to match its parent in both directions and centers it with no
        // vertical offset.
        window?.run {
            val window = window
            val layoutParams = window?.attributes
            layoutParams?.gravity = Gravity.CENTER
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.y = 0
            window?.attributes = layoutParams
        }
        setCanceledOnTouchOutside(false)
        // The empty callback swallows back presses, so only code that calls dismiss closes this
        // dialog.
        onBackPressedDispatcher.addCallback {

        }
    }
    override fun show() {
        // Skipped for a finishing or destroyed activity, since adding a window there can fail.
        if (!activity.isFinishing && !activity.isDestroyed) {
            super.show()
        }
    }

    /**
     * Dismisses the dialog whenever it is showing, also while the activity is finishing; a
     * destroyed activity's windows are already gone.
     */
    override fun dismiss() {
        if (isShowing && !activity.isDestroyed) {
            super.dismiss()
        }
    }


}
