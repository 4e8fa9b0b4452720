package app.work

import java.io.IOException

/** Throws the error that stopped a load, if any. */
interface LoadErrorThrower {
    @Throws(IOException::class)
    fun maybeThrowError()
}
