package app.session

import java.util.concurrent.atomic.AtomicReference

/**
 * A session store that keeps the newest session value its flow emitted; the premium
 * StateCollector's kind 1 stores each emission here.
 */
interface SessionHolder {
    val sessionRef: AtomicReference<AppDispatcher?>
}
