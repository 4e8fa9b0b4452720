package yb

import kotlin.coroutines.CoroutineContext

/** A flow collector that checks where values are emitted from: [t] is the context it collects in. */
class y_2<T>(@JvmField val t: CoroutineContext)
