/*
 * Implements many single-method callback interfaces in one class, forwarding each call to target
 * cast to whatever type that call site expects, with kind choosing the branch where one method
 * serves several callers. Some methods only delegate; others hold the logic themselves:
 * window-inset handling, tab labels, a gzip-compressed JSON POST of a log batch, frame timing from
 * the display refresh rate, database maintenance inside transactions, codec scoring and activity
 * results. An instance only works for the methods that match its target type and kind; any other
 * call fails with a ClassCastException.
 */
package app.async

import androidx.activity.result.ActivityResultCallback
import app.callbacks.CursorCallback
import app.cct.CctBackend
import app.cctmodel.BatchedLogRequest
import app.cctmodel.LogResponse
import app.codec.CodecInfo
import app.codec.CodecScorer
import app.codec.CodecUtil
import app.collect.ImmutableItemList
import app.collect.ListFactory
import app.telsalia.AppUtils
import app.concurrent.FutureCompleter
import app.concurrent.FutureResolver
import app.context.EventContext
import app.coroutines.CompletionCallback
import app.dialogs.PromptDialog
import app.encoders.EncodingException
import app.eventstore.EventStore
import app.functions.StoreFunction
import app.jobs.DeferredResult
import app.jobs.TaskJob
import app.json.JsonEncoderConfig
import app.json.JsonValueWriter
import app.metrics.LogReason
import app.metrics.MetricsSnapshot
import com.pack.deeply.words.R
import app.scheduling.MetricsUploader
import app.scheduling.WorkInitializer
import app.session.SessionEvent
import app.session.SessionEvents
import app.sync.CriticalSection
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import app.trackselection.AudioTrackInfo
import app.trackselection.SelectionParameters
import app.trackselection.TrackInfoFactory
import app.tracks.MediaTrackGroup
import app.transform.PayloadTransformer
import app.transport.HttpResult
import app.util.LogUtil
import app.video.FrameReleaseHelper
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.work.AppContextHolder
import app.work.ContentLoadTask
import android.net.Uri
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.dravivan.sdk.video.exo.extractor.b0_2
import com.pack.deeply.words.pages.activity.AddRulesActivity
import com.pack.deeply.words.pages.activity.AutoProtectActivity
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import com.pack.deeply.words.pages.activity.FeedBackActivity
import com.pack.deeply.words.pages.activity.MineActivity
import com.pack.deeply.words.pages.activity.PremiumBuyActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.EventListener

// One callback object for many call sites; kind selects the behaviour where a method serves several.
class TaskDispatcher(val target: Any, val kind: Int) : OnApplyWindowInsetsListener, FutureResolver, com.dravivan.sdk.video.exo.extractor.d_2, OnSuccessListener<Any>, EventListener.Factory, PayloadTransformer, com.dravivan.sdk.video.guava.s0_2, com.dravivan.sdk.video.exo.mediacodec.c0_2, CodecScorer, com.vungle.ads.internal.ui.view.b_2, com.applovin.shadow.okhttp3.EventListener.Factory, com.dravivan.sdk.video.exo.scheduler.d_2, com.dravivan.sdk.video.exo.upstream.cache.n_2, CriticalSection, TrackInfoFactory, TabConfigurationStrategy, ActivityResultCallback<Any> {
    /**
     * Encodes the session event to a string with the shared encoder, then returns that string's
     * UTF-8 bytes rather than the string itself.
     */
    override fun apply(obj: Any): Any {
        val event = obj as SessionEvent
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        val bytes = encoded.toByteArray(kotlin.text.Charsets.UTF_8)
        return bytes
    }
    /**
     * Registers a completion callback on the deferred job so that the completer is resolved when
     * the job finishes. The returned string is a fixed label, not a result.
     */
    override fun attachCompleter(completer: FutureCompleter): Any {
        val deferred: TaskJob = target as DeferredResult
        deferred.invokeOnCompletion(CompletionCallback(2, completer, deferred))
        return "Deferred.asListenableFuture"
    }
    override fun onSuccess(obj: Any) {
        com.vungle.ads.internal.platform.c_2.a(target as com.vungle.ads.internal.platform.c_2, obj as AppSetIdInfo)
    }
    override fun onApplyWindowInsets(view: android.view.View, inset: WindowInsetsCompat): WindowInsetsCompat {
            // Branches on kind: 0 and 1 forward the insets to a function, 12 delegates, and every
            // other kind lays out the premium purchase screen.
            if (kind == 0) {
                // 8 is the IME inset type
                val impl = inset
                // The visibility flag and the bottom inset are both read from the same IME type,
                // so the callback sees a consistent pair.
                val imeVisible = impl.isVisible(8)
                val imeBottom = impl.getInsets(8).bottom
                (target as Function2<Boolean, Int, Unit>).invoke(imeVisible, imeBottom)
                // Returns the insets unconsumed, so child views still receive them after the
                // callback runs.
                return inset
            } else if (kind == 1) {
                // The function's result becomes the returned insets, so it must return a
                // WindowInsetsCompat or the cast throws.
                return (target as Function2<android.view.View, WindowInsetsCompat, Any?>).invoke(view, inset) as WindowInsetsCompat
            }

        else if (kind == 12) {

            return com.vungle.ads.internal.ui.l_2.a(target as com.vungle.ads.internal.ui.l_2, view, inset)
        }

        else {

            // 1 is the status bar inset type, 2 the navigation bar one
            val impl = inset
            val top = impl.getInsets(1).top
            val bottom = impl.getInsets(2).bottom
            // If the binding is null, only the top-bar margin is skipped; the bottom padding below
            // is still applied.
            val binding = (target as PremiumBuyActivity).binding
            if (binding != null) {
                val topBar = binding.topBar
                val params = topBar.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, top, 0, 0)
                topBar.layoutParams = params
            }
            // Padding the root view by the navigation-bar height keeps its content above that bar.
            view.setPadding(0, 0, 0, bottom)
            return inset
        }

    }
    /**
     * Builds a custom tab view for each index. Index 0 gets the add-rules label, index 1 the added
     * label, and any other index blank text.
     */
    override fun onConfigureTab(tab: Tab, index: Int) {
        val groupActivity = target as AddRulesActivity
        // Passing the tab layout as parent with attachToRoot false gives the view matching layout
        // params without adding it twice.
        val customView = LayoutInflater.from(groupActivity).inflate(R.layout.layout_custom_tab, groupActivity.binding?.tabLayout, false)
        val textView = customView.findViewById<TextView>(R.id.tab_text)
        when (index) {
            0 -> textView.text = groupActivity.getString(R.string.add_rules)
            1 -> textView.text = groupActivity.getString(R.string.added)
            else -> textView.text = ""
        }
        // Only the first tab is styled with true; every other index gets false.
        groupActivity.updateTabTextStyle(textView, index == 0)
        // Setting the custom view also refreshes the tab's view (TabView.update is not public).
        tab.customView = customView
    }
    /**
     * Returns the same listener for every call, so all calls share its state.
     */
    override fun create(call: okhttp3.Call): EventListener = target as EventListener
    override fun create(call: com.applovin.shadow.okhttp3.Call): com.applovin.shadow.okhttp3.EventListener = com.applovin.shadow.okhttp3.internal.Util.a(target as com.applovin.shadow.okhttp3.EventListener, call)
    @Throws(IOException::class)
    fun postLogRequest(request: com.velvovik.adapters.exchange.rendering.sdk.b_2): HttpResult {
        // Opens the connection, writes the batch as gzip-compressed JSON, then turns the status
        // into an HttpResult of code, optional redirect URL and wait time.
        val backend = target as CctBackend
        val tag = "CctTransportBackend"
        val loggable = android.util.Log.isLoggable(AppContextHolder.logTag(tag), android.util.Log.INFO)
        val url = request.d as URL
        if (loggable) {
            java.lang.String.format("Making request to: %s", url)
        }

        val openConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend.
        openConnection.setConnectTimeout(30000)
        openConnection.setReadTimeout(backend.readTimeout)
        openConnection.setDoOutput(true)
        // Automatic redirects are off, so 301, 302 and 307 reach the code below and are returned
        // with their Location instead.
        openConnection.setInstanceFollowRedirects(false)
        openConnection.setRequestMethod("POST")
        openConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The body is gzip-compressed before sending, and the request also offers to accept a
        // gzip-encoded response.
        openConnection.setRequestProperty("Content-Encoding", "gzip")
        openConnection.setRequestProperty("Content-Type", "application/json")
        openConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.c as String?
        if (apiKey != null) {
            openConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // Only writing the body is guarded. The streams close in reverse order, so the gzip
            // trailer is written before the connection stream closes.
            openConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.dataEncoder
                    val payload = request.e as BatchedLogRequest
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as JsonEncoderConfig
                    val valueWriter = JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
                    valueWriter.write(payload)
                    valueWriter.finish()
                    // The flush pushes buffered JSON into the gzip stream before the use blocks
                    // close it.
                    valueWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            android.util.Log.isLoggable(AppContextHolder.logTag(tag), android.util.Log.ERROR)
            // ConnectException and UnknownHostException are subclasses of IOException, so these
            // handlers must stay above the IOException one or they would never run. Connection
            // failures map to 500, while encoding and other write failures map to 400, all with no
            // redirect and zero wait.
            return HttpResult(500, null, 0L)
        } catch (e2: UnknownHostException) {
            android.util.Log.isLoggable(AppContextHolder.logTag(tag), android.util.Log.ERROR)
            return HttpResult(500, null, 0L)
        } catch (e3: EncodingException) {
            android.util.Log.isLoggable(AppContextHolder.logTag(tag), android.util.Log.ERROR)
            return HttpResult(400, null, 0L)
        } catch (e4: IOException) {
            android.util.Log.isLoggable(AppContextHolder.logTag(tag), android.util.Log.ERROR)
            return HttpResult(400, null, 0L)
        }

        // The response is read outside the try, so an IOException from here on propagates to the
        // caller, as @Throws declares.
        val responseCode = openConnection.getResponseCode()
        if (android.util.Log.isLoggable(AppContextHolder.logTag(tag), android.util.Log.INFO)) {
            java.lang.String.format("Status Code: %d", responseCode)
        }
        com.google.android.datatransport.runtime.logging.Logging.d(tag, "Content-Type: %s", openConnection.getHeaderField("Content-Type"))
        com.google.android.datatransport.runtime.logging.Logging.d(tag, "Content-Encoding: %s", openConnection.getHeaderField("Content-Encoding"))
        // A status other than the three redirects and 200 is returned as-is, with no URL and zero
        // wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResult(responseCode, null, 0L)
            }

            val inputStream = openConnection.getInputStream()
            inputStream.use {
                // Gzip is unwrapped only when the response header says so. Otherwise the raw
                // stream is parsed.
                val stream = if ("gzip" == openConnection.getHeaderField("Content-Encoding"))
                    GZIPInputStream(inputStream)
                else
                    inputStream
                stream.use {
                    // Only the wait time from the parsed response is kept; for example, a parsed
                    // value of 5000 yields HttpResult(200, null, 5000).
                    val waitMillis = LogResponse.parse(BufferedReader(InputStreamReader(stream))).waitMillis
                    return HttpResult(responseCode, null, waitMillis)
                }
            }
        }

        // Reached only for 301, 302 and 307; the Location header becomes the redirect URL.
        return HttpResult(responseCode, java.net.URL(openConnection.getHeaderField("Location")), 0L)
    }
    fun onDisplayChanged(display: Display?) {
        val helper = target as FrameReleaseHelper
        if (display != null) {
            // The frame duration is one second divided by the refresh rate; for example, 60 Hz
            // gives 16,666,666 ns and an offset of 16,666,666 × 80 / 100 = 13,333,332 ns.
            helper.frameDurationNs = (1E09 / display.refreshRate).toLong()
            // Offset is 80% of the frame duration
            helper.frameOffsetNs = helper.frameDurationNs * 80L / 100L
            return
        }
        LogUtil.warnNoDisplay()
        // Without a display, both fields get the same fixed negative value in place of timings.
        helper.frameDurationNs = -9223372036854775807L
        helper.frameOffsetNs = -9223372036854775807L
    }
    override fun a(currentPosition: Long): Long = (target as b0_2).a(currentPosition)
    override fun a_6(data: Any?): Any? = (target as com.dravivan.sdk.video.exo.extractor.mp4.o_2).a(data as com.dravivan.sdk.video.exo.extractor.mp4.x_2)
    override fun a(translationX: Float, translationY: Float) {
        com.vungle.ads.internal.ui.view.n_2.a(target as com.vungle.ads.internal.ui.view.n_2, translationX, translationY)
    }
    override fun a(contentLength: Long, bytesCached: Long, newBytesCached: Long) {
        (target as com.dravivan.sdk.video.exo.offline.o_2).a(contentLength, bytesCached, newBytesCached)
    }
    override fun a(requirements: com.dravivan.sdk.video.exo.scheduler.f_2, value: Int) { (target as com.dravivan.sdk.video.exo.offline.j_2).a(requirements, value) }
    /**
     * Builds one AudioTrackInfo per track in the group, in track order. support must have at least
     * group.length entries.
     */
    override fun create(rendererIndex: Int, group: MediaTrackGroup, support: IntArray): ImmutableItemList {
        val builder = ListFactory.builder()
        for (i in 0 until group.length) {
            // Each track is paired with its own entry in support, by the same index.
            val trackSupport = support[i]
            val parameters = target as SelectionParameters
            builder.add(AudioTrackInfo(rendererIndex, group, i, parameters, trackSupport))
        }
        return builder.build()
    }
    /**
     * Kinds 18 to 20 run event-store queries in a transaction; any other kind schedules work. Each
     * transaction is marked successful only if its body finishes, and endTransaction in finally
     * rolls back on any exception.
     */
    override fun execute(): Any? = when (kind) {
        18 -> {
            val store = target as EventStore
            val task = ContentLoadTask(0)
            task.first = null
            task.second = ArrayList<Any?>()
            task.third = null
            task.fourth = ""
            val map = HashMap<Any?, Any?>()
            val database = store.getDatabase()
            database.beginTransaction()
            val metrics = try {
                // The callback fills the map and the task while walking the rows of dropped-event
                // counts, and builds the snapshot that is returned.
                val snapshot = EventStore.readCursor(
                    database.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        emptyArray<String>()
                    ), CursorCallback(store, map, task, 7)
                ) as MetricsSnapshot
                database.setTransactionSuccessful()
                snapshot
            } finally {
                database.endTransaction()
            }
            metrics
        }
        19 -> {
            // Records expired events as dropped, then deletes them
            val h = target as EventStore
            // The cutoff is now minus the maximum age; for example, now 1,000,000 with a max age
            // of 600,000 gives 400,000, so older events are expired.
            val l1 = h.clock.getTime() - h.config.maxEventAgeMillis
            val database = h.getDatabase()
            database.beginTransaction()
            val deleted = try {
                val ss = arrayOf(l1.toString())
                // The counts are read per transport name before the delete, and both statements
                // use the same argument array, so the recorded drops match exactly the rows
                // removed.
                val rawQuery = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                    ss
                )
                rawQuery.use {
                    while (rawQuery.moveToNext()) {
                        val i = rawQuery.getInt(0)
                        val string = rawQuery.getString(1)
                        h.recordDroppedEvent(i, LogReason.MESSAGE_TOO_OLD, string)
                    }
                }
                val rows = database.delete("events", "timestamp_ms < ?", ss)
                database.setTransactionSuccessful()
                // The result of this kind is the number of deleted event rows.
                rows
            } finally {
                database.endTransaction()
            }
            deleted
        }
        20 -> {
            val uploader = target as MetricsUploader
            val store = uploader.eventStore as EventStore
            val database = store.getDatabase()
            database.beginTransaction()
            try {
                // Clearing the dropped counts and stamping the upload time share one transaction,
                // so neither change persists without the other.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                    .execute()
                database.setTransactionSuccessful()
                null
            } finally {
                database.endTransaction()
            }
        }
        else -> {
            val initializer = target as WorkInitializer
            // Schedules each context returned by the store query, in iteration order.
            for (context in (initializer.store as EventStore).runQuery(StoreFunction(4)) as Iterable<EventContext>) {
                initializer.scheduler.schedule(context, 1, false)
            }
            null
        }
    }
    /**
     * Returns 1 when the codec handles the format and 0 otherwise, so callers can rank codecs.
     */
    override fun score(codecInfo: Any): Int {
            val info = codecInfo as CodecInfo
            val format = target as androidx.media3.common.Format
            val sampleMimeType = format.sampleMimeType
            val codecMimeType = info.mimeType
                // A codec counts when its MIME type equals the sample type or the alternative type
                // and it supports the format. A codec with a matching type but no support scores
                // 0.
                if ((codecMimeType == sampleMimeType || codecMimeType == CodecUtil.alternativeMimeType(format)) && info.isFormatSupported(format, false)) {
               return 1
        }
        return 0
    }
    override fun onActivityResult(result: Any) {
        if (kind == 25) {

            val granted = result as Map<*, *>
            val activity = target as AutoProtectActivity
            // Comparing with true treats a missing or null entry as denied.
            if (granted["android.permission.ACCESS_FINE_LOCATION"] == true) {
                activity.adapter.setSelectedPosition(1)
            } else {
                AppUtils.showToast(
                    activity, 0,
                    activity.getString(R.string.location_permission_denied)
                )
            }
        } else if (kind == 26) {

            val activityResult = result as ActivityResult
            // Any other result code is ignored and no dialog is shown.
            if (activityResult.resultCode == 1001) {
                PromptDialog(
                    target as ConnectStartedActivity
                ).show()
            }
        }

        else if (kind == 27) {

            val list = result as List<Uri>
            if (list.isNotEmpty()) {
                val activity = target as FeedBackActivity
                var index = 0
                for (uri in list) {
                    // The index suffix keeps file names unique within one batch even when the
                    // millisecond timestamp repeats.
                    val file = File(
                        activity.cacheDir,
                        "temp_" + java.lang.System.currentTimeMillis() + "_" + index
                    )
                    val openFileDescriptor = activity.contentResolver.openFileDescriptor(uri, "r")
                    if (openFileDescriptor != null) {
                        openFileDescriptor.use { descriptor ->
                            FileInputStream(descriptor.fileDescriptor)
                                .use { input ->
                                    FileOutputStream(
                                        file
                                    ).use { output ->
                                        input.copyTo(output)
                                    }
                                }
                        }
                    }
                    // New paths are inserted at positions 0 upward, so picked images come first,
                    // in pick order, ahead of earlier ones.
                    activity.imagePaths.add(index, file.path)
                    index += 1
                }
                // Caps the list at 8 by keeping the first entries; for example, 11 paths drop 3
                // and keep 8, while exactly 8 paths are left untouched.
                if (activity.imagePaths.size >= 9) {
                    val subList = activity.imagePaths
                    activity.imagePaths = subList.dropLast(subList.size - 8).toMutableList()
                }
                val imageAdapter = activity.feedImageAdapter
                // The adapter gets the new list object, since the cap may replace it, and then
                // redraws in full.
                imageAdapter.items = activity.imagePaths
                imageAdapter.notifyDataSetChanged()
            }
        }

        else {

            val activityResult = result as ActivityResult
            if (activityResult.resultCode == 1007) {
                (target as MineActivity).refresh()
            }
        }
    }
    /**
     * Delegates scoring to a static helper with target and the codec info.
     */
    override fun a_7(codecInfo: Any): Int = com.dravivan.sdk.video.exo.mediacodec.d0_2.a(
        target as com.dravivan.sdk.video.exo.m0_2,
        codecInfo as com.dravivan.sdk.video.exo.mediacodec.q_2
    )
}
