package corruption

import androidx.datastore.core.CorruptionException

/** Gives the value a data store takes on when its file is found corrupt. */
interface CorruptionHandler {
    fun handleCorruption(exception: CorruptionException): Any?
}
