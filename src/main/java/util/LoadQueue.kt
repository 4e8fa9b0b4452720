package util

import ads.AdError
import com.velvovik.internal.content.BaseContentAd
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.main.MainAdAdapter
import common.AdapterListener

/**
 * The ad mediation manager's load queue for one format: one request loads at a time ([active]),
 * the others wait in [queue]; [requests] holds the units that asked to load.
 */
class LoadQueue : AdapterListener {

    @JvmField
    val lock = Any()

    @JvmField
    val requests = HashSet<Any>()

    @JvmField
    val queue = ArrayDeque<Any>()

    @JvmField
    var active: Any? = null

    /** The unit whose request became the active one loads now. */
    override fun onAdapterReady(unit: BaseContentAd, adapter: MainAdAdapter) {
        unit.onAdapterChanged(adapter)
        unit.runLoad()
    }

    /** Fails every waiting request with [error]; the active one goes on. */
    fun notifyError(error: AdError) {
        val waiting = synchronized(lock) {
            val list = queue.toList()
            queue.clear()
            list
        }
        for (request in waiting) {
            (request as AdLoadRequest).onError(error)
        }
    }
}
