// Stand-in for a media player's device utility under a renamed name (a name in no real
// artifact): the device's API level. Called members only.
package app.billing2

import android.os.Build

object BuildInfo {
    @JvmField val level: Int = Build.VERSION.SDK_INT
}
