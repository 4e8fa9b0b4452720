/*
 * Wraps a single untyped `value` chosen by the constructor and serves it through many unrelated
 * callback interfaces, with `type` picking the branch in the methods that handle more than one
 * kind of object. Each constructor fixes what `value` holds: a Bundle of message keys, a
 * content-provider client, a stream reader, a composition cache, or a type-selected default
 * collection or delegate. Each interface method casts `value` to the one class it needs, so only
 * the methods that match the constructor used will work, and the rest fail with
 * ClassCastException. The Bundle methods build on `getStringValue`, which the integer, JSON,
 * light, vibration and localization lookups all call. `fetchComposition` picks a parser from the
 * content type or URL, optionally goes through a temp cache file, and renames that file only after
 * a successful parse.
 */
package app.support

import analytics.AnalyticsBridge
import app.support.CompositionCache
import app.support.Logger2
import app.version.WrappedDelegate
import app.async.TaskDispatcher
import app.work.WorkerHolder
import app.crashlytics.settings.SettingsData
import androidx.core.view.WindowInsetsCompat
import app.work.OutboundValidator
import app.work.BackupResult
import app.work.BannerAnimator
import viewbase.BaseBinding
import app.work.PreferenceManager
import unnamed.DelayedAction
import app.work.AnalyticsEventListener
import androidx.media3.common.util.Assertions
import app.work.ByteArrayPool
import app.work.ByteArrayPools
import app.work.CharsetStreamReader
import app.work.ContentQueryClient
import app.work.CueTimeline
import app.work.DelegateModelLoader
import app.work.DisplaySource
import app.work.EmptyCallback
import app.work.ExecutorCloser
import app.work.FileEncoder
import app.work.IndexFlags
import androidx.core.view.OnApplyWindowInsetsListener
import app.work.InsetsSheetCallback
import app.work.InstanceFactory
import app.work.LoadErrorThrower
import app.work.LoaderFactory
import app.work.ReportController
import app.work.ResourceUriLoader
import app.work.ValueLoader
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.network.LottieNetworkFetcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import java.util.concurrent.ExecutorService
import kotlin.text.Charsets

/**
 * One instance plays exactly one role, decided at construction. `value` is never re-typed
 * afterwards, except that it may be reassigned directly since it is a public var.
 */
class AddImageBinding : BaseBinding, ContentQueryClient, InitListener, OnApplyWindowInsetsListener, DisplaySource,
    LoadErrorThrower, InstanceFactory, EmptyCallback, CueTimeline, Continuation<Any?, Any?>,
    com.velvovik.adapters.exchange.rendering.utils.url.a_2, AnalyticsEventListener, LoaderFactory,
    FileEncoder, SuccessContinuation<Any?, Any?> {
    /**
     * Read by `buildModelLoader` (25 or other) and `onApplyWindowInsets` (5 or other). The other
     * methods ignore it and rely on the class of `value` instead.
     */
    val type: Int
    /**
     * Holds the role's object. Nullable only for the View, ContentProviderClient and flag-only
     * constructors; the methods handling those cases check for null.
     */
    var value: Any? = null

    /**
     * Picks a default container from the type: 15 gives IndexFlags(1), 19 an empty HashMap, 27 a
     * WrappedDelegate(22), and any other number, e.g. 3, an empty HashSet.
     */
    constructor(type: Int) {
        this.type = type
        value = when (type) {
            15 -> IndexFlags(1)
            19 -> HashMap<Any, Any>()
            27 -> WrappedDelegate(22)
            else -> HashSet<Any>()
        }
    }

    /**
     * The boolean is ignored and `value` stays null. `focusViewWhenReady`, `hideKeyboard` and
     * `close` then do nothing, and `query` returns null.
     */
    constructor(type: Int, key: Boolean) {
        this.type = type
        value = null
    }

    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * The unmodifiable list is a read-only view, so later changes to the caller's list still show
     * up in `getCues`.
     */
    constructor(list: java.util.ArrayList<*>) {
        type = 8
        value = Collections.unmodifiableList(list)
    }

    /**
     * Only the cache is kept; the fetcher argument is not stored, and `fetchComposition` uses the
     * cache alone.
     */
    constructor(cache: CompositionCache, fetchConfig: LottieNetworkFetcher) {
        type = 0
        value = cache
    }

    /**
     * Copying the bundle means later changes to the caller's bundle do not affect the key lookups
     * below. A null bundle fails at once with the message "data".
     */
    constructor(bundle: Bundle?) {
        type = 23
        if (bundle == null) {
            throw NullPointerException("data")
        }
        value = Bundle(bundle)
    }

    /**
     * Decodes as UTF-8. The reader's byte buffer is later handed back by `processByteBuffer`.
     */
    constructor(stream: InputStream) {
        type = 6
        value = CharsetStreamReader(stream, Charsets.UTF_8)
    }

    constructor(context: Context, uri: Uri) {
        type = 10
        // This returns null when no provider matches the URI; `query` and `close` both allow for
        // that.
        value = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * Type 25 expects Resources and builds a resource-URI loader on top of a
     * Uri-to-AssetFileDescriptor loader from the factory. Every other type expects a
     * WrappedDelegate, such as the one the type-27 constructor creates.
     */
    override fun buildModelLoader(factory: OutboundValidator): ValueLoader<*, *> {
        return when (type) {
            25 -> {
                val valueLoader = factory.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = value as Resources
                ResourceUriLoader(resources, valueLoader)
            }
            else -> DelegateModelLoader(value as WrappedDelegate)
        }
    }

    /**
     * Chooses which view to act on. An editor (or a view in edit mode) requests focus itself;
     * otherwise the root's current focus is used. With no focus, the window's content view is the
     * fallback.
     */
    fun focusViewWhenReady() {
        val view = value as View?
        if (view != null) {
            val view2: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                view2 = view.rootView.findFocus()
            } else {
                view.requestFocus()
                view2 = view
            }
            val findViewById = view2 ?: view.rootView.findViewById<View>(android.R.id.content)
            // Acts only if the chosen view's window has focus; otherwise it returns silently.
            if (findViewById == null || !findViewById.hasWindowFocus()) {
                return
            }
            // Posting defers the action to a later pass of the view's message queue, after the
            // current layout and focus changes settle.
            findViewById.post(DelayedAction(findViewById, 2))
        }
    }

    override fun onApplyWindowInsets(view: View, p: WindowInsetsCompat): WindowInsetsCompat {
        when (type) {
            5 -> {
                val coordinatorLayout = value as CoordinatorLayout
                var insets = p
                // Identical insets are ignored, so repeated dispatches do not trigger a child walk
                // or a relayout.
                if (!Objects.equals(coordinatorLayout.p, insets)) {
                    coordinatorLayout.p = insets
                    val hasTopInset = insets.systemWindowInsetTop > 0
                    coordinatorLayout.q = hasTopInset
                    // Drawing is switched off only when there is neither a top inset nor a
                    // background to draw.
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.background == null)
                    if (!insets.isConsumed) {
                        // Children are offered the insets in index order, and only those that fit
                        // system windows and have a behavior. Each behavior may return changed
                        // insets for the next child, and the walk stops once they are consumed.
                        var i = 0
                        val childCount = coordinatorLayout.childCount
                        while (i < childCount) {
                            val child = coordinatorLayout.getChildAt(i)
                            if (child.fitsSystemWindows) {
                                val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
                                val behavior = layoutParams.behavior
                                if (behavior != null) {
                                    insets = behavior.onApplyWindowInsets(coordinatorLayout, child, insets)
                                    if (insets.isConsumed) {
                                        break
                                    }
                                }
                            }
                            i++
                        }
                    }
                    // Relayout is requested whenever the stored insets change, even if no child
                    // consumed them.
                    coordinatorLayout.requestLayout()
                }
                return insets
            }
            else -> {
                val bottomSheetDialog = value as BottomSheetDialog
                // Removing the previous callback before adding a new one keeps a single insets
                // callback on the sheet; without it, each dispatch would stack another.
                val previousCallback = bottomSheetDialog.o
                if (previousCallback != null) {
                    bottomSheetDialog.behavior.removeBottomSheetCallback(previousCallback)
                }
                val sheetCallback = InsetsSheetCallback(bottomSheetDialog.j, p)
                bottomSheetDialog.o = sheetCallback
                sheetCallback.attachWindow(bottomSheetDialog.window)
                bottomSheetDialog.behavior.addBottomSheetCallback(sheetCallback)
                // The insets are returned unconsumed, so the framework still passes them on.
                return p
            }
        }
    }

    /**
     * Copies the stream into `file` in chunks from a pooled 65536-byte buffer. It returns true
     * only if every chunk was written and the file closed without an IOException. The input stream
     * is left open for the caller.
     */
    override fun writeStreamToFile(o: Any?, file: File, options: BackupResult): Boolean {
        val inputStream = o as InputStream
        val arrayPool = value as ByteArrayPool
        val buffer = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var fileOutputStream: OutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(buffer, 0, read)
            }
            // Closing inside the try makes a failed close count as failure. The close in `finally`
            // covers the paths where an exception skipped this line.
            fileOutputStream.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (e: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, including failure, so it must not be
            // kept after this returns.
            arrayPool.put(buffer)
        }
        return success
    }

    override fun applyDefaultDisplay(a: TaskDispatcher) {
        val windowManager = value as WindowManager
        a.onDisplayChanged(windowManager.defaultDisplay)
    }

    /**
     * Calls the stored no-argument constructor reflectively. A constructor that throws surfaces as
     * a RuntimeException whose cause is its own exception, not the reflection wrapper; an access
     * failure becomes an AssertionError.
     */
    override fun createInstance(): Any? {
        val constructor = value as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            throw RuntimeException("Failed to invoke $constructor with no args", cause)
        }
    }

    /**
     * A failed task yields `N("NO_RECAPTCHA")` in place of a token; a successful one passes its
     * result, which must be a String.
     */
    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val tokenProvider = value as com.bumptech.glide.e_2
        if (!successful) {
            // Throws NullPointerException if a failed task carries no exception.
            Preconditions.checkNotNull(task.exception).message
            return tokenProvider.N("NO_RECAPTCHA")
        }
        return tokenProvider.N(task.result as String)
    }

    /**
     * Prefers `close()` when the client is AutoCloseable and falls back to `release()`. A null
     * client, left when no provider was found, is skipped.
     */
    override fun close() {
        val contentProviderClient = value as ContentProviderClient?
        if (contentProviderClient != null) {
            if (contentProviderClient is AutoCloseable) {
                contentProviderClient.close()
                return
            }
            if (contentProviderClient is ExecutorService) {
                ExecutorCloser.close(contentProviderClient)
                return
            }
            contentProviderClient.release()
        }
    }

    override fun onInitFailed(ironSourceError: IronSourceError) {
        (value as InitializationCompleteCallback).onInitializationFailed(ironSourceError.errorMessage)
    }

    /**
     * The adapter's shared flag from `a()` is set before the callback is told, so code reacting to
     * success already sees it set.
     */
    override fun onInitSuccess() {
        IronSourceMediationAdapter.a().set(true)
        (value as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Any loader error is thrown first; the stored manifest error is thrown only if the loader
     * raised nothing.
     */
    override fun maybeThrowError() {
        val bannerAnimator = value as BannerAnimator
        bannerAnimator.loader.maybeThrowError()
        val manifestError = bannerAnimator.manifestError
        if (manifestError != null) {
            throw manifestError
        }
    }

    override fun onNoOp() {}

    /**
     * A null settings object finishes at once with a null result. Otherwise, stored analytics
     * events are flushed, reports are sent on the worker's executor, and `reportsHandled` is
     * completed; `trySetResult` does not throw if it was already set.
     */
    override fun then(o: Any?): Task<Any?> {
        if (o as SettingsData? == null) {
            return Tasks.forResult(null)
        }
        val workerHolder = value as WorkerHolder
        ReportController.flushAnalyticsEvents(workerHolder.worker as ReportController)
        val controller = workerHolder.worker as ReportController
        controller.reportSender.sendReports(controller.worker.executor, null)
        controller.reportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }

    /**
     * Models a single cue group that starts at time 0: any time from 0 on returns the whole stored
     * list, and negative times return an empty list.
     */
    override fun getCues(l: Long): List<*> {
        return if (l >= 0) value as List<*> else Collections.EMPTY_LIST
    }

    override fun getEventTime(i: Int): Long {
        // Only index 0 exists, matching the count of 1 below; any other index throws
        // IllegalArgumentException.
        Assertions.checkArgument(i == 0)
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * The next event after time l: for l = -5 it is index 0 (time 0 is still ahead), and for l = 0
     * or later it is -1, meaning none remain.
     */
    override fun getNextEventTimeIndex(l: Long): Int {
        return if (l < 0) 0 else -1
    }

    override fun getRoot(): View {
        return value as ConstraintLayout
    }

    override fun logAnalyticsEvent(bundle: Bundle) {
        (value as AnalyticsBridge).logEvent("clx", "_ae", bundle)
    }

    /**
     * Failure and success both clear `handlingUrl`; failure also logs the message with the given
     * text.
     */
    override fun b(s: String) {
        (value as PreferenceManager).handlingUrl = false
        com.velvovik.adapters.exchange.ExchangeLog.log(2, "zd", "Failed to handleUrl: $s")
    }

    override fun g() {
        (value as PreferenceManager).handlingUrl = false
    }

    /**
     * The selection is fixed as "query = ?", so `ss1` must supply exactly that one argument. A
     * remote failure or a missing client gives null, not an exception.
     */
    override fun query(uri: Uri, ss: Array<String?>?, ss1: Array<String?>?): Cursor? {
        val contentProviderClient = value as ContentProviderClient?
        return if (contentProviderClient != null) {
            try {
                contentProviderClient.query(uri, ss, "query = ?", ss1, null, null)
            } catch (e: RemoteException) {
                null
            }
        } else null
    }

    /**
     * Adds the index only when `z` is true; false leaves the flags unchanged and removes nothing.
     */
    fun applyOptionalIndex(i: Int, z: Boolean) {
        val flags = value as IndexFlags
        if (z) {
            flags.add(i)
        }
    }

    /**
     * Keeps only keys starting with "google.c.a." and the key "from". For example, {from,
     * google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}. It loops over the original's keys
     * while removing from the copy, so the set being iterated is never changed.
     */
    fun copyWithoutGoogleExtras(): Bundle {
        val bundle = value as Bundle
        val bundle2 = Bundle(bundle)
        for (str in bundle.keySet()) {
            if (!str.startsWith("google.c.a.") && str != "from") {
                bundle2.remove(str)
            }
        }
        return bundle2
    }

    /**
     * Hands the reader's backing array back to the shared pool; call this only once the reader is
     * done, since the pool may reuse the array.
     */
    fun processByteBuffer() {
        val reader = value as CharsetStreamReader
        val array = reader.byteBuffer.array()
        ByteArrayPools.pool.release(array)
    }

    fun getBooleanValue(s: String): Boolean {
        val stringValue = getStringValue(s)
        // True for "1" or any casing of "true". A missing key gives null, and parseBoolean(null)
        // is false.
        return "1" == stringValue || java.lang.Boolean.parseBoolean(stringValue)
    }

    /**
     * A missing or empty value gives null, and so does a non-integer: "42" gives 42, "4x" gives
     * null.
     */
    fun getIntegerValue(s: String): Int? {
        val stringValue = getStringValue(s)
        if (!TextUtils.isEmpty(stringValue)) {
            return try {
                stringValue!!.toInt()
            } catch (e: NumberFormatException) {
                stripNotificationPrefix(s)
                null
            }
        }
        return null
    }

    /**
     * As with integers: empty or missing gives null, and text that is not a JSON array also gives
     * null.
     */
    fun getJsonArrayValue(s: String): JSONArray? {
        val stringValue = getStringValue(s)
        if (!TextUtils.isEmpty(stringValue)) {
            return try {
                JSONArray(stringValue)
            } catch (e: JSONException) {
                stripNotificationPrefix(s)
                null
            }
        }
        return null
    }

    /**
     * Needs exactly three entries: a color string for `Color.parseColor` (e.g. "#00FF00"), then
     * two integers. Any other length or an unparseable color gives null. `optInt` turns
     * non-numeric entries into 0, so `["#00FF00", 100, "x"]` gives [green, 100, 0].
     */
    fun getLightSettings(): IntArray? {
        val jsonArrayValue = getJsonArrayValue("gcm.n.light_settings")
        if (jsonArrayValue == null) {
            return null
        }
        val iArr = IntArray(3)
        try {
            if (jsonArrayValue.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            var parseColor = Color.parseColor(jsonArrayValue.optString(0))
            if (parseColor == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            iArr[0] = parseColor
            iArr[1] = jsonArrayValue.optInt(1)
            iArr[2] = jsonArrayValue.optInt(2)
            return iArr
        } catch (e: JSONException) {
            jsonArrayValue.toString()
        } catch (e2: IllegalArgumentException) {
            jsonArrayValue.toString()
            e2.message
        }
        return null
    }

    /**
     * For s = "gcm.n.title" this reads "gcm.n.title_loc_args" and converts each element to a
     * string with `optString`.
     */
    fun getLocalizationArgs(s: String): Array<out Any?>? {
        val jsonArrayValue = getJsonArrayValue("${s}_loc_args")
        if (jsonArrayValue == null) {
            return null
        }
        val strArr = arrayOfNulls<String>(jsonArrayValue.length())
        for (i in strArr.indices) {
            strArr[i] = jsonArrayValue.optString(i)
        }
        return strArr
    }

    fun getLocalizationKey(s: String): String? {
        return getStringValue("${s}_loc_key")
    }

    /**
     * Tries in order: a literal value under `s1`, then a string resource named by `s1`'s
     * "_loc_key" in package `s`, formatted with any "_loc_args". An unknown resource name
     * (identifier 0) or too few format arguments gives null.
     */
    fun getLocalizedString(resources: Resources, s: String, s1: String): String? {
        val stringValue = getStringValue(s1)
        if (!TextUtils.isEmpty(stringValue)) {
            return stringValue
        }
        val localizationKey = getLocalizationKey(s1)
        if (!TextUtils.isEmpty(localizationKey)) {
            val identifier = resources.getIdentifier(localizationKey, "string", s)
            if (identifier == 0) {
                stripNotificationPrefix("${s1}_loc_key")
                return null
            }
            val localizationArgs = getLocalizationArgs(s1)
            if (localizationArgs == null) {
                return resources.getString(identifier)
            }
            return try {
                resources.getString(identifier, *localizationArgs)
            } catch (e: MissingFormatArgumentException) {
                stripNotificationPrefix(s1)
                Arrays.toString(localizationArgs)
                null
            }
        }
        return null
    }

    // Falls back to the "gcm.notification." spelling of a "gcm.n." key when the short one is absent.
    fun getStringValue(s: String): String? {
        var str: String = s
        val bundle = value as Bundle
        // For "gcm.n.title" missing but "gcm.notification.title" present, the long key is read. If
        // both are absent, the short key is kept and `getString` returns null.
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            val replaced = if (!str.startsWith("gcm.n.")) str else str.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(replaced)) {
                str = replaced
            }
        }
        return bundle.getString(str)
    }

    /**
     * Needs at least two timings, so [300] is rejected while [0, 300, 200] becomes a LongArray of
     * the same values. `optLong` turns unparseable entries into 0.
     */
    fun getVibratePattern(): LongArray? {
        val jsonArrayValue = getJsonArrayValue("gcm.n.vibrate_timings")
        if (jsonArrayValue == null) {
            return null
        }
        try {
            if (jsonArrayValue.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val jArr = LongArray(jsonArrayValue.length())
            for (i in jArr.indices) {
                jArr[i] = jsonArrayValue.optLong(i)
            }
            return jArr
        } catch (e: JSONException) {
            jsonArrayValue.toString()
            return null
        } catch (e2: NumberFormatException) {
            jsonArrayValue.toString()
            return null
        }
    }

    /**
     * Hides the soft keyboard for the view's window; with no view, nothing happens.
     */
    fun hideKeyboard() {
        val view = value as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // Parses the stream by its content type or URL extension; with a cache key the data goes through a temp cache file.
    fun fetchComposition(context: Context, s: String, inputStream: InputStream, s1: String?, s2: String?): LottieResult<LottieComposition> {
        // A missing content type is treated as JSON.
        val mimeType = s1 ?: "application/json"
        val isZip = mimeType.contains("application/zip")
        val compositionCache = value as CompositionCache
        val fileType: FileExtension
        val memberName: LottieResult<LottieComposition>
        // The URL test drops everything after the first "?", so "anim.lottie?v=2" counts as a
        // .lottie file and is parsed as ZIP.
        if (isZip || mimeType.contains("application/x-zip") || mimeType.contains("application/x-zip-compressed") || s.split("\\?".toRegex())[0].endsWith(".lottie")) {
            Logger2.debug()
            fileType = FileExtension.ZIP
            memberName = if (s2 != null) {
                // With a cache key, the stream is written to the cache's temp file for this URL
                // and type, and parsing reads from that file instead of the network stream.
                val pathForExtension = compositionCache.writeTempCacheFile(s, inputStream, fileType)
                LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(pathForExtension)), s)
            } else {
                LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(inputStream), null)
            }
        } else if (mimeType.contains("application/gzip") || mimeType.contains("application/x-gzip") || s.split("\\?".toRegex())[0].endsWith(".tgs")) {
            // GZIP is chosen by content type or a ".tgs" path and decoded as JSON after
            // decompression.
            Logger2.debug()
            fileType = FileExtension.GZIP
            memberName = if (s2 != null) {
                val pathForExtension2 = compositionCache.writeTempCacheFile(s, inputStream, fileType)
                LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(pathForExtension2)), s)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(inputStream), null)
            }
        } else {
            Logger2.debug()
            fileType = FileExtension.JSON
            memberName = if (s2 != null) {
                val pathForExtension3 = compositionCache.writeTempCacheFile(s, inputStream, fileType)
                LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(pathForExtension3.absolutePath), s)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null)
            }
        }
        // Only a composition that parsed successfully gets its temp file renamed to the final name
        // with ".temp" removed, so a failed parse leaves no final-named file.
        if (s2 != null && memberName.value != null) {
            val pathForExtension4 = CompositionCache.resolvedPathForExtension(s, fileType, true)
            val file = File(compositionCache.parentDir(), pathForExtension4)
            val file2 = File(file.absolutePath.replace(".temp", ""))
            val renameTo = file.renameTo(file2)
            file2.toString()
            Logger2.debug()
            if (!renameTo) {
                // A failed rename only logs a warning; the parsed composition is still returned.
                Logger2.warning("Unable to rename cache file " + file.absolutePath + " to " + file2.absolutePath + ".")
            }
        }
        return memberName
    }

    companion object {
        // Computes the key without its "gcm.n." prefix; the result is not used.
        @JvmStatic
        fun stripNotificationPrefix(s: String) {
            if (s.startsWith("gcm.n.")) {
                s.substring(6)
            }
        }

        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            // Either spelling of the "e" key set to "1" marks the bundle as a notification; any
            // other value or a missing key gives false.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }
    }
}
