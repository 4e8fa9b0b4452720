package logging

import android.util.Log
import com.velvovik.mediation.MediationLogSource
import common.Logs

/** Whether the ad SDK's output at [level] is on (see Logs). */
fun MediationLogSource.isLogLevel(level: Int): Boolean = Logs.isLoggable(this, level)

/** Logs [message] at [level] under the ad SDK's tag, after the source's log tag. */
fun MediationLogSource.log(message: String, level: Int) {
    if (isLogLevel(level)) {
        Log.println(level, Logs.TAG, "$logTag: $message")
    }
}
