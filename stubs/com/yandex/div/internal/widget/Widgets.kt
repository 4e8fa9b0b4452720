// Stand-ins for DivKit's SelectView and SwitchView (com.yandex.div; DivKit is not in the build and
// nothing in the program creates a div): the click handlers ClickDispatcher hands a select's and
// a switch's click on to. Without DivKit a click has nothing to do. Called members only.
package com.yandex.div.internal.widget

import android.view.View

class SelectView { companion object { @JvmStatic fun e(target: SelectView, view: View?) {} } }

class SwitchView { companion object { @JvmStatic fun a(target: SwitchView, view: View?) {} } }
