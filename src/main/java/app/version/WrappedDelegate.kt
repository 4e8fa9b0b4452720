/*
 * A single class implements many unrelated callback, loader, codec, subtitle and ad-listener
 * interfaces by forwarding each call to the object held in delegate, cast to the type that method
 * expects. The kind code is fixed at construction. It decides which delegate the int-only
 * constructor creates and selects the branches in build and toString, while the other constructors
 * store a caller-supplied delegate with a fixed kind. An instance only works with the methods
 * whose cast matches its delegate, since any other method throws ClassCastException.
 * enqueueRunnable is the one method that reassigns delegate, using it as the head of a linked list
 * of runnable nodes.
 */
package app.version

import actions.ErrorAction
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentResolver
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.core.CorruptionException
import audio.AudioRenderer
import audio.DispatchTask
import charsets.TextEncodings
import codec.BufferEnqueuer
import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback
import com.bytedance.sdk.openadsdk.api.init.PAGBidError
import com.velvovik.adapters.exchange.ExchangeLog
import com.velvovik.adapters.exchange.rendering.mraid.methods.g_2
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.tasks.Task
import com.vungle.ads.BaseAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter
import compat.ContentInfoSource
import components.ComponentGraph
import components.Module
import containers.DependencyHolder
import contentcompat.BaseContentInfo
import contentcompat.PlatformContentInfo
import corruption.CorruptionHandler
import cues.Cue
import cues.CueBuilder
import decoder.CryptoData
import errors.BidError
import fragments.FragmentListener
import fragments.ScreenFragment
import inject.InstanceProvider
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.HashSet
import java.util.Objects
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicReference
import loader.LoadCallback
import loader.LoadRunner
import loader.Loadable
import loaders.FactoryStore
import loaders.FetcherFactory
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ModelSource
import loaders.PassThroughLoader
import loaders.StoreLoader
import loaders.TimedCache
import mediautil.ByteReader
import mediautil.MediaUtil
import mediautil.ParserChecks
import mediautil.ResultConsumer
import mediautil.StringBuilders
import androidx.room.migration.Migration
import org.json.JSONException
import org.json.JSONObject
import playback.ErrorSink
import providers.ValueProvider
import query.BoundQuery
import reporting.CrashController
import reporting.CrashWriteTask
import reporting.TaskUtils
import app.binding.SettingsHolder
import shared.AudioEventDispatcher
import common.RunnableNode
import sqlite.Query
import sqlite.Statement
import state.IndexSet
import subtitle.LegacySubtitle
import subtitle.OutputOptions
import subtitle.SubtitleParser
import subtitle.TimedCues
import subtitleutil.LegacyAdapters
import sync.LoadGate
import tasks.LoadOperation
import threadcheck.Checker
import threadcheck.Checkers
import threads.ThreadInfo
import ui.Component
import util.Checks
import viewbase.BaseBinding
import webvtt.CueInfoBuilder
import webvtt.CueParsing

class WrappedDelegate : CorruptionHandler, SubtitleParser, BufferEnqueuer, InterstitialAdListener,
    ContentInfoSource, LoadCallback, InstanceProvider,
    com.velvovik.adapters.exchange.rendering.mraid.handler.a_2, PAGBidCallback, Query,
    LoaderFactory, FetcherFactory, Component, BaseBinding, FragmentListener {

    companion object {
        /**
         * Volatile, so a write from one thread is seen by readers on other threads without
         * locking. Nothing in this class assigns it.
         */
        @Volatile
        var instance: WrappedDelegate? = null
    }

    /**
     * Chooses the delegate built by the int constructor and the branch taken in build and
     * toString. For example, 21 makes build return a StoreLoader over a FactoryStore.
     */
    val kind: Int
    /**
     * Untyped target that every forwarding method casts to its own expected type. The (kind, flag)
     * constructor leaves it null.
     */
    var delegate: Any? = null

    /**
     * Ignores flag. Methods that cast delegate to a non-null type need it assigned before they are
     * called, while enqueueRunnable accepts the null as an empty list.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Creates a fresh delegate from the kind. Kind 9 gives the empty LinkedHashMap that
     * addMigration fills, 2 an IndexSet for updateEnabled, 4 the ByteReader that parse reuses, and
     * any unlisted kind a HashSet read by getChildren.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            // Starts out holding Checkers.DEFAULT, which checkThread reads back.
            1 -> AtomicReference<Any?>(Checkers.DEFAULT)
            2 -> IndexSet(0)
            4 -> ByteReader()
            9 -> LinkedHashMap<Any?, Any?>()
            21 -> FactoryStore(7)
            22 -> TimedCache(500L)
            else -> HashSet<Any?>()
        }
    }

    constructor(request: com.velvovik.mediation.core.i_2) : this(request, 18)

    constructor(produceNewData: Function1<*, *>) : this(produceNewData, 26)

    /**
     * Picks the platform-backed content info on API 25 (N_MR1) and later, and the base
     * implementation on older releases, then stores it with kind 15.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 -> {
                PlatformContentInfo(contentUri, description, linkUri)
            }
            else -> {
                BaseContentInfo(contentUri, description, linkUri)
            }
        }, 15
    )

    /**
     * Kind 12 is the kind toString prints as ContentInfoCompat{...}. getWrapped, getFlags,
     * getSource and getClip all read this ContentInfo.
     */
    constructor(info: ContentInfo) : this(info, 12)

    /**
     * Logs the error on the calling thread, then hands it to the renderer's event dispatcher by
     * posting a DispatchTask to the dispatcher's handler. If there is no handler, the error is
     * only logged.
     */
    fun onAudioSinkError(e: Exception) {
        Checks.logError("Audio sink error", e)
        val dispatcher = (delegate as AudioRenderer).eventDispatcher as AudioEventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(DispatchTask(dispatcher, e, 6))
        }
    }

    /**
     * Serialises crash writes on the controller's monitor. It submits a CrashWriteTask stamped
     * with the current time to the controller's worker queue and blocks until the task finishes,
     * so the record is written before this returns. An exception while waiting is swallowed, so a
     * failed write does not raise a second exception on this path.
     */
    fun recordUncaughtException(settings: SettingsHolder, thread: Thread, throwable: Throwable) {
        val controller: CrashController = (delegate as CrashController)
        synchronized(controller) {
            Objects.toString(throwable)
            thread.getName()
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
            val currentTimeMillis: Long = System.currentTimeMillis()
            val task: Task<*> = controller.worker.queue.submit(
                CrashWriteTask(controller, currentTimeMillis, throwable, thread, settings)
            )
            try {
                TaskUtils.await(task)
            } catch (exception: Exception) {
            }
        }
    }

    override fun setParameters(bundle: Bundle) {
        (delegate as MediaCodec).setParameters(bundle)
    }

    /**
     * Reads resize properties from a JSON string. width, height and the two offsets default to 0
     * and allowOffscreen defaults to true. If the string is not valid JSON, the error is logged
     * and all defaults are used.
     */
    override fun b(json: String) {
        val methods = delegate as com.velvovik.adapters.exchange.rendering.mraid.methods.j_2
        var width = 0
        var height = 0
        var offsetX = 0
        var offsetY = 0
        var allowOffscreen = true
        try {
            val properties = JSONObject(json)
            width = properties.optInt("width", 0)
            height = properties.optInt("height", 0)
            offsetX = properties.optInt("offsetX", 0)
            offsetY = properties.optInt("offsetY", 0)
            allowOffscreen = properties.optBoolean("allowOffscreen", true)
        } catch (exception: JSONException) {
            ExchangeLog.log("Resize", "Failed to get resize values from JSON for MRAID: " + Log.getStackTraceString(exception))
        }
        // Logs the values at level 2 in the order x, y, width, height. For example,
        // {"width":320,"height":50} gives x 0, y 0, width 320, height 50.
        ExchangeLog.log(
            2, "Resize",
            StringBuilders.appendPair(offsetX, offsetY, "resize: x, y, width, height: ", " ", " ")
                .append(width).append(" ").append(height).toString()
        )
        // methods.g is refreshed from methods.d before the g_2 task is built from the parsed
        // values and posted through methods.c.
        methods.g = (methods.d as com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2).i
        val resize = g_2(methods, width, height, offsetX, offsetY, allowOffscreen)
        (methods.c as com.velvovik.adapters.exchange.rendering.views.webview.i_2).post(resize)
    }

    /**
     * The offset is always 0, so size bytes are taken from the start of the buffer at index.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (delegate as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun queueSecureInputBuffer(index: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int) {
        // Converts the crypto data to the platform CryptoInfo, then queues with offset 0 like the
        // clear path.
        val cryptoInfo: MediaCodec.CryptoInfo = cryptoData.frameworkCryptoInfo
        (delegate as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
    }

    /**
     * Reports the failure under the Resize tag with a fixed message prefix.
     */
    override fun e(exception: Exception) {
        com.velvovik.adapters.exchange.rendering.interstitial.c_2.s(
            exception,
            StringBuilder("executeGetResizeProperties failed: "), "Resize"
        )
    }

    /**
     * Empty because both queue methods hand buffers straight to the codec, leaving nothing pending
     * to wait for.
     */
    override fun waitUntilQueueingComplete() {
    }

    override fun flush() {
    }

    override fun getWrapped(): ContentInfo {
        return delegate as ContentInfo
    }

    override fun getFlags(): Int {
        return (delegate as ContentInfo).getFlags()
    }

    override fun getRoot(): View {
        return delegate as ConstraintLayout
    }

    /**
     * Builds a new ComponentGraph on every call from the seven values in the holder, so each
     * caller gets a distinct instance. The four providers are passed ahead of the two modules,
     * whatever order the holder stores them in.
     */
    override fun get(): Any {
        ComponentGraph.DEFAULT
        val holder = delegate as DependencyHolder
        val firstProvider = holder.firstProvider as ValueProvider
        val firstModule = holder.firstModule as Module
        val secondModule = holder.secondModule as Module
        val secondProvider = holder.secondProvider as ValueProvider
        val thirdProvider = holder.thirdProvider as ValueProvider
        val fourthProvider = holder.fourthProvider as ValueProvider
        val contentInfo = holder.contentInfo as BaseContentInfo
        return ComponentGraph(
            firstProvider, secondProvider, thirdProvider, fourthProvider,
            firstModule, secondModule, contentInfo
        )
    }

    // Unlinks an earlier node holding the same runnable, then pushes the runnable to the front.
    fun enqueueRunnable(runnable: Runnable) {
        // Walks from the head kept in delegate, tracking the previous node so that a match can be
        // spliced out.
        var node: RunnableNode? = delegate as RunnableNode?
        var previous: RunnableNode? = null
        while (true) {
            if (node != null) {
                if (node.runnable == runnable) {
                    if (previous == null) {
                        // The match is the head, so the head moves to its successor.
                        delegate = node.next as RunnableNode?
                    } else {
                        previous.next = node.next as RunnableNode?
                    }
                    // Only the first match is removed. With a list a→b→c, enqueueing b gives
                    // b→a→c, and an unseen d gives d→a→b→c.
                    break
                }
                val next: RunnableNode? = node.next as RunnableNode?
                previous = node
                node = next
                continue
            }
            break
        }
        // Re-reads delegate because unlinking the head may have changed it.
        val head: RunnableNode? = delegate as RunnableNode?
        delegate = RunnableNode(runnable, head)
    }

    override fun getSource(): Int {
        return (delegate as ContentInfo).getSource()
    }

    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        // Creates a new fetcher per uri over the wrapped ContentResolver.
        return com.bumptech.glide.load.data.n_2(1, uri, delegate as ContentResolver)
    }

    override fun getSql(): String {
        return (delegate as BoundQuery).sql
    }

    override fun getClip(): ClipData {
        return (delegate as ContentInfo).getClip()
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleCorruption(exception: CorruptionException): Any? {
        // delegate is the function passed to the Function1 constructor. Its return value is
        // returned unchanged.
        return (delegate as (CorruptionException) -> Any?).invoke(exception)
    }

    override fun parseToLegacySubtitle(offset: Int, length: Int, data: ByteArray): LegacySubtitle {
        // Copies only data[offset, offset+length), so the adapter sees a zero-based array. For
        // example, offset 4 and length 10 copies bytes 4 to 13. A range past the array end throws.
        return LegacyAdapters.toLegacy(this, data.copyOfRange(offset, offset + length), length)
    }

    /**
     * Each forwarding ad callback calls through whatever the adapter's static j accessor returns
     * and does nothing when it returns null.
     */
    override fun onAdClicked(ad: BaseAd) {
        val adapter: VungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClicked(adapter)
        }
    }

    /**
     * The end of the ad is reported as closed.
     */
    override fun onAdEnd(ad: BaseAd) {
        val adapter: VungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClosed(adapter)
        }
    }

    override fun onAdFailedToLoad(ad: BaseAd, error: VungleError) {
        // Converts the SDK error to an AdError before forwarding it with the adapter.
        val adError: AdError = VungleMediationAdapter.getAdError(error)
        adError.toString()
        val adapter: VungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, adError)
        }
    }

    override fun onAdFailedToPlay(ad: BaseAd, error: VungleError) {
        VungleMediationAdapter.getAdError(error).toString()
    }

    override fun onAdImpression(ad: BaseAd) {
    }

    override fun onAdLeftApplication(ad: BaseAd) {
        val adapter: VungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter)
        }
    }

    override fun onAdLoaded(ad: BaseAd) {
        val adapter: VungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLoaded(adapter)
        }
    }

    /**
     * The start of the ad is reported as opened.
     */
    override fun onAdStart(ad: BaseAd) {
        val adapter: VungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdOpened(adapter)
        }
    }

    override fun onBiddingTokenCollected(data: String) {
        (delegate as com.velvovik.internal.content.nativead.c_2).onSignalsCollected(data)
    }

    override fun onBiddingTokenFailed(error: PAGBidError) {
        // Turns the error code and message into a BidError before reporting it.
        val bidError: BidError = android.support.v4.media.session.b_2.G(error.code, error.message)
        (delegate as com.velvovik.internal.content.nativead.c_2).onError(bidError)
    }

    /**
     * Marks the index only when enabled is true. A false call leaves the set untouched.
     */
    fun updateEnabled(index: Int, enabled: Boolean) {
        val set: IndexSet = delegate as IndexSet
        if (enabled) {
            set.mark(index)
        }
    }

    /**
     * Binds each slot by its type code: 1 long, 2 double, 3 string, 4 blob, 5 null. Any other code
     * leaves the slot unbound. All five arrays share the slot index, and codes 3 and 4 require a
     * non-null entry. For example, argTypes of size 3 binds slots 1 and 2.
     */
    override fun bindTo(statement: Statement) {
        val query = delegate as BoundQuery
        val length = query.argTypes.size
        // Argument slots start at index 1.
        for (index in 1 until length) {
            when (query.argTypes[index]) {
                1 -> statement.bindLong(index, query.longArgs[index])
                2 -> statement.bindDouble(index, query.doubleArgs[index])
                3 -> statement.bindString(index, query.stringArgs[index]!!)
                4 -> statement.bindBlob(index, query.blobArgs[index]!!)
                5 -> statement.bindNull(index)
            }
        }
    }

    override fun build(registry: LoaderRegistry): ModelSource {
        // Kind 21 wraps the FactoryStore made by the int constructor. Every other kind returns a
        // pass-through loader around this object.
        return when (kind) {
            21 -> StoreLoader(delegate as FactoryStore, 1)
            else -> PassThroughLoader(this)
        }
    }

    override fun reset() {
    }

    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): ErrorAction {
        // Reports the IOException to the operation's error sink. The same action is returned on
        // every call, whatever errorCount is.
        val sink: ErrorSink = (delegate as LoadOperation).errorSink as ErrorSink
        sink.reportError(error)
        return LoadRunner.LOAD_ERROR_ACTION
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
    }

    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val operation = delegate as LoadOperation
        // Reads the shared gate flag under its lock. When the gate is disabled, the completion is
        // reported as an IOException wrapping ConcurrentModificationException instead of
        // completing the operation.
        val enabled: Boolean = synchronized(LoadGate.LOCK) { LoadGate.enabled }
        if (!enabled) {
            val error = IOException(ConcurrentModificationException())
            (operation.errorSink as ErrorSink).reportError(error)
            return
        }
        operation.complete()
    }

    /**
     * The reader is reset with limit offset+length and positioned at offset. Each top-level box (a
     * 4-byte size, then a 4-byte type) is then either turned into one cue or skipped. All cues go
     * out in a single TimedCues.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: OutputOptions, output: ResultConsumer) {
        val reader = delegate as ByteReader
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        val cues = ArrayList<Any?>()
        while (reader.bytesLeft() > 0) {
            ParserChecks.checkInput(reader.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val boxSize = reader.readInt()
            // boxSize includes its own 8-byte header. The check uses boxSize-4 because the size
            // field has already been read. For example, a 20-byte box needs 16 bytes left.
            ParserChecks.checkInput(
                boxSize >= 8 && boxSize - 4 <= reader.bytesLeft(),
                "Invalid Mp4Webvtt Top Level box size found."
            )
            // Only cue boxes are parsed; other top-level boxes are skipped.
            if (reader.readInt() == 1987343459) {
                // Walks the child boxes inside the cue box body. Each child is an 8-byte header
                // plus payload.
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var builder: CueBuilder? = null
                while (remaining > 0) {
                    ParserChecks.checkInput(remaining >= 8, "Incomplete vtt cue box header found.")
                    val childSize = reader.readInt()
                    val childType = reader.readInt()
                    remaining -= 8
                    val payloadSize = childSize - 8
                    // payloadSize is compared with remaining, which already excludes this child's
                    // header.
                    ParserChecks.checkInput(
                        childSize >= 8 && payloadSize <= remaining,
                        "Invalid vtt cue box size found."
                    )
                    val bytes = reader.data
                    val position = reader.position
                    MediaUtil.sdkInt
                    // The payload is decoded and skipped before its type is checked, so
                    // unrecognised children are consumed too.
                    val payload = String(bytes, position, payloadSize, TextEncodings.DEFAULT)
                    reader.skipBytes(payloadSize)
                    remaining -= payloadSize
                    // Settings and text children may come in either order. Each is kept until the
                    // cue box ends.
                    if (childType == 1937011815) {
                        val info = CueInfoBuilder()
                        CueParsing.parseSettings(payload, info)
                        builder = info.toCueBuilder()
                        continue
                    }
                    if (childType == 1885436268) {
                        // Characters at or below space are trimmed from both ends before the text
                        // is parsed.
                        text = CueParsing.parseText(null, payload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A cue box with no text child still produces a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: Cue
                if (builder != null) {
                    builder.text = text
                    cue = builder.build()
                } else {
                    CueParsing.CUE_PATTERN
                    val info = CueInfoBuilder()
                    info.text = text
                    cue = info.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // Non-cue boxes skip boxSize-8 bytes because their size and type have already been
            // read.
            reader.skipBytes(boxSize - 8)
        }
        // The same constant is passed for both times.
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun getCueReplacementBehavior(): Int {
        return 2
    }

    @Suppress("UNCHECKED_CAST")
    fun addMigration(migration: Migration) {
        val start: Int = migration.startVersion
        val byStart = delegate as LinkedHashMap<Any?, Any?>
        var existing = byStart[start]
        if (existing == null) {
            existing = TreeMap<Any?, Any?>()
            byStart[start] = existing
        }
        val byEnd = existing as TreeMap<Any?, Any?>
        val end: Int = migration.endVersion
        if (byEnd.containsKey(end)) {
            Objects.toString(byEnd[end])
            migration.toString()
        }
        byEnd[end] = migration
    }

    fun checkThread() {
        // Returns at once on the owner thread. On any other thread it reads the checker stored by
        // the kind-1 constructor.
        if (Thread.currentThread().id == ThreadInfo.ownerThreadId) {
            return
        }
        (delegate as AtomicReference<*>).get() as Checker
    }

    @Suppress("UNCHECKED_CAST")
    fun getChildren(): Set<Any?> {
        // Returns a read-only view rather than a copy, so later changes to the set show through.
        // The lock is held only while the view is created.
        synchronized(delegate as HashSet<Any?>) {
            return Collections.unmodifiableSet(delegate as HashSet<Any?>)
        }
    }

    override fun toString(): String {
        // Kind 12 prints the wrapped ContentInfo and kind 28 appends the fragment. Other kinds use
        // the default Object form.
        return when (kind) {
            12 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
            28 -> super.toString() + "{fragment=" + (delegate as ScreenFragment) + "}"
            else -> super.toString()
        }
    }
}
