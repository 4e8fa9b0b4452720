package app.analytics

import android.os.Bundle
import app.async.ServerState
import app.network.NodeStore

/** The parameters every connection event carries; an event's own later puts of a key win. */
object AnalyticsHelper {
    /** The time bucket since the connect began ("times") and the node list's origin ("origin"). */
    @JvmStatic
    fun putCommonParams(bundle: Bundle) {
        bundle.putString("times", ServerState.elapsedBucket)
        bundle.putString("origin", NodeStore.fallbackTag)
    }
}
