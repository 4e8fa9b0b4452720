package app.work

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import viewbase.BaseBinding

/**
 * A small holder of two values whose meaning depends on [kind]. Kind 2 is the loading-ad screen's
 * binding: the layout's root and the splash ad's container.
 */
class PendingFile(val kind: Int, val first: Any?, val second: Any?) : BaseBinding {
    val slashAdContainer: FrameLayout
        get() = second as FrameLayout

    override fun getRoot(): View = first as ConstraintLayout
}
