/*
 * Holds four untyped slots whose types depend on the constructor that filled them, so each method
 * works only on an instance built for it. The no-argument constructor sets up serialized loading:
 * load starts a request only when none is current and otherwise queues it, and flushQueue detaches
 * the queue under the same lock and reports one result to every queued request. The four-argument
 * constructor makes a task continuation: then returns a task as it is unless its failure passes
 * the zzadg.zzc check, in which case it chains a new token request into the stored continuation.
 * The typeface constructor decodes a metadata table into a character buffer and a trie.
 */
package app.work

import adload.LoadResult
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import authflow.CallContinuation
import authguard.TokenSource
import com.velvovik.internal.main.MainAdAdapter
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzadg
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import emojiindex.EmojiEntry
import emojiindex.TrieNode
import emojimeta.MetadataTable
import common.Logs
import java.nio.ByteBuffer
import viewbase.BaseBinding
import kotlin.collections.ArrayDeque

class ContentLoadTask : BaseBinding, Continuation<Any?, Task<Any?>> {

    /**
     * Lock object, metadata table, token key or root view, depending on the constructor.
     */
    @JvmField
    var first: Any? = null

    /**
     * Pending request deque, codepoint character buffer or token source.
     */
    @JvmField
    var second: Any? = null

    /**
     * Native loader list, trie or action.
     */
    @JvmField
    var third: Any? = null

    /**
     * Request currently loading (null when idle), typeface or continuation.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Continuation form: then reads these as the key, token source, action and continuation to
     * chain.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    // Hands the result to every queued content and resets the loading state.
    fun flushQueue(result: LoadResult) {
        val pending: ArrayDeque<com.velvovik.internal.content.nativead.AdLoadRequest>
        val loaders: ArrayList<Any?>
        // Swaps in empty containers under the lock and delivers results outside it, so onError
        // runs without holding first. New loads can queue meanwhile.
        synchronized(first!!) {
            pending = second as ArrayDeque<com.velvovik.internal.content.nativead.AdLoadRequest>
            second = ArrayDeque<com.velvovik.internal.content.nativead.AdLoadRequest>()
            loaders = third as ArrayList<Any?>
            third = ArrayList<Any?>()
            // Clearing the current request lets the next load call start at once instead of
            // queuing.
            fourth = null
        }
        // The request that was current is not in the detached deque, so it gets no onError call
        // here; requests queued after the swap wait for the next flush.
        for (content in pending) {
            content.onError(result)
        }
        loaders.clear()
    }

    /**
     * Starts the request at once when the slot is free, and otherwise queues it and returns. After
     * a successful start it records the format and load mode on a report from the main ad's event
     * tracker.
     */
    fun load(loader: com.velvovik.internal.content.BaseContentAd, mainAd: MainAdAdapter) {
        val content = loader.request
        // Only native-format loaders are recorded in third, which flushQueue discards.
        val isNative = content.format == com.velvovik.sdk.AdFormat.NATIVE
        content.setLoadCallback(loader)
        // Only one content loads at a time; any other is queued until the current one completes.
        val queued = synchronized(first!!) {
            val current = fourth as com.velvovik.internal.content.nativead.AdLoadRequest?
            if (current == null) {
                fourth = content
                if (isNative) {
                    (third as ArrayList<Any?>).add(loader)
                }
                false
            } else if (current !== content) {
                val queue = second as ArrayDeque<com.velvovik.internal.content.nativead.AdLoadRequest>
                if (!queue.contains(content)) {
                    queue.add(content)
                    if (isNative) {
                        (third as ArrayList<Any?>).add(loader)
                    }
                }
                true
            } else {
                // The same request as the current one is not queued and is started again below.
                false
            }
        }
        if (queued) {
            Logs.log(
                content,
                "Another ad is already in the process of loading. The next loading will continue after the current one is completed.",
                3
            )
            return
        }
        try {
            content.setLoadCallback(loader)
            content.startLoad()
        } catch (e: Throwable) {
            loader.onAdFailed(content, com.velvovik.internal.content.ContentAdMarker("Load ad content", e))
            return
        }
        // Rewarded screen loaders are reported as REWARDED, whatever the request's own format is.
        val format = if (loader is com.velvovik.internal.content.screen.RewardedScreenAd) {
            com.velvovik.sdk.AdFormat.REWARDED
        } else {
            content.format
        }
        val report = mainAd.eventTracker.e(0)
        // If the tracker gives no report, nothing is recorded.
        if (report != null) {
            report.setFormat(format)
            val loadMode = loader.loadProcess
            val writer = report.payload as com.velvovik.internal.b_2
            // Load process codes 0 to 3 each map to one letter, for example 2 gives R; any other
            // value writes no load_mode entry.
            val mode = when (loadMode) {
                0 -> "M"
                1 -> "A"
                2 -> "R"
                3 -> "I"
                else -> null
            }
            if (mode != null) {
                writer.b("load_mode")
                writer.d(mode)
            }
            report.run()
        }
    }

    /**
     * Valid only when first holds a ConstraintLayout; for the other constructors this cast throws.
     */
    override fun getRoot(): View {
        return first as ConstraintLayout
    }

    override fun then(task: Task<Any?>): Task<Any?> {
        var result = task
        // checkNotNull throws if a failed task carries no exception; a successful task skips the
        // check and is returned as it is.
        if (!task.isSuccessful && zzadg.zzc(Preconditions.checkNotNull(task.exception))) {
            Log.isLoggable("RecaptchaCallWrapper", 4)
            // The second argument is true here, while the first attempt in
            // MenuCallbackWrapper.then passes false.
            result = (second as TokenSource).requestToken(first as String, true, third as RecaptchaAction)
                .continueWithTask(fourth as CallContinuation)
        }
        return result
    }

    /**
     * Queue form: a fresh lock, an empty pending deque and loader list, and no current request.
     */
    constructor() {
        first = Any()
        second = ArrayDeque<com.velvovik.internal.content.nativead.AdLoadRequest>()
        third = ArrayList<Any?>()
    }

    constructor(typeface: Typeface, table: MetadataTable) {
        fourth = typeface
        first = table
        third = TrieNode(1024)
        // offset returns 0 for an absent field, which gives a count of 0. Otherwise the int at
        // that position is a relative offset to a vector whose first int is its length.
        val listOffset = table.offset(6)
        val count: Int
        if (listOffset != 0) {
            val position = listOffset + table.position
            val vector = (table.buffer as ByteBuffer).getInt(position) + position
            count = (table.buffer as ByteBuffer).getInt(vector)
        } else {
            count = 0
        }
        // Two chars per entry fit any codepoint at index * 2, including one that needs a surrogate
        // pair; for example 10 entries give a 20-char buffer.
        second = CharArray(count * 2)
        val listOffset1 = table.offset(6)
        val entryCount: Int
        if (listOffset1 != 0) {
            val position = listOffset1 + table.position
            val vector = (table.buffer as ByteBuffer).getInt(position) + position
            entryCount = (table.buffer as ByteBuffer).getInt(vector)
        } else {
            entryCount = 0
        }
        for (index in 0 until entryCount) {
            val entry = EmojiEntry(this, index)
            val idTable = entry.table()
            val idOffset = idTable.offset(4)
            // An absent field yields codepoint 0.
            val codepoint = if (idOffset != 0) (idTable.buffer as ByteBuffer).getInt(idOffset + idTable.position) else 0
            // toChars throws IllegalArgumentException for an invalid codepoint, which aborts
            // construction.
            Character.toChars(codepoint, second as CharArray, index * 2)
            val lengthTable = entry.table()
            // Field 16 is read as a vector whose length must be positive, or checkArgument below
            // throws.
            val lengthOffset = lengthTable.offset(16)
            val length: Int
            if (lengthOffset != 0) {
                val position = lengthOffset + lengthTable.position
                val vector = (lengthTable.buffer as ByteBuffer).getInt(position) + position
                length = (lengthTable.buffer as ByteBuffer).getInt(vector)
            } else {
                length = 0
            }
            Preconditions.checkArgument(length > 0, "invalid metadata codepoint length")
            val endTable = entry.table()
            val endOffset = endTable.offset(16)
            val codepointCount: Int
            if (endOffset != 0) {
                val position = endOffset + endTable.position
                val vector = (endTable.buffer as ByteBuffer).getInt(position) + position
                codepointCount = (endTable.buffer as ByteBuffer).getInt(vector)
            } else {
                codepointCount = 0
            }
            // The same length is read again, and put receives the range 0 to length − 1; for
            // example a three-codepoint entry is inserted with end 2.
            val end = codepointCount - 1
            (third as TrieNode).put(entry, 0, end)
        }
    }

    /**
     * Leaves all four slots null.
     */
    constructor(flags: Int)
}
