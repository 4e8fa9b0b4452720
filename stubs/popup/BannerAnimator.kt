// Stand-in for appcompat's cascading popup menu under its renamed name (a name in no real
// artifact): its handler, the menus it shows, each with its menu, and whether a menu closed now
// closes at once.
package popup

import android.os.Handler

class BannerAnimator(@JvmField val handler: Handler) {
    @JvmField val items = ArrayList<Entry>()
    @JvmField var shouldCloseImmediately = false

    class Entry(@JvmField val state: ConnectionState)
}
