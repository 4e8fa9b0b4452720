package zb

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread dispatcher, as loaded once. */
object p_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
