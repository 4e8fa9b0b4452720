package menu

import android.content.Context
import android.view.Menu
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.core.internal.view.SupportMenu

/** The menu an action mode callback is given. */
typealias MenuModel = Menu

/** A support menu seen as a framework Menu. */
class MenuWrapper(context: Context, menu: MenuModel) : MenuWrapperICS(context, menu as SupportMenu)
