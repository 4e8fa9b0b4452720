package app.network

import android.util.Log
import com.pack.deeply.words.pages.bean.NodeQuery

/**
 * The diagnostic save [NodeFallbackTask] starts when diag is on: records where the FAST nodes
 * stand (the last fallback source, cached and available counts, the state of the SP snapshot and
 * of the image cache) in the log, without waiting on or changing any source.
 */
fun NodeStore.saveNodes() {
    Log.d(
        "NodeStore",
        "fast nodes: source=$fallbackTag cached=${getCachedServers(NodeQuery.FAST).size} " +
            "available=${getAvailableServers().size} snapshot=${describeSnapshotStatus()} " +
            "imageCache=${describeImageCacheStatus()}"
    )
}
