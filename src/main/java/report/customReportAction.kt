package report

import android.os.Bundle
import app.billing.NetworkProbe

/** Logs one event with the parameters [params] fills, flushed to the usual sinks at once. */
fun customReportAction(name: String, params: ((Bundle) -> Any?)?) {
    val probe = NetworkProbe()
    probe.register(name, params)
    probe.flushLogs()
}
