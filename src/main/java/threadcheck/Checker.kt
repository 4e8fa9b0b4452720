package threadcheck

/** Checks a call made off the owning thread. */
fun interface Checker {
    fun check()
}
