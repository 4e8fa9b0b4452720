package zb

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The thread-context state folded over a coroutine context's elements: each ThreadContextElement's
 * previous thread value goes into [b] and the element into [c], at index [d].
 */
class A_2(@JvmField val a: CoroutineContext, n: Int) {
    @JvmField val b: Array<Any?> = arrayOfNulls(n)
    @JvmField val c: Array<ThreadContextElement<Any?>?> = arrayOfNulls(n)
    @JvmField var d: Int = 0
}
