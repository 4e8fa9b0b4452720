package Z

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/** View helpers: [n] sets a view's window-insets listener, or with null removes it. */
object L_2 {
    @JvmStatic
    fun n(view: View, listener: OnApplyWindowInsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }
}
