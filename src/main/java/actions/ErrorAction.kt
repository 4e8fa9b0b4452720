package actions

/** What a loader does after a load error: [type] 0 retry, 1 retry and reset the error count, 2 stop, 3 stop fatally. */
class ErrorAction(@JvmField val type: Int, @JvmField val retryDelayMs: Long)
