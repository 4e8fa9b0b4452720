/*
 * Collects unrelated media, encoding, calendar and storage helpers in one class, which answers
 * many player, DRM, extractor and loader interfaces, mostly with fixed values or empty bodies. The
 * constructor's type value is read only when a collection is created. DRM answers hinge on whether
 * a format carries init data: with it, support reports 1 and session acquisition yields a failed
 * session; without it, 0 and null. Codec creation, the six-bit packing in encodeStream with
 * unpackChunk, the calendar intent built with joinShortParam, and the once-only time offset and
 * database setup each stand alone and share no state here.
 */
package app.media.codec

import analytics.PlayerIdentity

import animation.AnimationKeyframe

import chunks.ChunkCursor

import collections.CollectionFactory

import componentmodel.ComponentSpec

import components.ComponentProcessor

import database.DatabaseFactory

import datamatrix.ModeEncoder
import datamatrix.SymbolSize

import digest.DigestUpdater

import drm.DrmEventDispatcher
import drm.DrmManager
import drm.DrmReference
import drm.UnsupportedDrmError

import encoding.EncodingState

import enums.EnumSupport

import extractor.DiscardingTrackSink
import extractor.ExtractorSink
import extractor.SeekIndex
import extractor.TrackSink

import holders.EventDetails

import keyframes.KeyframeSource

import legacyanalytics.LegacyPlayerIdentity

import legacydrm.LegacyDrmManager
import legacydrm.LegacyDrmReference
import legacydrm.LegacyUnsupportedDrmError

import legacyevents.LegacyDrmEventDispatcher

import legacymedia.LegacyFormat

import loading.LoadTask

import mediacodec.CodecAdapter
import mediacodec.CodecAdapterFactory
import mediacodec.CodecConfiguration
import mediacodec.SynchronousCodecAdapter

import ntp.TimeServerClient

import playback.PlaybackComponent

import session.FailedDrmSession

import tracing.TracingComponentFactory

import util.PrefsReader

import videodecoding.ByteBufferDataSource
import videodecoding.MediaSourceInitializer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.Trace
import android.provider.CalendarContract
import android.text.format.DateUtils

import androidx.media3.common.Format
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException

import com.velvovik.adapters.exchange.rendering.sdk.calendar.b_2
import com.velvovik.adapters.exchange.rendering.sdk.calendar.c_2
import com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2
import com.google.firebase.components.ComponentRegistrar
import com.pack.deeply.words.firebase.db.TrackingDatabase

import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.NoSuchElementException

/**
 * Implements every interface on one object; only createCollection reads type, so all other answers
 * are the same for any instance.
 */
class MediaHelper(@JvmField val type: Int) : DrmManager, CollectionFactory, CodecAdapterFactory, ComponentProcessor,
    ChunkCursor, KeyframeSource, LoadTask, DigestUpdater, ModeEncoder,
    LegacyDrmManager, MediaSourceInitializer, ExtractorSink, PlaybackComponent {

    /**
     * Returns a new list in the registrar's order and leaves the registrar's own list untouched.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<ComponentSpec> {
        val wrapped: MutableList<ComponentSpec> = ArrayList()

        // An element that is not a ComponentSpec fails with ClassCastException when the loop
        // reaches it, not here.
        @Suppress("UNCHECKED_CAST") val components = registrar.components as List<ComponentSpec>
        for (component in components) {
            val interfaces = component.name
            // Named components get a factory wrapper; the other fields are copied unchanged
            val componentLocal = if (interfaces != null) {
                // Wraps the original component so the new spec's factory delegates through it,
                // with 20 and the name as its first arguments.
                val factory = TracingComponentFactory(20, interfaces, component)
                val deps = component.kind
                val options = component.publishedEvents
                val type = component.providedInterfaces
                val key = component.dependencies
                val version = component.instantiation
                // Arguments are positional: name, providedInterfaces, dependencies, instantiation,
                // kind, factory, publishedEvents; the local names do not match the fields, so keep
                // this order aligned with the constructor when editing.
                ComponentSpec(interfaces, type, key, version, deps, factory, options)
            } else {
                component
            }
            wrapped.add(componentLocal)
        }
        return wrapped
    }

    override fun track(flags: Int, lastVolumeFlags: Int): TrackSink {
        // Ignores both ids and returns a new discarding sink on each call, so nothing written to
        // any track is kept.
        return DiscardingTrackSink()
    }

    override fun createCollection(): Any {
        // Type 10 gives an insertion-ordered map; every other value, including 0 or negatives,
        // gives a deque; each call returns a fresh, empty instance.
        return when (type) {
            10 -> LinkedHashMap<Any, Any>()
            else -> ArrayDeque<Any>()
        }
    }

    override fun setLooperListener(looper: Looper, heartbeatListener: PlayerIdentity) {

    }

    override fun prepareLooper(looper: Looper, handler: LegacyPlayerIdentity) {

    }

    override fun trySetSpeed(speed: Float): Boolean {

        // Throws instead of returning false; callers should consult isSpeedSupported, which
        // returns false for every speed.
        throw IllegalStateException("not implemented")
    }

    override fun updateDigest(
        messageDigest: ByteArray, longValue: Any?, md: MessageDigest?
    ) {

    }

    override fun isSpeedSupported(speed: Float): Boolean {

        return false
    }

    override fun createDrmInfo(): AnimationKeyframe {

        // Throws on every call, so no caller may rely on this returning.
        throw IllegalStateException("not implemented")
    }

    override fun createDrmSessionData(
        call: LegacyDrmEventDispatcher, delegate: LegacyFormat?
    ): LegacyDrmReference {

        // Returns the shared EMPTY reference whatever dispatcher or format is passed, including a
        // null format.
        return LegacyDrmReference.EMPTY
    }

    override fun acquireLegacyDrmSession(
        baseClass: LegacyDrmEventDispatcher, format: LegacyFormat
    ): FailedDrmSession? {

        // A format without DRM init data needs no session, so null means none; getDrmSupport
        // returns 0 in exactly this case.
        if (format.drmInitData == null) return null
        // Any format that does carry init data gets a session already in the failed state, built
        // from the unsupported error with codes 6001 and 27; nothing is retried.
        return FailedDrmSession(
            com.google.android.exoplayer2.drm.DrmSession.DrmSessionException(
                LegacyUnsupportedDrmError(), 6001
            ), 27
        )
    }

    override fun cancelLoad() {

    }

    override fun endTracks() {

    }

    override fun getDrmPlaceholder(
        baseClass: DrmEventDispatcher, mediaItem: Format
    ): DrmReference {

        return DrmReference.EMPTY
    }

    override fun acquireDrmSession(
        psshBox: DrmEventDispatcher, mediaItem: Format
    ): FailedDrmSession? {

        // Mirrors the legacy path but tests q and passes 10 as the second code; getFormatSupport
        // uses the same q test, so support 1 always pairs with a failed session.
        if (mediaItem.q == null) return null
        return FailedDrmSession(
            DrmSessionException(
                UnsupportedDrmError(), 6001
            ), 10
        )
    }

    override fun setCallback(seekIndex: SeekIndex) {

    }

    override fun prepare() {

    }

    override fun peekTimestamp(): Long {

        // The cursor is always empty (isEmpty true, next false), so peekTimestamp has no element
        // to return and throws.
        throw NoSuchElementException()
    }

    override fun getDefaultSpeed(): Float {

        return 1.0f
    }

    override fun release() {

    }

    override fun readTimestamp(): Long {

        // Throws for the same reason as peekTimestamp: there is never a current element.
        throw NoSuchElementException()
    }

    override fun next(): Boolean {

        return false
    }

    // Fetches the time offset once; later calls return as soon as it is initialized
    @Throws(IOException::class)
    override fun load() {
        // The outer lock lets one loader at a time reach the query, so two threads cannot both run
        // it; waiting threads then see the flag set and return.
        synchronized(TimeServerClient.loaderLock) {
            val lock = TimeServerClient.valueLock
            // The value lock guards only the flag and the offset, and is released before the slow
            // query so readers of the offset are not held up.
            synchronized(lock) {
                if (TimeServerClient.isInitialized) {
                    return
                }
            }
            // If this throws IOException, isInitialized stays false and a later load call runs the
            // query again.
            val offsetMs = TimeServerClient.queryTimeOffsetMs()
            synchronized(lock) {
                // Offset and flag change together under one lock, so a reader that sees the flag
                // set also sees the offset.
                TimeServerClient.elapsedRealtimeOffsetMs = offsetMs
                TimeServerClient.isInitialized = true
            }
        }
    }

    override fun isEmpty(): Boolean {

        return true
    }

    override fun getVolume(): Float {

        return 0f
    }

    override fun getDrmSupport(formatSupport: LegacyFormat): Int {

        // Returns 0 without init data and 1 with it, matching acquireLegacyDrmSession returning
        // null or a failed session.
        return if (formatSupport.drmInitData == null) 0 else 1
    }

    override fun getFormatSupport(format: Format): Int {

        return if (format.q == null) 0 else 1
    }

    // Packs characters 32..94 as 6-bit values, four at a time into three codewords
    override fun encodeStream(pack: EncodingState) {

        // Holds pending six-bit values between flushes; it has at most four entries, since four
        // trigger a flush.
        val packBuilder = StringBuilder()
        var message: String
        var codewords: StringBuilder
        var unlatch: Int
        do {
            val hasMore = pack.hasMoreCharacters()
            message = pack.message
            codewords = pack.codewords as StringBuilder
            // Reset each pass: 1 means the trailing values will not be written here and the
            // position is rewound.
            unlatch = 1
            if (!hasMore) {
                break
            }
            var ch = pack.currentChar.code
            // Codes 32 to 63 already fit six bits and are kept as they are; codes 64 to 94 drop
            // 64, so 'A' (65) becomes 1.
            if (ch >= 32 && ch <= 63) {
                packBuilder.append(ch.toChar())
            } else {
                if (ch < 64 || ch > 94) {
                    com.bumptech.glide.d_2.x(ch.toChar())
                    throw NullPointerException()
                }
                ch -= 64
                packBuilder.append(ch.toChar())
            }
            pack.pos++
            if (packBuilder.length < 4) {
                continue
            }
            // Four values become three codewords, and the builder is cleared so the next group
            // starts empty.
            codewords.append(unpackChunk(packBuilder))
            packBuilder.delete(0, 4)
            // Unless this call on the message, the new position and 4 returns 4, the loop stops
            // and newEncoding is set to 0.
            if (com.bumptech.glide.d_2.E(message, pack.pos, 4) != 4) {
                pack.newEncoding = 0
                break
            }
        } while (true)

        // Unlatch character ends the segment
        packBuilder.append('\u001f')
        try {
            val length = packBuilder.length
            // Cannot be zero right after appending the unlatch; the check only guards the packing
            // below.
            if (length == 0) {
                return
            }
            // Length 1 means only the unlatch is pending, with no leftover values; the symbol size
            // is rechecked, growing by one codeword if the rest of the message does not fit.
            if (length == 1) {
                pack.updateSymbolInfo(codewords.length)
                var available = (pack.symbolInfo as SymbolSize).dataCapacity - codewords.length
                val remaining = message.length - pack.skipAtEnd - pack.pos
                if (remaining > available) {
                    pack.updateSymbolInfo(codewords.length + 1)
                    available = (pack.symbolInfo as SymbolSize).dataCapacity - codewords.length
                }
                // Example: capacity 10 with 8 codewords leaves 2 free; with 1 character remaining
                // it fits, so the method returns without writing the unlatch.
                if (remaining <= available && available <= 2) {
                    return
                }
            }
            if (length > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            // Counts leftover values, not the unlatch; encoded includes the unlatch, so 2
            // leftovers plus the unlatch pack into 3 codewords.
            val restChars = length - 1
            val encoded = unpackChunk(packBuilder)
            if (pack.hasMoreCharacters() || restChars > 2) {
                unlatch = 0
            }
            // One or two leftovers are written only if the symbol sized for them still has at
            // least three free codewords; the symbol is then resized for the full packed length.
            if (restChars <= 2) {
                pack.updateSymbolInfo(codewords.length + restChars)
                if ((pack.symbolInfo as SymbolSize).dataCapacity - codewords.length >= 3) {
                    pack.updateSymbolInfo(codewords.length + encoded.length)
                    unlatch = 0
                }
            }
            // When the leftovers are not written, symbol info is cleared and the position moves
            // back by their count, so those characters are read again by whatever runs next.
            if (unlatch != 0) {
                pack.symbolInfo = null
                pack.pos -= restChars
            } else {
                codewords.append(encoded)
            }
        } finally {
            // Runs on every exit, including the early returns and any thrown exception, so
            // newEncoding is always 0 afterwards.
            pack.newEncoding = 0
        }
    }

    @Throws(IOException::class)
    override fun setExtractorSource(mediaExtractor: MediaExtractor, source: Any) {

        // The source must be a ByteBuffer; any other type fails with ClassCastException before the
        // extractor is touched.
        mediaExtractor.setDataSource(ByteBufferDataSource(source as ByteBuffer))
    }

    @Throws(IOException::class)
    override fun createCodecInstance(descriptor: CodecConfiguration): CodecAdapter {

        // Stays null if createCodec throws, so the handlers below have nothing to release.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(descriptor)
            Trace.beginSection("configureCodec")
            // Flags 0 configures a decoder; a failure here or in start releases the codec and
            // rethrows the same exception.
            codec.configure(descriptor.mediaFormat, descriptor.surface, descriptor.crypto, 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return SynchronousCodecAdapter(
                codec, 0
            )
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun setRetrieverSource(mediaMetadataRetriever: MediaMetadataRetriever, source: Any) {

        // Same ByteBuffer requirement as the extractor path.
        mediaMetadataRetriever.setDataSource(ByteBufferDataSource(source as ByteBuffer))
    }

    /**
     * 日历事件插入
     */
    @Suppress("UNCHECKED_CAST")
    fun insertCalendarEvent(application: Application, fragment: EventDetails) {
        // Null fields become empty strings; a non-null value that is not a String throws
        // ClassCastException.
        val title = fragment.summary as String? ?: ""

        val description = fragment.description as String? ?: ""

        val eventLocation = fragment.location as String? ?: ""

        val intent = Intent(Intent.ACTION_INSERT)

        intent.type = "vnd.android.cursor.item/event"

        intent.putExtra(CalendarContract.Events.TITLE, title)

        intent.putExtra(CalendarContract.Events.DESCRIPTION, description)

        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)

        // Without a start the event begins now; a start without a date becomes 0
        val start = fragment.start as d_2?

        val startDate = if (start != null) (start.a?.time ?: 0L) else System.currentTimeMillis()

        // Values are epoch milliseconds; a start whose date is null passes 0.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate)

        // Without an end the event lasts half an hour from now
        val end = fragment.end as d_2?

        val endDate = if (end != null) (end.a?.time ?: 0L) else (System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS / 2)

        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate)

        // Always a timed event with default access that does not show as busy.
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)

        intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT)

        intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)

        val fragment1 = fragment.recurrence as c_2?

        if (fragment1 != null) {
            val rule = StringBuilder()

            // The value found at the frequency enum's ordinal picks FREQ; any value outside 1 to 4
            // leaves the rule without a FREQ part.
            when (b_2.a[EnumSupport.ordinalOf(fragment1.a)]) {
                1 -> {
                    rule.append("FREQ=DAILY")
                }

                2 -> {
                    rule.append("FREQ=MONTHLY")
                }

                3 -> {
                    rule.append("FREQ=WEEKLY")
                }

                4 -> {
                    rule.append("FREQ=YEARLY")
                }
            }

            // INTERVAL is added only when the count is present.
            if (fragment1.b as Int? != null) {
                rule.append(";INTERVAL=").append(fragment1.b as Int?)
            }

            val days = fragment1.e as Array<Short?>?
            if (days != null && days.isNotEmpty()) {
                val sb = StringBuilder()
                for (value in fragment1.e as Array<Short?>) {
                    if (value == null) continue
                    // Day numbers 0 to 6 map Sunday to Saturday; other numbers and nulls are
                    // skipped, so [1, 3, null] gives ";BYDAY=MO,WE".
                    when (value.toInt()) {
                        0 -> sb.append(",SU")

                        1 -> sb.append(",MO")

                        2 -> sb.append(",TU")

                        3 -> sb.append(",WE")

                        4 -> sb.append(",TH")

                        5 -> sb.append(",FR")

                        6 -> sb.append(",SA")
                    }
                }

                if (sb.isNotEmpty()) {
                    // Drops the leading comma; if every day was skipped, no BYDAY part is written.
                    sb.deleteCharAt(0)
                    rule.append(";BYDAY=").append(sb.toString())
                }
            }

            rule.append(joinShortParam(fragment1.f as Array<Short?>?, "BYMONTHDAY"))

            rule.append(joinShortParam(fragment1.g as Array<Short?>?, "BYYEARDAY"))

            rule.append(joinShortParam(fragment1.i as Array<Short?>?, "BYMONTH"))

            rule.append(joinShortParam(fragment1.h as Array<Short?>?, "BYWEEKNO"))

            if (fragment1.c as d_2? != null) {
                // UNTIL is written as a millisecond number, or 0 when the date is null.
                rule.append(";UNTIL=").append((fragment1.c as d_2).a?.time ?: 0L)
            }

            intent.putExtra(CalendarContract.Events.RRULE, rule.toString())
        }

        // The alarm flag is set only when a reminder exists and its b is exactly false; null or
        // true leaves it unset.
        if ((fragment.reminder as d_2?)?.b == false) {
            intent.putExtra(CalendarContract.Events.HAS_ALARM, true)
        }

        com.bumptech.glide.e_2.y(application, intent)
    }

    /** 返回追踪数据库单例，首次调用时创建
     */
    fun getTrackingDatabase(context: Context): TrackingDatabase {
        val instance = TrackingDatabase.instance
        if (instance == null) {
            // Locks on the class so at most one thread builds the database at a time.
            val trackingDatabase = synchronized(TrackingDatabase::class.java) {
                val existing = TrackingDatabase.instance
                // A thread that waited for the lock returns the instance another thread built, so
                // build runs only once.
                if (existing != null) return existing
                // Uses the application context so the singleton does not keep the caller's context
                // alive.
                val buider = DatabaseFactory.buildRoomDatabase(
                    context.applicationContext, TrackingDatabase::class.java, "tracking_logs_db"
                )

                // Covers upgrades from versions 1, 2 and 3 in single steps.
                buider.addMigrations(
                    TrackingDatabase.MIGRATION_1_2,
                    TrackingDatabase.MIGRATION_2_3,
                    TrackingDatabase.MIGRATION_3_4
                )
                buider.requireMigration = false
                buider.allowDestructiveDowngrade = true
                val database = buider.build() as TrackingDatabase
                // Published only after build returns, so later calls take the fast path above
                // without locking.
                TrackingDatabase.instance = database
                database
            }
            return trackingDatabase
        }
        return instance
    }

    companion object {

        /** 拼接 RRULE 参数，如 ";BYMONTH=1,2"；没有值时返回空串 */
        @JvmStatic
        fun joinShortParam(
            values: Array<Short?>?, paramName: String
        ): String {
            val sb = StringBuilder()

            // Null or empty input returns the empty string, so the caller appends nothing.
            if (values == null || values.isEmpty()) return sb.toString()

            for (value in values) {
                // Null entries are skipped; [1, null, 12] with BYMONTH gives ";BYMONTH=1,12", and
                // an all-null array also yields the empty string.
                if (value != null) {
                    sb.append(",")
                    sb.append(value)
                }
            }

            if (sb.isNotEmpty()) {
                sb.deleteCharAt(0)
                return PrefsReader.concat(";", paramName, "=").append(sb.toString()).toString()
            }

            return sb.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            val codecName = configuration.codecInfo.name
            Trace.beginSection("createCodec:$codecName")
            // Creates the codec by its exact name; failure to create it surfaces as IOException,
            // which createCodecInstance passes on.
            val mediaCodec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return mediaCodec
        }

        // Combines up to four 6-bit values into up to three 8-bit characters
        @JvmStatic
        fun unpackChunk(packBuilder: StringBuilder): String {
            val lastCount = packBuilder.length
            if (lastCount == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            // Places up to four values at bits 18, 12, 6 and 0; missing positions count as 0, and
            // each input must be below 64 to keep its bits from spilling into a neighbour.
            val value = (packBuilder[0].code shl 18) + ((if (lastCount >= 2) packBuilder[1].code else 0) shl 12) + ((if (lastCount >= 3) packBuilder[2].code else 0) shl 6) + (if (lastCount >= 4) packBuilder[3].code else 0)
            val c1 = (value shr 16) and 0xFF
            val c2 = (value shr 8) and 0xFF
            // Example: values 1, 2, 3, 4 give 270532, which splits into bytes 4, 32 and 196.
            val c3 = value and 0xFF

            val result = StringBuilder(3)
            result.append(c1.toChar())
            // One value gives one character, two give two, and three or four give three, so
            // trailing zero bytes are left out.
            if (lastCount >= 2) result.append(c2.toChar())
            if (lastCount >= 3) result.append(c3.toChar())
            return result.toString()
        }
    }
}
