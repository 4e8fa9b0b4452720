package app.support

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import app.work.InsetsSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.WeakHashMap

// What AddImageBinding's insets listeners keep on the layouts they serve. A coordinator layout's
// last insets (p) and whether it draws the status bar background (q) are the layout's own fields;
// a bottom sheet dialog's sheet view (j) and the edge-to-edge callback attached to it (o).

private val lastInsetsField = CoordinatorLayout::class.java.getDeclaredField("mLastInsets").apply { isAccessible = true }
private val drawStatusBarField =
    CoordinatorLayout::class.java.getDeclaredField("mDrawStatusBarBackground").apply { isAccessible = true }
private val sheetCallbacks = WeakHashMap<BottomSheetDialog, InsetsSheetCallback>()

var CoordinatorLayout.p: WindowInsetsCompat?
    get() = lastWindowInsets
    set(value) = lastInsetsField.set(this, value)

var CoordinatorLayout.q: Boolean
    get() = drawStatusBarField.getBoolean(this)
    set(value) = drawStatusBarField.setBoolean(this, value)

val BottomSheetDialog.j: View
    get() = requireViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

var BottomSheetDialog.o: InsetsSheetCallback?
    get() = sheetCallbacks[this]
    set(value) {
        sheetCallbacks[this] = value
    }
