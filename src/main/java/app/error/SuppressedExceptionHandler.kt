/*
 * Chooses how a suppressed exception is recorded: below API level 19 it defers to
 * PlatformHandler's own handling, otherwise (including when the level is unknown) it calls
 * Throwable.addSuppressed.
 */
package app.error

import app.platform.PlatformHandler

open class SuppressedExceptionHandler : PlatformHandler {

    constructor() : super(0)

    constructor(variant: Int) : super(0)

    final override fun recordSuppressed(cause: Throwable, exception: Throwable) {
        val level = RuleType.apiLevel
        if (level != null && level < 19) {
            super.recordSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
