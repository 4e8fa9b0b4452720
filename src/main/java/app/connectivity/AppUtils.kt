/*
 * Combines a partial kotlinx.serialization decoder with a set of static Android helpers and
 * font-loading methods. Decoding runs through one object: element reads drop their descriptor and
 * index and forward to plain value reads, structures and inline values return the same decoder,
 * and subclasses supply the integral reads that actually consume input. Most companion helpers
 * stand alone, but two form chains: column lookup (getColumnIndexOrThrow over findColumnIndex over
 * indexOfColumnExact) and network detection (getNetworkType over getActiveNetworkName over
 * getTransportName). Network detection caches its last good answer in lastNetworkType, and
 * setClipChildrenSafe keeps its own reflectionEnabled switch. The instance font helpers turn
 * streams or resources into a Typeface through a temporary file and pick the closest font by
 * weight and style.
 */
package app.connectivity

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.core.util.Preconditions
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.sqlite.SQLiteStatement
import androidx.work.c_2
import app.locale.ConnectionState
import app.locale.WifiSecurityInfo
import com.applovin.impl.u2
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.pack.deeply.words.app.SoApplication
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A subclass must implement decodeByte, decodeShort, decodeInt and decodeLong, plus
 * decodeElementIndex from CompositeDecoder, which is not defined here, and the abstract font and
 * applyTo members at the end. Float, double, boolean, char, string and enum reads throw
 * SerializationException through throwUntypedError unless overridden, so by default a format built
 * on this class handles integral data only.
 */
abstract class AppUtils : Decoder, CompositeDecoder {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * previousValue, descriptor and index are ignored, so the element is decoded from the current
     * position exactly as a top-level value would be; no merging with an earlier value happens
     * here.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // The not-null mark is consulted only when the target descriptor is non-nullable, and a
        // false mark then returns null without reading a value. Nullable deserializers get the
        // call directly and handle null themselves. With the default decodeNotNullMark returning
        // true, this reaches decodeSerializableValue unless a subclass overrides the mark.
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) return null
        return decodeSerializableValue(deserializer)
    }

    /**
     * The deserializer drives the read by calling back into this decoder's typed methods; because
     * beginStructure and decodeInline return this same object, nested classes and inline wrappers
     * all consume from one sequential source.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    override fun decodeFloat(): Float = throwUntypedError()

    override fun decodeDouble(): Double = throwUntypedError()

    override fun decodeBoolean(): Boolean = throwUntypedError()

    override fun decodeChar(): Char = throwUntypedError()

    override fun decodeString(): String = throwUntypedError()

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedError()

    /**
     * Every value is treated as present, so a format with an explicit null marker must override
     * this, otherwise decodeNullableSerializableElement never returns null for non-nullable
     * descriptors.
     */
    override fun decodeNotNullMark(): Boolean = true

    /**
     * No per-structure state is created and endStructure does nothing, so fields are read in the
     * order the deserializer requests them; which elements come and in what order is left to the
     * subclass's decodeElementIndex.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * Each element read discards descriptor and index and delegates to the matching value read, so
     * the sequence of calls, not field names, decides which input is consumed.
     */
    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte =
        decodeByte()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short =
        decodeShort()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        decodeLong()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
        decodeFloat()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        decodeDouble()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        decodeBoolean()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char =
        decodeChar()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        decodeString()

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * The descriptor passed on is the element's own, e.g. index 2 of a class gives the descriptor
     * of its third property; the base decodeInline then returns this decoder regardless.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    /**
     * Open so subclasses can substitute their own failure; the Nothing return type lets the typed
     * overrides above use it as their whole body. The message names the concrete runtime class.
     */
    open fun throwUntypedError(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    companion object {
        /**
         * Written by getNetworkType whenever it resolves a real transport name and read back when
         * a later lookup fails; Volatile so a value stored on one thread is seen by callers on
         * others. Stays null until the first successful lookup.
         */
        @Volatile
        var lastNetworkType: String? = null
        /**
         * Read and cleared by setClipChildrenSafe; once set to false, nothing shown here sets it
         * back.
         */
        var reflectionEnabled = true

        /**
         * The pool size is availableProcessors minus one, capped at 4 and raised to at least 2: 8
         * cores give 4, 4 cores give 3, and 2 cores give min(1, 4) = 1, which becomes 2.
         */
        fun createThreadPool(priority: Boolean): ExecutorService {
            val threadFactory = c_2(priority)
            val parallelism = max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4))
        return Executors.newFixedThreadPool(
                parallelism,
                threadFactory
            )
        }

        fun setSpanReplacing(
            spannableStringBuilder: SpannableStringBuilder,
            span: Any,
            startIndex: Int,
            endIndex: Int
        ) {
            // getSpans returns spans of the new span's runtime class that touch the range; the
            // checks keep only those covering exactly startIndex to endIndex with
            // EXCLUSIVE_EXCLUSIVE flags, so overlapping spans or spans with other flags survive.
            // If span itself is already attached there, it is removed and attached again.
            spannableStringBuilder.getSpans(startIndex, endIndex, span::class.java)
                .forEach { span ->
                    if (spannableStringBuilder.getSpanStart(span) == startIndex &&
                        spannableStringBuilder.getSpanEnd(span) == endIndex &&
                        spannableStringBuilder.getSpanFlags(span) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    ) {
                        spannableStringBuilder.removeSpan(span)
                    }
                }
            // The new span uses EXCLUSIVE_EXCLUSIVE, the same flag the removal matched, so
            // repeated calls for one range leave one such span of that class rather than stacking
            // duplicates.
            spannableStringBuilder.setSpan(
                span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        /**
         * Carries out the same remove-then-set steps as setSpanReplacing, with identical matching
         * rules.
         */
        fun setSpanReplacingCopy(
            spannableStringBuilder: SpannableStringBuilder,
            span: Any,
            startIndex: Int,
            endIndex: Int
        ) {
            spannableStringBuilder.getSpans(startIndex, endIndex, span::class.java)
                .forEach { span ->
                    if (spannableStringBuilder.getSpanStart(span) == startIndex &&
                        spannableStringBuilder.getSpanEnd(span) == endIndex &&
                        spannableStringBuilder.getSpanFlags(span) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    ) {
                        spannableStringBuilder.removeSpan(span)
                    }
                }
            spannableStringBuilder.setSpan(
                span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        fun createDownloadRequest(
            mediaPlaylist: O0.m_2,
            playlistUrl: String,
            downloadParams: O0.j_2,
            identity: Int,
        ): H0.i_2 {
            val uri = E0.b_2.y(playlistUrl, downloadParams.c)
            // When b() returns null the URL is built from the first entry of c, so c must be
            // non-empty in that case or the index access throws; the cast to O0.b_2 also throws
            // ClassCastException if that entry has another type.
            val resolvedUrl = mediaPlaylist.b() ?: E0.b_2.y(
                (mediaPlaylist.c[0] as O0.b_2).a_5,
                downloadParams.c
            ).toString()
            E0.b_2.l(uri, "The uri must be set.")
            return H0.i_2(
                uri,
                0L,
                1,
                null,
                I5.v0_2.h,
                downloadParams.a,
                downloadParams.b,
                resolvedUrl,
                identity
            )
        }

        /**
         * With cause null, a failure in close propagates to the caller. With cause set, a close
         * failure is attached to cause as suppressed so the original stays the reported exception;
         * rethrowing cause is left to the caller. A null closeable is skipped.
         */
        inline fun closeWithSuppressed(closeable: Closeable?, cause: Throwable?) {
            if (closeable == null) return
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        fun findColumnIndex(stmt: SQLiteStatement, name: String): Int {
            val exact = indexOfColumnExact(stmt, name)
            if (exact >= 0) return exact
            val escaped = indexOfColumnExact(stmt, "`$name`")
            if (escaped >= 0) return escaped

            // Qualified-name matching is tried only on API 25 and below. An empty name stops here
            // because its suffix would be just "." and match any column ending in a dot.
            if (Build.VERSION.SDK_INT > 25 || name.isEmpty()) return -1

            val suffix = ".$name"
            val escapedSuffix = P3.a_2.g('`', ".", name)
            val count = stmt.getColumnCount()
            for (i in 0 until count) {
                val columnName = stmt.getColumnName(i)
                // Example for name "id": "user.id" passes (length 7 is at least 4 and it ends with
                // ".id"), while a bare "x" fails the length check. A column starting with a
                // backtick is also accepted when it ends with escapedSuffix. Matching is
                // case-sensitive and the first qualifying column wins.
                if (columnName.length >= name.length + 2 && (columnName.endsWith(
                        suffix,
                        false
                    ) || columnName[0] == '`' && columnName.endsWith(
                        escapedSuffix,
                        false
                    ))
                ) return i
            }
            return -1
        }

        /**
         * Case-sensitive linear scan; with duplicate names the lowest index is returned, and -1
         * means no column matched.
         */
        fun indexOfColumnExact(stmt: SQLiteStatement, name: String): Int {
            val count = stmt.getColumnCount()
            for (i in 0 until count) {
                if (name == stmt.getColumnName(i)) return i
            }
            return -1
        }

        fun findEmojiProviderConfig(context: Context): FontRequestEmojiCompatConfig? {
            // The API 28 helper is held through the API 19 type, so the single
            // getSigningSignatures call below uses whichever variant matches the running release.
            val api28: DefaultEmojiCompatConfigHelper_API19 =
                if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfigHelper_API19()
            val packageManager = context.packageManager
            Preconditions.checkNotNull(
                packageManager,
                "Package manager required to locate emoji font provider"
            )
            val query = packageManager.queryIntentContentProviders(
                Intent("androidx.content.action.LOAD_EMOJI_FONT"),
                0
            )

            // Перший провайдер шрифту, що належить системному застосунку
            val providerInfo = query.firstNotNullOfOrNull { c ->
                val provider = c.providerInfo
                if (provider != null && provider.applicationInfo != null &&
                    provider.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == ApplicationInfo.FLAG_SYSTEM)
                    provider
                else
                    null
            }

            val fontRequest: FontRequest? = providerInfo?.let { provider ->
                try {
                    // All signatures of the provider package become one certificate set, since
                    // FontRequest takes a list of lists. A package that cannot be found yields
                    // NameNotFoundException, which is logged with Log.wtf and turns the result
                    // into null.
                    val signatures = api28.getSigningSignatures(
                        packageManager,
                        provider.packageName
                    ).map { it.toByteArray() }
                    FontRequest(
                        provider.authority,
                        provider.packageName,
                        "emojicompat-emoji-font",
                        listOf(signatures)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            }
            // Null when no system provider was found or its signatures could not be read;
            // otherwise a config bound to that provider's font request.
            return fontRequest?.let {
                FontRequestEmojiCompatConfig(
                        context,
                        it
                )
            }
        }

        /**
         * Identity and length checks come before the loop, so strings of different length are
         * rejected without scanning.
         */
        fun equalsIgnoreCaseAscii(a: String, b: String): Boolean {
            val len = a.length
            if (a === b) return true
            if (len != b.length) return false
            for (i in 0 until len) {
                val ca = a[i]
                val cb = b[i]
                if (ca != cb) {
                    // Різниця допустима лише для латинських літер, що збігаються без урахування регістру
                    val folded = ((ca.code or 0x20) - 'a'.code).toChar()
                    // Example: 'A' (65) or 0x20 gives 97, and minus 'a' gives 0, the same as for
                    // 'a', so they are equal. '[' (91) and '{' (123) both fold to 123 and give 26,
                    // which the bound rejects. Digits fold below 'a', so the subtraction goes
                    // negative and toChar wraps to a large value that is also rejected.
                    if (folded >= '\u001a' || folded != ((cb.code or 0x20) - 'a'.code).toChar()) return false
                }
            }
            return true
        }

        fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
            val index = findColumnIndex(stmt, name)
            if (index >= 0) return index

            // On a miss the error lists every column the statement reports, joined by ", ", e.g.
            // "Column 'x' does not exist. Available columns: [a, b]".
            val columnNames = Array(stmt.getColumnCount()) { stmt.getColumnName(it) }
            val availableColumns = columnNames.joinToString()
        throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$availableColumns]")
    }

        /**
         * Повертає Wi-Fi інформацію для поточної Wi-Fi мережі, або null, якщо пристрій не підключений до Wi-Fi.
         */
        fun getWifiInfo(application: SoApplication): WifiSecurityInfo? {
            // Returns null when no WifiManager service is available.
            val wifiManager = application.applicationContext.getSystemService(WifiManager::class.java) ?: return null
            val wifiInfo = wifiManager.connectionInfo

            // Якщо wifiInfo є null або ми не перебуваємо у стані SupplicantState.COMPLETED,
            // це означає, що пристрій не підключено.
            if (wifiInfo == null || wifiInfo.supplicantState != SupplicantState.COMPLETED) return null

            // Якщо підключено, ми можемо отримати інформацію
            val ssid = wifiInfo.ssid?.removePrefix("\"")?.removeSuffix("\"")

            // On API 31 and higher the security type comes straight from WifiInfo: the open
            // constant maps to OPEN, -1 to UNKNOWN and any other value to SECURE, and the raw type
            // is kept in securityType. The SSID passed along has had one double quote stripped
            // from each end, so a quoted name arrives bare.
            if (Build.VERSION.SDK_INT >= 31) {
                val securityType = wifiInfo.currentSecurityType
                val connectionState = when (securityType) {
                    WifiInfo.SECURITY_TYPE_OPEN -> ConnectionState.OPEN
                    -1 -> ConnectionState.UNKNOWN
                    else -> ConnectionState.SECURE
                }
                return WifiSecurityInfo(
                    ssid = ssid,
                    securityType = securityType,
                    connectionState = connectionState
                )
            }

            // Для старших версій тип захисту визначається за результатами сканування,
            // що потребує дозволу на точне місцезнаходження
            if (O.e_2.checkSelfPermission(application, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // BSSID is preferred as the lookup key and is compared ignoring case. A null
                // scanResults is treated as an empty list, which leads to the UNKNOWN result
                // below.
                val bssid = wifiInfo.bssid
                val scanResults = wifiManager.scanResults ?: emptyList()

                // Пошук точки доступу у списку, або за BSSID, або за SSID
                val currentScanResult = if (!bssid.isNullOrEmpty()) {
                    scanResults.firstOrNull { it.BSSID.equals(bssid, ignoreCase = true) }
                } else if (!ssid.isNullOrEmpty() && ssid != "<unknown ssid>") {
                    // The SSID lookup applies only when BSSID is empty and the SSID is neither
                    // empty nor the placeholder "<unknown ssid>"; it compares case-sensitively
                    // against the already unquoted SSID.
                    scanResults.firstOrNull { it.SSID == ssid }
                } else {
                    null
                }

                // When no scan entry matches, or no usable key exists, the result is UNKNOWN with
                // a null securityType.
                if (currentScanResult == null) {
                    return WifiSecurityInfo( ssid = ssid,
                        securityType = null,
                        connectionState = ConnectionState.UNKNOWN)
                }

                val capabilities = currentScanResult.capabilities ?: ""

                // Tokens are substring matches ignoring case, so "WPA" also catches "WPA2" and
                // "WPA3". "[WPA2-PSK-CCMP][ESS]" gives SECURE, while "[ESS]" alone or an empty
                // string gives OPEN. On every path below API 31, securityType is null.
                val connectionState = when {
                    capabilities.isEmpty() -> ConnectionState.OPEN
                    capabilities.contains("WEP", ignoreCase = true)
                            || capabilities.contains("PSK", ignoreCase = true)
                            || capabilities.contains("WPA", ignoreCase = true)
                            || capabilities.contains("EAP", ignoreCase = true)
                            || capabilities.contains("SAE", ignoreCase = true)
                            || capabilities.contains("OWE", ignoreCase = true)
                            || capabilities.contains("PASSPOINT", ignoreCase = true)
                            || capabilities.contains("OSEN", ignoreCase = true)
                            || capabilities.contains("DPP", ignoreCase = true)
                            || capabilities.contains("WAPI", ignoreCase = true) ->
                        ConnectionState.SECURE
                    else -> ConnectionState.OPEN
                }

                return WifiSecurityInfo(
                    ssid = ssid,
                    securityType = null,
                    connectionState = connectionState
                )
            }

            // Якщо немає дозволу — повертаємо UNKNOWN, але ssid все одно передаємо
            return WifiSecurityInfo(
                ssid = ssid,
                securityType = null,
                connectionState = ConnectionState.UNKNOWN
            )
        }

        /**
         * Повертає тип поточної мережі. Останнє відоме значення запам'ятовується
         * і повертається, якщо тип визначити не вдалося.
         */
        fun getNetworkType(context: Context): String {
            // A missing ConnectivityManager returns the cached name, or "OFFLINE" if none is
            // cached. Otherwise getActiveNetworkName runs, and any exception it throws becomes
            // null.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return lastNetworkType ?: "OFFLINE"

            val name = runCatching { getActiveNetworkName(context, cm) }.getOrNull()
            // "OFFLINE" passes through without touching the cache. A null result falls back to the
            // cached name or "UNKNOWN", and any other name is stored. Example: "WiFi" is cached,
            // the device then reports "OFFLINE", and a later null lookup still yields "WiFi".
            return when (name) {
                "OFFLINE" -> "OFFLINE"
                null -> lastNetworkType ?: "UNKNOWN"
                else -> name.also { lastNetworkType = it }
            }
        }

        /** Повертає назву транспорту для заданих можливостей мережі. */
        fun getTransportName(context: Context, caps: NetworkCapabilities): String? = when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                if (tm == null) {
                    "Mobile"
                } else {
                    // dataNetworkType is read from API 24 (N) on, and networkType before that. Any
                    // exception, such as a SecurityException without phone-state permission, falls
                    // back to NETWORK_TYPE_UNKNOWN, which no bucket below lists.
                    val type = runCatching {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) tm.dataNetworkType
                        else tm.networkType
                    }.getOrElse { TelephonyManager.NETWORK_TYPE_UNKNOWN }

                    // The type code is bucketed by the sets below: 3 gives 3G, 13 gives 4G, 20
                    // gives 5G, and any code outside the lists gives Mobile. A missing
                    // TelephonyManager also yields Mobile.
                    when (type) {
                        1, 2, 4, 7, 11, 16 -> "2G"

                        3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> "3G"

                        13, 18, 19 -> "4G"

                        20 -> "5G"

                        else -> "Mobile"
                    }
                }
            }
            caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "Bluetooth"
            else -> null // TRANSPORT_VPN/USB/LOWPAN/THREAD тощо ігноруємо для UNDERLYING
        }

        /** Визначає активну мережу; для VPN повертає базовий транспорт. */
        fun getActiveNetworkName(context: Context, cm: ConnectivityManager): String? {
            // No active network means "OFFLINE". Missing capabilities give null, which
            // getNetworkType maps to its cached name.
            val active = cm.activeNetwork ?: return "OFFLINE"
            val caps = cm.getNetworkCapabilities(active) ?: return null

            // Пріоритет VPN, але з резолвом базового транспорту
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                // Знаходимо всі мережі з доступом до інтернету без TRANSPORT_VPN (зазвичай underlying)
                val underlyingNames = cm.allNetworks
                    .mapNotNull { n ->
                        val c = cm.getNetworkCapabilities(n) ?: return@mapNotNull null
                        // Only non-VPN networks with internet capability are named, and networks
                        // getTransportName cannot classify drop out through mapNotNull. Example: a
                        // VPN over a 4G network plus a Wi-Fi network returns WiFi; over 4G alone
                        // it returns 4G; with no named candidate it returns VPN. Among several
                        // non-Wi-Fi names, the order of allNetworks decides.
                        if (c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            !c.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        ) getTransportName(context, c) else null
                    }

                // Спершу перша WiFi або Ethernet мережа, далі будь-яка, інакше просто VPN
                return underlyingNames.firstOrNull { it == "WiFi" || it == "Ethernet" }
                    ?: underlyingNames.firstOrNull()
                    ?: "VPN"
            }

            // Немає VPN — повертаємо реальний транспорт
            return getTransportName(context, caps)
        }

        /**
         * On Android Q and later suppressLayout is called directly. Below Q the same call is tried
         * while reflectionEnabled is true, and the first NoSuchMethodError clears it, after which
         * calls on those releases do nothing.
         */
        fun setClipChildrenSafe(viewGroup: ViewGroup, value: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                viewGroup.suppressLayout(value)
            } else {
                // На старших версіях метод може бути відсутнім; після першої невдачі більше не пробуємо
                if (reflectionEnabled) {
                    try {
                        viewGroup.suppressLayout(value)
                    } catch (e: NoSuchMethodError) {
                        reflectionEnabled = false
                    }
                }
            }
        }

        /**
         * Maps a single-bit flag to its bit position, e.g. 32 (1 shl 5) to 5 and 256 to 8. Zero,
         * combined flags such as 3, and values above 256 throw IllegalArgumentException.
         */
        fun typeToIndex(type: Int): Int = when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
        }

        fun initProxyNotification(context: Context) {
            val sharedPreferences = Tb.b_2.X(context)

            // Makes the method a no-op once "proxy_notification_initialized" is stored as true in
            // the preferences returned by Tb.b_2.X.
            if (sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                return
            }

            // The manifest meta-data flag defaults to true when the key is absent, when the
            // application has no meta-data, or when the package cannot be found.
            val isEnabled = try {
                val applicationContext = context.applicationContext
                applicationContext.packageManager?.getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.GET_META_DATA
                )?.metaData?.let { bundle ->
                    if (bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                        bundle.getBoolean("firebase_messaging_notification_delegation_enabled")
                    } else {
                        true
                    }
                } ?: true
            } catch (_: PackageManager.NameNotFoundException) {
                true
            }

            // Below Android Q it creates an already completed task and returns without starting
            // anything else.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult(null)
                return
            }

            // On Q and later the resolved flag, the completion source and the value 3 are passed
            // to S_2, whose run method is invoked directly on the calling thread.
            val taskCompletionSource = TaskCompletionSource<Any>()
            com.applovin.impl.S_2(context, isEnabled, taskCompletionSource, 3).run()
            taskCompletionSource.task

        }

        /**
         * Returns true if the [EditText] has been assigned any type of inputType.
         */
        fun hasInputType(editText: EditText) = editText.inputType != InputType.TYPE_NULL

        fun getCoreSdk(sdk: AppLovinSdk): com.applovin.impl.sdk.j = sdk.a()

        /**
         * Safe cast: returns null for any MaxAd that is not a u2 instead of throwing.
         */
        fun toMaxAdImpl(ad: MaxAd): u2? = ad as? u2

        // Викликає приватний метод "c" батьківського класу через рефлексію; помилки ігноруються
        fun invokeSuperPrivate(ad: u2, key: String, value: Int) {
            runCatching {
                // Int::class.java is the primitive int class, so the target must be declared as
                // c(String, int) on the direct superclass of u2. runCatching discards every
                // failure, including a missing method, access problems and exceptions thrown by
                // the method itself, so callers cannot tell whether it ran.
                val declaredMethod = u2::class.java.superclass
                    .getDeclaredMethod("c", String::class.java, Int::class.java)
                    .apply { isAccessible = true }
                declaredMethod.invoke(ad, key, value)
            }
        }

        fun applyAdSpec(sdk: AppLovinSdk, spec: u2) {
            getCoreSdk(sdk).S().c(spec)
            if (com.velvovik.internal.services.l_2.k()) {
                spec.adUnitId
            }
        }

        /**
         * Each code maps either to a shared E3.a_2 constant or to a new E3.a_2 carrying the
         * message. 111, 112, 204 and 205 become E3.a_2(10, message); 121, 207 and 402 share e;
         * 201, 242 and 401 share g; 209 and 241 share c; any other code, e.g. 999, becomes
         * E3.a_2(0, message).
         */
        fun toAdError(error: com.dravivan.sdk.ad.utils.error.Error): E3.a_2 = when (error.code) {
            111, 112 -> E3.a_2(10, error.message)
            121 -> E3.a_2.e
            201 -> E3.a_2.g
            207 -> E3.a_2.e
            209 -> E3.a_2.c
            204, 205 -> E3.a_2(10, error.message)
            241 -> E3.a_2.c
            242, 401 -> E3.a_2.g
            402 -> E3.a_2.e
            else -> E3.a_2(0, error.message)
        }

        /**
         * The inner use closes the GZIPOutputStream before toByteArray runs, which flushes the
         * remaining compressed data and trailer; reading inside the inner block would give an
         * incomplete stream. The input size sets only the initial buffer capacity, and empty input
         * still yields a gzip header and trailer.
         */
        fun gzipCompress(input: ByteArray): ByteArray =
            ByteArrayOutputStream(input.size).use { baos ->
                GZIPOutputStream(baos).use { gzip -> gzip.write(input) }
                baos.toByteArray()
            }
    }

    /**
     * The default throws IllegalStateException; per its message, only API 29+ subclasses are meant
     * to override and call it.
     */
    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    // Копіює шрифт у тимчасовий файл, створює з нього Typeface і видаляє файл
    open fun createFromInputStream(context: Context, inputStream: InputStream): Typeface? {
        // A null temporary file ends the call with null. A false result from Tb.b_2.Q or a
        // RuntimeException from Typeface.createFromFile also yields null, and the finally block
        // deletes the file on every path once it exists, including a successful return.
        val tempFile = Tb.b_2.Y(context) ?: return null
        try {
            if (!Tb.b_2.Q(inputStream, tempFile)) return null
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Follows the same temporary-file pattern as createFromInputStream, with Tb.b_2.P given the
     * file, resources and id; any failure along that path returns null, and the file is deleted
     * afterwards.
     */
    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        style: Int
    ): Typeface? {
        val tempFile = Tb.b_2.Y(context) ?: return null
        try {
            if (!Tb.b_2.P(tempFile, resources, id)) return null
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    open fun findBestFont(families: Array<FontInfo>, style: Int): FontInfo? {
        // The target weight is 400 for non-bold styles and 700 for bold. Example for BOLD|ITALIC:
        // a 400 italic font scores 300*2+0 = 600, while a 700 upright font scores 0+1 = 1 and
        // wins. Ties keep the earlier font because only a strictly lower score replaces it, and an
        // empty array returns null.
        var targetWeight = if (style and Typeface.BOLD == 0) 400 else 700
        val targetItalic = style and Typeface.ITALIC != 0
        var bestMatch: FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in families) {
            // Scored in 2x since being wrong on style is better than being off by 100 in weight
            val score = abs(font.weight - targetWeight) * 2 + if (font.isItalic == targetItalic) 0 else 1
            if (bestMatch == null || bestScore > score) {
                bestMatch = font
                bestScore = score
            }
        }
        return bestMatch
    }

    /**
     * Subclasses supply how a family resource or a FontInfo array becomes a Typeface, and
     * findBestFont is available to them for picking one FontInfo by style.
     */
    abstract fun createFromFontFamily(context: Context, family: FontFamilyFilesResourceEntry, resources: Resources, style: Int): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?

    abstract fun applyTo(target: Q2.b_2, first: Float, second: Float)
}
