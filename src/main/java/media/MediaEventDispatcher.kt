package media

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands a source's load events to its listeners, each stamped with this dispatcher's window index
 * and period id. Dispatchers for other windows share the same listener list.
 */
class MediaEventDispatcher(
    @JvmField val listeners: CopyOnWriteArrayList<MediaEventListener>,
    @JvmField val windowIndex: Int,
    @JvmField val periodId: PeriodId?
) {
    fun loadStarted(info: LoadInfo, data: LoadData) {
        for (listener in listeners) {
            listener.onLoadStarted(windowIndex, periodId, info, data)
        }
    }

    fun loadCompleted(info: LoadInfo, data: LoadData) {
        for (listener in listeners) {
            listener.onLoadCompleted(windowIndex, periodId, info, data)
        }
    }

    fun loadCanceled(info: LoadInfo, data: LoadData) {
        for (listener in listeners) {
            listener.onLoadCanceled(windowIndex, periodId, info, data)
        }
    }

    fun loadError(info: LoadInfo, data: LoadData, error: IOException, wasCanceled: Boolean) {
        for (listener in listeners) {
            listener.onLoadError(windowIndex, periodId, info, data, error, wasCanceled)
        }
    }

    fun downstreamFormatChanged(data: LoadData) {
        for (listener in listeners) {
            listener.onDownstreamFormatChanged(windowIndex, periodId, data)
        }
    }
}
