// Stand-in for a menu item of appcompat's menus under a renamed name (a name in no real artifact).
package popup

class FaqSettingsHolder
