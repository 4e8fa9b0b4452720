/*
 * Records the checked button of ThemeDialog's radio group as a theme name in a shared
 * Ref.ObjectRef; nothing here applies the theme.
 */
package app.dialogs

import android.widget.RadioGroup
import app.binding.ThemeChangeBinding
import kotlin.jvm.internal.Ref

class ThemeRadioListener(
    private val selectedTheme: Ref.ObjectRef<String>,
    private val owner: ThemeDialog,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val controller = owner
        val bindingObj = controller.binding as ThemeChangeBinding
        // Any id other than the system or light button, including -1 when the group is cleared,
        // yields "Dark".
        val result = when (checkedId) {
            bindingObj.systemButton.id -> "System"
            bindingObj.lightButton.id -> "Light"
            else -> "Dark"
        }
        selectedTheme.element = result
    }
}
