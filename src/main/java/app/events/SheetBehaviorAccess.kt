package app.events

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.WeakReference

// A bottom sheet behavior's drag helper (O) and its state setter that starts no settling (j),
// package-private in the served material library, reached by reflection for TaskRunnable; and a
// side sheet behavior's drag helper (r), view (y), state (q) and that setter (c), private there.

private val dragHelperField =
    BottomSheetBehavior::class.java.getDeclaredField("viewDragHelper").apply { isAccessible = true }
private val setStateInternalMethod = BottomSheetBehavior::class.java
    .getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType).apply { isAccessible = true }

val BottomSheetBehavior<*>.O: ViewDragHelper?
    get() = dragHelperField.get(this) as ViewDragHelper?

fun BottomSheetBehavior<*>.j(state: Int) {
    setStateInternalMethod.invoke(this, state)
}

private fun sideField(name: String) =
    SideSheetBehavior::class.java.getDeclaredField(name).apply { isAccessible = true }
private val sideDragHelperField = sideField("viewDragHelper")
private val sideViewRefField = sideField("viewRef")
private val sideStateField = sideField("state")
private val sideSetStateInternalMethod = SideSheetBehavior::class.java
    .getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType).apply { isAccessible = true }

val SideSheetBehavior<*>.r: ViewDragHelper?
    get() = sideDragHelperField.get(this) as ViewDragHelper?

val SideSheetBehavior<*>.y: WeakReference<*>?
    get() = sideViewRefField.get(this) as WeakReference<*>?

val SideSheetBehavior<*>.q: Int
    get() = sideStateField.getInt(this)

fun SideSheetBehavior<*>.c(state: Int) {
    sideSetStateInternalMethod.invoke(this, state)
}
