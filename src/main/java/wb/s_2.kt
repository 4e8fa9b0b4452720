package wb

import kotlinx.coroutines.CoroutineScope

/** A producer coroutine's scope: a coroutine scope that sends into its channel. */
interface s_2<E> : CoroutineScope, r_2<E>
