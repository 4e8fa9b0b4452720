// Stand-in for appcompat's cascading popup menu under its renamed name (a name in no real
// artifact): its handler and the menus it shows, each with its menu.
package popup

import android.os.Handler

class BannerAnimator(@JvmField val handler: Handler) {
    @JvmField val items = ArrayList<Entry>()

    class Entry(@JvmField val state: ConnectionState)
}
