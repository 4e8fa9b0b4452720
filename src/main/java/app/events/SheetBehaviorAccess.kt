package app.events

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior

// A bottom sheet behavior's drag helper (O) and its state setter that starts no settling (j),
// package-private in the served material library, reached by reflection for TaskRunnable.

private val dragHelperField =
    BottomSheetBehavior::class.java.getDeclaredField("viewDragHelper").apply { isAccessible = true }
private val setStateInternalMethod = BottomSheetBehavior::class.java
    .getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType).apply { isAccessible = true }

val BottomSheetBehavior<*>.O: ViewDragHelper?
    get() = dragHelperField.get(this) as ViewDragHelper?

fun BottomSheetBehavior<*>.j(state: Int) {
    setStateInternalMethod.invoke(this, state)
}
