package edgetoedge

import android.content.res.Configuration
import android.content.res.Resources

/** Tells whether the app runs in night mode, which makes the system bars dark. */
object VpnDetector {
    val detectDarkMode: (Resources) -> Boolean = { resources ->
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
