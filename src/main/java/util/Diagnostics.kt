package util

/** The player's checks and error log under the name its message and snapshot tasks use; Checks does the work. */
object Diagnostics {
    @JvmStatic
    fun check(expression: Boolean) = Checks.checkState(expression)

    @JvmStatic
    fun logError(message: String, throwable: Throwable) = Checks.logError(message, throwable)
}
