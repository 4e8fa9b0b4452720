package callbacks

/** Hands a value (or null, when there is none) on to whoever waits for it. */
fun interface ValueCallbackRunner {
    fun deliver(value: Any?)
}
