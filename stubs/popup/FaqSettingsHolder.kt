// Stand-in for a menu item of appcompat's menus under a renamed name (a name in no real artifact):
// whether it is enabled and the submenu it opens, if any, as it is given.
package popup

class FaqSettingsHolder {
    @JvmField var enabled = true
    @JvmField var subMenu: ConnectionState? = null

    fun isEnabled(): Boolean = enabled

    fun hasSubMenu(): Boolean = subMenu != null
}
