package wb

/** A channel's sending side: [f] offers an element without suspending, as trySend does. */
interface r_2<E> {
    fun f(element: E): Any?
}
