package app.work

import android.os.Bundle

/** Takes an app-exception analytics event, given as its parameters. */
interface AnalyticsEventListener {
    fun logAnalyticsEvent(bundle: Bundle)
}
