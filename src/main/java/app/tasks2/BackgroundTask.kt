/*
 * Runs one of eleven jobs picked by kind, casting source to whatever type that job needs, and for
 * any other kind hands out ids from the counter stored under next_alarm_manager_id in a
 * WorkDatabase. A caller must pair each kind with a matching source, because a mismatched source
 * throws ClassCastException at the cast. Kinds 2, 5, 6 and 9 and the fallback hold real logic:
 * reading a JSON settings file, picking one loader by comparing values, checking a crash marker
 * file, fetching settings over HTTP, and advancing the stored counter. The remaining kinds forward
 * to a single call on the source.
 */
package app.tasks2

import android.util.Log
import android.view.WindowManager
import androidx.work.impl.WorkDatabase
import app.binding.SettingsHolder
import app.composition.CompositionTask
import app.connectivity.CallbackRouter
import app.crashlytics.CrashlyticsController
import app.crashlytics.CrashlyticsCore
import app.http.HttpRequest
import app.jobs.WorkManagerHolder
import app.persistence.FileStore
import app.persistence.SessionStore
import app.reports.ReportSender
import app.storage.RemoteConfigUpdate
import app.storage.SettingsFileHolder
import app.threads.Dispatcher2
import app.threads.Logger2
import app.threads.Priority
import holder.JsReplyProxy
import app.work.DatabaseEntry
import app.work.WorkerHolder
import com.vungle.ads.internal.session.b_2
import io.appmetrica.analytics.impl.U
import io.appmetrica.analytics.impl.y0_2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import yads.ut2

class BackgroundTask(
    val source: Any?,
    val kind: Int,
) : Callable<Any?> {

    /**
     * Every numbered branch returns directly, so only a kind outside 0 to 10 reaches the counter
     * code after the when.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                return AnimationLoader.fromInputStream(source as ByteArrayInputStream, null)
            }
            1 -> {
                return ( source as CompositionTask ).run ( )
            }
            2 -> {
                val source = source as SettingsFileHolder
                val holder = source
                // The read runs while holding the holder's monitor, so tasks that synchronize on
                // the same holder read the file one at a time.
                synchronized(holder) {
                    var stream: FileInputStream? = null
                    try {
                        val fileInput = source.context.openFileInput ( source.fileName )
                        stream = fileInput
                        // The buffer is sized from available() and filled by a single read call,
                        // then decoded as UTF-8 and parsed as one JSON object.
                        val size = fileInput.available()
                        val buffer = ByteArray(size)
                        fileInput.read(buffer, 0, size)
                        val str = String(buffer, Charsets.UTF_8)
                        val value: RemoteConfigUpdate? =
                            RemoteConfigUpdate.fromJson(JSONObject(str))
                        return value
                    } catch (e: JSONException) {
                        // A malformed file yields null.
                    } catch (e: FileNotFoundException) {
                        // A missing file yields null.
                    } finally {
                        // The stream is closed on success and after both caught errors; any other
                        // IOException also closes it and then propagates to the caller.
                        stream?.close()
                    }
                }
                // Reached only after a JSONException or FileNotFoundException, since a successful
                // parse returns inside the try.
                return null
            }
            3 -> {
                return b_2.a(source as b_2)
            }
            4 -> {
                return ut2.a(source as WindowManager)
            }
            5 -> {
                val source = source as com.velvovik.internal.mediation.a_2
                var bestLoader: com.velvovik.internal.mediation.f_2? = null

                // Highest-priced loaded bid, replaced by the waterfall when that pays more.
                for (loader in source.c.b) {
                    // Skips any loader whose z() is true, whose d is null or whose d is a c_2.
                    if (!loader.z() &&
                        loader.d != null
                        && loader.d !is com.velvovik.mediation.core.c_2
                    ) {
                        // A loader replaces the current pick unless the pick's c.l is strictly
                        // larger, so ties go to the later loader: c.l values 1.0, 2.0, 2.0 end on
                        // the third loader.
                        if (bestLoader == null || !(bestLoader.c.l > loader.c.l)) {
                            bestLoader = loader
                        }
                    }
                }
                // With no qualifying loader the bar is -10.0, so a waterfall candidate whose c.l
                // is above -10.0 is taken.
                val bestBidPrice = if (bestLoader != null) bestLoader.c.l else -10.0
                val waterfallLoader = source.d.b()
                // The waterfall candidate must be strictly greater, so a best value of 2.0 against
                // a waterfall value of 2.0 keeps the loop's pick.
                if (waterfallLoader != null && bestBidPrice < waterfallLoader.c.l) {
                    bestLoader = waterfallLoader
                }
                val mediationAd = if (bestLoader != null) bestLoader.n() else null
                // Yields null when nothing was picked or when n() returns something that is not a
                // u_2.
                return mediationAd as? com.velvovik.mediation.core.u_2
            }
            6 -> {
                val crashlyticsCore: CrashlyticsCore = (source as CrashlyticsController).core
                Logger2.check()
                val marker = crashlyticsCore.marker
                val fileStore = marker.store as FileStore
                val crashFile = File(fileStore.directory as File, marker.name as String)
                // An existing marker file is deleted before true is returned, so the next call
                // finds no marker and falls through to the session check.
                val hasCrashDataForCurrentSession = crashFile.exists()
                if (hasCrashDataForCurrentSession) {
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                    crashFile.delete()
                    return true
                }
                // Only the first id from sessionIds() is checked, and an empty list gives false
                // without consulting crashData.
                val previousSessionId: String? =
                    (crashlyticsCore.sessions.store as SessionStore).sessionIds().firstOrNull() as String?
                val hasFatalCrashDataForPreviousSession = previousSessionId != null &&
                        crashlyticsCore.crashData.hasCrashData(previousSessionId)
                return hasFatalCrashDataForPreviousSession
            }
            7 -> {
                return U.e(source as U)
            }
            8 -> {
                return (source as y0_2).p()
            }
            9 -> {
                val holder = (source as WorkerHolder).target as SettingsHolder
                val crashlyticsReportWithSessionId =
                    holder.requestData as com.velvovik.adapters.exchange.rendering.sdk.calendar.c_2
                val googleSettings = holder.sender as ReportSender

                Dispatcher2.check(CallbackRouter(5), Priority.DEFAULT )
                val outgoingStatusCode: HttpRequest
                try {
                    // The result of buildParams goes into the request constructor; the two fixed
                    // headers are set first, then applyHeaders adds more from the request data.
                    val headers = ReportSender.buildParams(crashlyticsReportWithSessionId)
                    outgoingStatusCode = HttpRequest(googleSettings.url , headers)
                    outgoingStatusCode.header ( "User-Agent" , "Crashlytics Android SDK/19.3.0" )
                    outgoingStatusCode.header (
                        "X-CRASHLYTICS-DEVELOPER-TOKEN",
                        "YOUR_CRASHLYTICS_DEVELOPER_TOKEN"
                    )
                    ReportSender.applyHeaders(outgoingStatusCode, crashlyticsReportWithSessionId)
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    headers.toString ( )
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)

                    val settingsJsonResult = outgoingStatusCode.execute()
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)

                    val httpStatusCode = settingsJsonResult.code
                    var settingsJson: JSONObject? = null
                    // Only status 200, 201, 202 or 203 has its body parsed; any other status
                    // returns null, and a body that fails to parse as JSON also leaves the result
                    // null.
                    if ((httpStatusCode == HttpURLConnection.HTTP_OK) ||
                        (httpStatusCode == HttpURLConnection.HTTP_CREATED) ||
                        (httpStatusCode == HttpURLConnection.HTTP_ACCEPTED) ||
                        (httpStatusCode == HttpURLConnection.HTTP_NOT_AUTHORITATIVE)
                    ) {
                        val body = settingsJsonResult.body as String?
                        try {
                            settingsJson = JSONObject(body)
                        } catch (ex: Exception) {
                        }
                    }
                    return settingsJson
                } catch (ioe: IOException) {
                    return null
                }
            }
            10 -> {
                return JsReplyProxy ( ( source as JsReplyProxyBoundaryInterface ) )
            }
        }
        val target = source as WorkManagerHolder
        val database: WorkDatabase = target.database as WorkDatabase
        // A missing counter row reads as 0.
        var currentId = database.x().q("next_alarm_manager_id")?.toInt() ?: 0

        // The stored value wraps to 0 after Integer.MAX_VALUE, and the caller gets the value read
        // before the update: stored 7 returns 7 and leaves 8.
        val nextId = if (currentId == Integer.MAX_VALUE) 0 else currentId + 1
        database.x().u(DatabaseEntry("next_alarm_manager_id", nextId.toLong()))


        return currentId
    }
}
