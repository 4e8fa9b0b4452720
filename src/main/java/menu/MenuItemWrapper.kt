package menu

/** A support menu item seen as a framework MenuItem. */
typealias MenuItemWrapper = androidx.appcompat.view.menu.MenuItemWrapperICS
