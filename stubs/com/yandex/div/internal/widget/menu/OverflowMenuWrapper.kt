// Stand-in for DivKit's OverflowMenuWrapper (com.yandex.div; DivKit is not in the build and
// nothing in the program creates a div): the overflow button's click, which ClickDispatcher hands
// on to. Without DivKit there is no menu to open. Called members only.
package com.yandex.div.internal.widget.menu

import android.view.View

class OverflowMenuWrapper { companion object { @JvmStatic fun a(target: OverflowMenuWrapper, view: View?) {} } }
