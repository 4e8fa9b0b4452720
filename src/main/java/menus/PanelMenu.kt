package menus

import android.view.Menu

/** A panel's menu that can hold back its change notices while it is rebuilt. */
interface PanelMenu : Menu {
    fun stopDispatchingChanges()
    fun startDispatchingChanges()
}
