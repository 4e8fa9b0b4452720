// Stand-in for appcompat's menu (MenuBuilder) under a renamed name (a name in no real artifact):
// a menu that is shown nowhere, so closing it has nothing to do and no item action is performed.
package popup

class ConnectionState {
    fun close(closeAllMenus: Boolean) {}

    fun performItemAction(item: FaqSettingsHolder?, flags: Int): Boolean = false
}
