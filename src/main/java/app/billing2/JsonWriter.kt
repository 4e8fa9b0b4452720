/*
 * Acts as three unrelated objects that share four untyped fields; the constructor used decides
 * what each field holds and which methods may be called. Built over an OutputStream, it is a JSON
 * writer: text is staged in the chars array, encoded to UTF-8 into the bytes buffer, and written
 * to the stream when the buffer fills or a string ends, with count tracking the buffered bytes.
 * Built from a Context, it keeps a value in count under the chars lock, registers a connectivity
 * broadcast receiver, and updateAndNotify pushes changed values to weakly held listeners. Built
 * from an h_2 client, it handles a billing override lookup, passing a result to the consumer or
 * running the fallback. Calling a method meant for another constructor fails with a
 * ClassCastException.
 */
package app.billing2

import json.ByteArrayPool
import json.CharArrayPool
import json.JsonEscapes
import json.JsonException
import json.JsonOutput
import app.vpn.ConnectivityReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import callback.ValueConsumer
import com.android.billingclient.api.h_2
import com.android.billingclient.api.i_2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzcs
import com.google.android.gms.internal.play_billing.zzie
import connectivity.NetworkTypeListener
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException

/**
 * zza is the failure callback and zzb the result callback from zzcs, used only by the billing
 * constructor's instances.
 */
@Suppress("DEPRECATION_ERROR")
class JsonWriter : JsonOutput, zzcs {

    /**
     * Holds the OutputStream for the writer, a main-looper Handler for the Context-built instance,
     * or the ValueConsumer for the billing handler.
     */
    @JvmField
    val sink: Any
    /**
     * Holds the pooled 512-byte UTF-8 output buffer, the list of weak listener references, or the
     * fallback Runnable.
     */
    @JvmField
    val bytes: Any
    /**
     * Holds the number of bytes waiting in the buffer, the last value given to updateAndNotify, or
     * the value passed to h_2.P on success.
     */
    @JvmField
    var count: Int = 0
    /**
     * A var because ensureCapacity replaces the array; for the other constructors it is the lock
     * object or the h_2 client.
     */
    @JvmField
    var chars: Any

    /**
     * Bytes from writeChar, writeRaw and writeLong stay in the buffer until a string write or a
     * full buffer flushes them.
     */
    constructor(stream: OutputStream) : super() {
        this.sink = stream
        this.bytes = ByteArrayPool.shared.take(512)
        this.chars = CharArrayPool.shared.take(128)
    }

    /**
     * Each instance registers its own receiver, so callers that use getInstance end up with one
     * registration for the shared instance.
     */
    constructor(context: Context) : super() {
        this.count = 0
        val filter = IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }
        this.sink = Handler(Looper.getMainLooper())
        this.bytes = CopyOnWriteArrayList<WeakReference<NetworkTypeListener>>()
        // Serves only as the monitor that guards count in getCount and updateAndNotify.
        this.chars = Any()
        context.registerReceiver(ConnectivityReceiver(this, 3), filter)
    }

    constructor(
        client: h_2,
        count: Int,
        consumer: ValueConsumer,
        fallback: Runnable
    ) : super() {
        this.count = count
        this.sink = consumer
        this.bytes = fallback
        // A null client from a Java caller throws NullPointerException here, before it is stored.
        Objects.requireNonNull(client)
        this.chars = client
    }

    /**
     * Encodes one UTF-16 char as one to three UTF-8 bytes, and flushes first if the buffer lacks
     * room for the whole sequence. Example: 'é' (233) takes two bytes: 233 shr 6 = 3, or 192 gives
     * 0xC3; 233 and 63 = 41, or 128 gives 0xA9.
     */
    override fun writeChar(c: Char) {
        val d = this.bytes as ByteArray
        when {
            c.code < 128 -> {
                if (d.size - this.count < 1) flushBuffer()
                d[this.count++] = c.code.toByte()
            }
            c.code < 2048 -> {
                if (d.size - this.count < 2) flushBuffer()
                var i = this.count
                this.count = i + 1
                val j = this.count
                d[i] = ((c.code shr 6) or 192).toByte()
                this.count = i + 2
                d[j] = ((c.code and 63) or 128).toByte()
            }
            // Surrogates are tested before the three-byte branch, which would otherwise take
            // 0xD800 to 0xDFFF. A single char can't form a pair, so it becomes '?' (63).
            c in '\ud800'..'\udfff' -> {
                if (d.size - this.count < 1) flushBuffer()
                d[this.count++] = 63.toByte()
            }
            // Example: '€' (8364) gives 0xE2, then (8364 shr 6) and 63 = 2 giving 0x82, then 8364
            // and 63 = 44 giving 0xAC.
            c.code < 65536 -> {
                if (d.size - this.count < 3) flushBuffer()
                var i = this.count
                this.count = i + 1
                val j = this.count
                d[i] = (((c.code shr 12) and 15) or 224).toByte()
                this.count = i + 2
                val k = this.count
                d[j] = (((c.code shr 6) and 63) or 128).toByte()
                this.count = i + 3
                d[k] = ((c.code and 63) or 128).toByte()
            }
            c.code <= 1114111 -> {
                if (d.size - this.count < 4) flushBuffer()
                var i = this.count
                this.count = i + 1
                val j = this.count
                d[i] = (((c.code shr 18) and 7) or 240).toByte()
                this.count = i + 2
                val k = this.count
                d[j] = (((c.code shr 12) and 63) or 128).toByte()
                this.count = i + 3
                val m = this.count
                d[k] = (((c.code shr 6) and 63) or 128).toByte()
                this.count = i + 4
                d[m] = ((c.code and 63) or 128).toByte()
            }
            else -> throw JsonException("Unexpected code point: ${c.code}")
        }
    }

    /**
     * Copies the text after an opening quote and scans for the first char with a non-zero
     * ESCAPE_MARKERS entry. If there is none, it closes the quote in place and encodes the array
     * once. Otherwise it rewrites from that slot onward, char by char from the original text.
     * Marker 1 takes a replacement from ESCAPE_STRINGS, and any other marker value is the char
     * written after a backslash. Both paths encode and then flush.
     */
    override fun writeEscapedString(text: String) {
        // Makes room for at least len + 2 slots: the opening quote, the text and the closing
        // quote.
        ensureCapacity(0, text.length + 2)
        val buffer = this.chars as CharArray
        buffer[0] = '"'
        val len = text.length
        text.toCharArray(buffer, 0 + 1, 0, len)
        var pos = 1
        val totalLen = len + 1
        var i = pos
        while (i < totalLen) {
            val char = buffer[i]
            if (char.code >= JsonEscapes.ESCAPE_MARKERS.size || 0 == JsonEscapes.ESCAPE_MARKERS[char.code].toInt()) {
                i++
            } else {
                // the buffer may be reallocated by ensureCapacity, so it is re-read on every write
                pos = i
                // Buffer slot i holds text index i - 1 because of the leading quote. Setting pos =
                // i keeps the clean prefix and overwrites from the first escapable char. Example:
                // for a"b, i = 2 finds the quote, so start = 1 and pos = 2.
                var start = i - 1
                val length = text.length
                while (start < length) {
                    // Two slots per char fit the backslash form; a replacement string requests
                    // room again for its own length.
                    ensureCapacity(pos, 2)
                    val next = text[start]
                    // Chars beyond the marker table are copied unchanged.
                    val code = if (next.code < JsonEscapes.ESCAPE_MARKERS.size) JsonEscapes.ESCAPE_MARKERS[next.code].toInt() else 0
                    when (code) {
                        0 -> {
                            (this.chars as CharArray)[pos++] = next
                        }
                        1 -> {
                            val str = JsonEscapes.ESCAPE_STRINGS[next.code]!!
                            ensureCapacity(pos, str.length)
                            str.toCharArray(this.chars as CharArray, pos, 0, str.length)
                            pos += str.length
                        }
                        else -> {
                            val out = this.chars as CharArray
                            out[pos++] = '\\'
                            out[pos++] = code.toChar()
                        }
                    }
                    start++
                }
                ensureCapacity(pos, 1)
                val out = this.chars as CharArray
                out[pos++] = '"'
                encodeUtf8(out, pos)
                flushBuffer()
                return
            }
        }
        // No escape was found, so the spare slot reserved by the first ensureCapacity takes the
        // closing quote.
        buffer[totalLen] = '"'
        encodeUtf8(buffer, len + 2)
        flushBuffer()
    }

    /**
     * Unlike writeEscapedString, adds no quotes and does not flush, so the bytes stay buffered.
     */
    override fun writeRaw(text: String) {
        val len = text.length
        ensureCapacity(0, len)
        val buffer = this.chars as CharArray
        text.toCharArray(buffer, 0, 0, len)
        encodeUtf8(buffer, len)
    }

    /**
     * Keeps the existing contents and makes chars hold at least count + growBy elements. It
     * returns at once only when the size already exceeds that sum. Otherwise the new size is the
     * larger of count * 2 and the sum. Example: count 10, growBy 2 and size 12 give required 12,
     * which is not below the size, so the new size is max(20, 12) = 20. Callers must re-read
     * this.chars afterwards.
     */
    fun ensureCapacity(count: Int, growBy: Int) {
        val required = growBy + count
        val chars = this.chars as CharArray
        if (chars.size > required) return
        var newSize = count * 2
        if (required >= newSize) {
            newSize = required
        }
        this.chars = Arrays.copyOf(chars, newSize)
    }

    /**
     * Writes the count buffered bytes and resets count to 0; an IOException from the stream
     * propagates with count unchanged.
     */
    fun flushBuffer() {
        val sink = this.sink as OutputStream
        sink.write(this.bytes as ByteArray, 0, this.count)
        this.count = 0
    }

    /**
     * Encodes the first count chars of input. Unlike writeChar, it joins a high surrogate and the
     * low surrogate after it into one four-byte sequence. It throws IllegalArgumentException if
     * count is negative or exceeds the array.
     */
    fun encodeUtf8(input: CharArray, count: Int) {
        if (count < 0) throw IllegalArgumentException("count < 0")
        if (count > input.size) throw IllegalArgumentException("count > string.length: $count > ${input.size}")

        var i = 0
        while (i < count) {
            val c = input[i]
            val d = this.bytes as ByteArray
            when {
                // After the first ASCII char, further ASCII chars are copied in a loop bounded by
                // runLimit, the index at which the buffer would be full, so no per-char room check
                // is needed. Example: with 501 of 512 bytes used and i at 11, runLimit is 22, so
                // exactly 11 more fit.
                c < '\u0080' -> {
                    if (d.size - this.count < 1) flushBuffer()
                    d[this.count++] = c.code.toByte()

                    i++
                    val runLimit = minOf(count, d.size - this.count + i)
                    while (i < runLimit) {
                        val cc = input[i]
                        if (cc >= '\u0080') break
                        d[this.count++] = cc.code.toByte()
                        i++
                    }
                }
                c < '\u0800' -> {
                    if (d.size - this.count < 2) flushBuffer()
                    var j = this.count
                    this.count = j + 1
                    val k = this.count
                    d[j] = ((c.code shr 6) or 192).toByte()
                    this.count = j + 2
                    d[k] = ((c.code and 63) or 128).toByte()
                    i++
                }
                // A high surrogate (up to DBFF) followed by a low one becomes a supplementary code
                // point. Example: D83D DE00 gives (0x3D shl 10) or 0x200 = 0xF600, and adding
                // 65536 gives 0x1F600. A lone or reversed surrogate becomes '?' and consumes one
                // char.
                c in '\ud800'..'\udfff' -> {
                    val next = i + 1
                    // Past the end, 0 fails the low-surrogate range, so a trailing high surrogate
                    // becomes '?'.
                    val lowPart = if (next < count) input[next] else 0.toChar()
                    if (c <= '\udbff' && '\udc00' <= lowPart && lowPart < '\ue000') {
                        val codePoint = 65536 + (((c.code and 1023) shl 10) or (lowPart.code and 1023))
                        if (d.size - this.count < 4) flushBuffer()
                        var j = this.count
                        this.count = j + 1
                        val v1 = this.count
                        d[j] = (((codePoint shr 18) and 7) or 240).toByte()
                        this.count = j + 2
                        val v2 = this.count
                        d[v1] = (((codePoint shr 12) and 63) or 128).toByte()
                        this.count = j + 3
                        val v3 = this.count
                        d[v2] = (((codePoint shr 6) and 63) or 128).toByte()
                        this.count = j + 4
                        d[v3] = ((codePoint and 63) or 128).toByte()
                        i += 2
                    } else {
                        if (d.size - this.count < 1) flushBuffer()
                        d[this.count++] = 63.toByte()
                        i = next
                    }
                }
                else -> {
                    if (d.size - this.count < 3) flushBuffer()
                    var j = this.count
                    this.count = j + 1
                    val v1 = this.count
                    d[j] = (((c.code shr 12) and 15) or 224).toByte()
                    this.count = j + 2
                    val v2 = this.count
                    d[v1] = (((c.code shr 6) and 63) or 128).toByte()
                    this.count = j + 3
                    d[v2] = ((c.code and 63) or 128).toByte()
                    i++
                }
            }
        }
    }

    /**
     * The decimal digits stay buffered until a later flush.
     */
    override fun writeLong(l: Long) {
        writeRaw(l.toString())
    }

    /**
     * Reports the failure through the client with 28 and i_2.F, telling a timeout apart from other
     * exceptions, logs it, and in both cases ends by running the fallback.
     */
    override fun zza(e: Throwable) {
        val h = this.chars as h_2
        if (e is TimeoutException) {
            h.P(28, i_2.F, zzie.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT)
            zzc.zzo("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", e)
        } else {
            h.P(28, i_2.F, zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION)
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", e)
        }
        (this.bytes as Runnable).run()
    }

    /**
     * The result must be an Int, or the cast throws. A positive value is wrapped by i_2.a,
     * recorded through the client with count, and given to the consumer; zero or below runs the
     * fallback. Exactly one of the two runs.
     */
    override fun zzb(result: Any?) {
        val billingResultOk = result as Int
        if (billingResultOk > 0) {
            val h = this.chars as h_2
            val build = i_2.a(billingResultOk, "Billing override value was set by a license tester.")
            val zzieVar = zzie.LICENSE_TESTER_BILLING_OVERRIDE
            h.P(count, build, zzieVar)
            (sink as ValueConsumer).accept(build)
        } else {
            (this.bytes as Runnable).run()
        }
    }

    /**
     * Pairs with the locked write in updateAndNotify, so the latest stored value is seen.
     */
    fun getCount(): Int {
        return synchronized(this.chars) {
            count
        }
    }

    companion object {
        @JvmField
        var instance: JsonWriter? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): JsonWriter {
            return instance ?: JsonWriter(context).also { instance = it }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun updateAndNotify(target: JsonWriter, newCount: Int) {
            synchronized(target.chars) {
                if (target.count == newCount) {
                    return
                }
                target.count = newCount
            }
            val it = (target.bytes as CopyOnWriteArrayList<*>).iterator()
            while (it.hasNext()) {
                val ref = it.next() as WeakReference<*>
                val callback = ref.get() as NetworkTypeListener?
                if (callback == null) {
                    (target.bytes as CopyOnWriteArrayList<Any?>).remove(ref)
                } else {
                    callback.onNetworkTypeChanged(newCount)
                }
            }
        }
    }
}
