package scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that screens hand their background loads (product details and the like) to. */
object AppDispatcher {
    val instance: CoroutineDispatcher = Dispatchers.IO
}
