/*
 * Gathers unrelated helpers in the companion of an abstract metadata decoder, whose k checks the
 * input buffer's layout and then hands it to the subclass's decodeMetadata. The helpers build JSON
 * fields, kotlinx serialization descriptors and serializers, convert WorkManager enums to and from
 * ints, read content-URI trigger sets, hash strings with MD5, and log network and payment events
 * through NetworkProbe. reportNetSwitch and resetNetStats share NetworkProbe.lastCheckTime and
 * retryCount under NetworkProbe.syncLock, so each switch report measures the time since the last
 * reset or report. loadRotationReflection fills the three reflection fields once and keeps them in
 * the companion.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.EdgeEffect
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.widget.EdgeEffectCompat
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.media3.common.Metadata
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import app.ads.MultiEventBundleBuilder
import app.async.AppPrefs
import app.billing.ConnectionSummaryEvent
import app.billing.ConnectionTypeEvent
import app.billing.NetworkProbe
import app.network.NodeStore
import app.payment.analytics.PayEventBundler
import app.payment.analytics.SubPlanManager
import app.probe.GeoInfo
import app.vpn.tunnel.TunnelController
import app.work.AppContextHolder
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzahr
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.zze
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlin.reflect.KType
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

abstract class CommonHelpers: c0.h_2 {

    abstract fun applyFlags(flags: Int)
    
    override fun k(inputBuffer: l1.a_2): Metadata {
        val byteBuffer = inputBuffer.f
        
        // The condition given to E0.b_2.d holds only for a buffer at position zero that is backed
        // by an array starting at offset zero. Both the input and that same buffer are then passed
        // to decodeMetadata.
        E0.b_2.d(
            byteBuffer.position() == 0 &&
                    byteBuffer.hasArray() &&
                    byteBuffer.arrayOffset() == 0
        )
        return decodeMetadata(inputBuffer, byteBuffer)
    }
    
    abstract fun applyTypeface(typeface: Typeface, bold: Boolean)
    
    abstract fun decodeMetadata(inputBuffer: l1.a_2, byteBuffer: ByteBuffer): Metadata

    companion object {

        @JvmField
        var sharedText: String = ""

        fun putBoolean(builder: JsonObjectBuilder, key: String, b: Boolean?) {
            // A null flag is written as JsonNull rather than wrapped.
            builder.put(key, if (b == null) JsonNull else JsonPrimitive(b))
        }
    
        /**
         * A null number still goes through the JsonPrimitive factory, which yields JsonNull for
         * null input, so no separate branch is needed here as there is in putBoolean.
         */
        fun putNumber(builder: JsonObjectBuilder, key: String, number: Number?) {
            builder.put(key, JsonPrimitive(number))
        }
    
        fun putString(builder: JsonObjectBuilder, key: String, s1: String?) {
            builder.put(key, JsonPrimitive(s1))
        }

        /**
         * The child object is built completely by builderAction before it is attached under key,
         * so the action cannot see or change the parent.
         */
        fun putObject(builder: JsonObjectBuilder, key: String, builderAction: (JsonObjectBuilder) -> Unit) {
            val child = buildJsonObject(builderAction)
            builder.put(key, child)
        }

        fun loadRotationReflection() {
            // Only when all three handles are already set is the lookup skipped; if any one is
            // null, all three are looked up again.
            if (builderConstructor != null && setRotationMethod != null && buildMethod != null) {
                return
            }
            
            // Class.forName throws ClassNotFoundException when the media3 effect classes are not
            // on the classpath, and in that case no field is changed.
            val transformBuilderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
            
            builderConstructor = transformBuilderClass.getConstructor()
            
            // The parameter type must be the primitive float class, because getMethod matches on
            // the exact parameter types and the boxed Float would not match.
            setRotationMethod = transformBuilderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType!!)
            
            buildMethod = transformBuilderClass.getMethod("build")
        }

        @JvmField
        var builderConstructor: Constructor<*>? = null
        @JvmField
        var setRotationMethod: Method? = null
        @JvmField
        var buildMethod: Method? = null

        /**
         * A new NetworkProbe is created for each report, and the event is registered under
         * "native_stop_stuck" before flushLogs is called.
         */
        fun reportNativeStopStuck(source: String, reason: String, diagnostics: String) {
            val probe = NetworkProbe()
            val event = MultiEventBundleBuilder(source, reason, diagnostics)
            probe.register("native_stop_stuck", event)
            probe.flushLogs()
        }

        fun reportNetSwitch(
            originIp: String,
            endIp: String,
            reason: String,
            selectionType: String,
            data: Long
        ) {
            // The stats are taken before the event is built and outside runCatching, so the shared
            // counter and timestamp advance even if building or sending the event then fails.
            val eventStats = calculateSwitchStats()
            val duration = eventStats.first
            val count = eventStats.second
            // runCatching swallows any exception from the GeoInfo lookups, the event constructor
            // or flushLogs, so a failed report never reaches the caller.
            runCatching {
                val sidecar = NetworkProbe().apply {
                    register(
                        "net_switch",
                        ConnectionSummaryEvent(
                            GeoInfo.fromLocale(),
                            GeoInfo.fromDevice(),
                            GeoInfo.fromSim(),
                            duration,
                            originIp,
                            endIp,
                            data,
                            count,
                            reason,
                            selectionType
                        )
                    )
                }
                sidecar.flushLogs()
            }
        }

        /**
         * Returns the whole seconds since the previous report or reset, together with the updated
         * switch count. Example: with lastCheckTime at 10_000 ms and now at 13_500 ms, the result
         * is 3 seconds, and lastCheckTime becomes 13_500.
         */
        private fun calculateSwitchStats(): Pair<Long, Int> {
            val now = System.currentTimeMillis()
            
            return synchronized(NetworkProbe.syncLock) {
                // A time of zero or less means the stats were never started, so the clock starts
                // now and this first report shows 0 seconds.
                if (NetworkProbe.lastCheckTime <= 0) {
                    NetworkProbe.lastCheckTime = now
                }
                
                // The count is increased before the snapshot is taken, so the first switch after
                // resetNetStats reports 1.
                NetworkProbe.retryCount++
                val countSnapshot = NetworkProbe.retryCount
                
                val diffSeconds = (now - NetworkProbe.lastCheckTime) / 1000L
                NetworkProbe.lastCheckTime = now
                
                diffSeconds to countSnapshot
            }
        }

        /**
         * Unlike reportNetSwitch, this reads no shared stats; the caller passes in times, and any
         * failure is swallowed by runCatching.
         */
        fun reportNetDie(data: Long, times: Long, endIp: String, reason: String) {
            runCatching {
                val death = NetworkProbe().apply {
                    register(
                        "net_die",
                        ConnectionTypeEvent(
                            GeoInfo.fromLocale(),
                            GeoInfo.fromDevice(),
                            GeoInfo.fromSim(),
                            times,
                            endIp,
                            data,
                            reason
                        )
                    )
                }
                
                death.flushLogs()
            }
        }

        fun SerializersModule.serializerForType(type: KType): KSerializer<*> {
            // Throws when no serializer is found for the type.
            return serializer(type)
        }

        /**
         * The class's own serializer, or the built-in one for the class.
         */
        @OptIn(InternalSerializationApi::class)
        fun KClass<*>.serializerForClass(): KSerializer<*>? {
            return serializerOrNull()
        }

        /**
         * When shouldBeNullable is true, a type with no serializer makes serializerForType throw.
         * When it is false, the first such type makes the whole result null. Either way, the list
         * keeps the order of typeArguments.
         */
        fun SerializersModule.serializersForTypes(
            typeArguments: List<KType>,
            shouldBeNullable: Boolean
        ): ArrayList<KSerializer<*>>? {
            return if (shouldBeNullable) ArrayList<KSerializer<*>>(typeArguments.size).apply {
                typeArguments.forEach {
                    add(serializerForType(it))
                }
            }
            else ArrayList<KSerializer<*>>(typeArguments.size).apply {
                for (it in typeArguments) {
                    add(
                        this@serializersForTypes.serializerOrNull(it)
                            ?: return null
                    )
                }
            }
        }

        /**
         * Sets four Firebase user properties: the first stored country, the result of the VPN
         * permission check as text, and the free and VIP bucket ids from NodeStore.
         */
        fun sendUserProperties() {
            FirebaseAnalytics.getInstance(AppContextHolder.getContext()).setUserProperty("ua_user", AppPrefs.getFirstCountry())
            val byeApi = TunnelController.checkVpnPermission()
            FirebaseAnalytics.getInstance(AppContextHolder.getContext()).setUserProperty(
                "byeapi",
                byeApi.toString()
            )
            FirebaseAnalytics.getInstance(AppContextHolder.getContext()).setUserProperty("free_bucket_id", NodeStore.getFreeBucket())
            FirebaseAnalytics.getInstance(AppContextHolder.getContext()).setUserProperty("vip_bucket_id", NodeStore.getVipBucket())
        }

        /**
         * The inverse of intToState. Each state maps to a fixed code, for example RUNNING to 1, so
         * stored codes stay stable whatever the enum's declaration order.
         */
        fun WorkInfo.State.stateToInt(): Int {
            return when (this) {
                WorkInfo.State.ENQUEUED -> 0
                WorkInfo.State.RUNNING -> 1
                WorkInfo.State.SUCCEEDED -> 2
                WorkInfo.State.FAILED -> 3
                WorkInfo.State.BLOCKED -> 4
                WorkInfo.State.CANCELLED -> 5
            }
        }
        
        // MD5 of the string (plus optional extra bytes) as lowercase hex; retried when MD5 is unavailable.
        @Throws(NoSuchAlgorithmException::class)
        fun Hex(s1: String, bs: ByteArray?): String {
            
            // toByteArray uses UTF-8 by default, and the extra bytes, when given, are appended
            // after the string's bytes before hashing.
            val defaultData = s1.toByteArray()
            val data = bs?.let { defaultData + it } ?: defaultData
            var lastError: NoSuchAlgorithmException? = null
            
            // The first attempt that gets an MD5 instance returns from Hex. A
            // NoSuchAlgorithmException is kept and the next attempt runs, and after four failures
            // the last one is thrown.
            repeat(4) {
                try {
                    val localMessageDigest = MessageDigest.getInstance("MD5").apply {
                        update(data)
                    }
                    
                    localMessageDigest.digest()?.let { digestBytes ->
                        return try {
                            val hexChars = "0123456789abcdef".toCharArray()
                            val hexString = StringBuilder(digestBytes.size * 2).apply {
                                for (i in digestBytes.indices) {
                                    // Each byte is split into its high and low four bits, and each
                                    // part picks one hex digit. Example: the byte -1 gives (-1 shr
                                    // 4) and 15 = 15 and -1 and 15 = 15, so it becomes "ff".
                                    val value = digestBytes[i].toInt()
                                    append(hexChars[value.shr(4).and(15)])
                                    append(hexChars[value.and(15)])
                                }
                            }
                            hexString.toString()
                        } catch (_: Throwable) {
                            // The fallback treats the digest as a positive number and pads it to
                            // 32 hex digits, which is the length of an MD5 digest, so leading zero
                            // bytes are kept.
                            String.format("%032X", BigInteger(1, digestBytes))
                                .lowercase(Locale.ROOT)
                        }
                    }
                } catch (e: NoSuchAlgorithmException) {
                    lastError = e
                }
            }
            
            throw lastError!!
        }

        @Throws(JSONException::class)
        fun jsonToLowerCaseMap(json: JSONObject): HashMap<String, Any> {
            val map = HashMap<String, Any>(json.length())
            
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                
                // Kotlin's lowercase() does not depend on the locale. If two keys differ only by
                // case, the one read later overwrites the earlier one.
                val loweredKey = key.lowercase()
                map[loweredKey] = json[key]
            }
            
            return map
        }

        /**
         * Example: from 5 until 5 gives "Random range is empty: [5, 5)."
         */
        fun randomRangeEmptyMessage(from: Number, until: Number): String =
            "Random range is empty: [" + from + ", " + until + ")."

        fun isIntentTypeSupported(s1: String?): Boolean {
            // TextUtils.isEmpty is true for both null and "", so either one gives false before any
            // device lookup.
            if (TextUtils.isEmpty(s1)) return false
            val deviceInfo = com.velvovik.adapters.exchange.rendering.sdk.d_2.b
            return when (s1) {
                "sms", "tel" -> {
                    // sms and tel need both a non-null TelephonyManager and the telephony system
                    // feature. calendar, storePicture and inlineVideo are always supported, and
                    // location needs the GPS feature.
                    val managers = deviceInfo.a
                    (managers.d as TelephonyManager?) != null
                            && (managers.f as PackageManager?)?.hasSystemFeature("android.hardware.telephony") == true
                }
                "calendar", "storePicture", "inlineVideo" -> true
                "location" -> (deviceInfo.a.f as PackageManager).hasSystemFeature("android.hardware.location.gps")
                else -> false
            }
        }

        /**
         * Restarts the interval used by calculateSwitchStats from now and sets the count to zero,
         * under the same lock, so a concurrent report sees either the old pair or the new one.
         */
        fun resetNetStats() {
            synchronized(NetworkProbe.syncLock) {
                NetworkProbe.lastCheckTime = System.currentTimeMillis()
                NetworkProbe.retryCount = 0
            }
        }

        /**
         * The first call creates the scope through the lazy value, and later calls get the same
         * instance.
         */
        fun getSharedScope(): CoroutineScope = NetworkProbe.pingLazy.value

        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // From API 31 the result comes from EdgeEffectCompat. Below that, the call is made for its
            // effect and the full deltaDistance is reported back.
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
            } else {
                effect.onPull(deltaDistance, displacement)
                deltaDistance
            }
        }

        fun getDefaultInstance(): O5.h_2 {
            val instance = O5.h_2.d()
            return instance
        }

        /**
         * The casts to nullable types give callers the boxed java.lang object instead of a
         * primitive.
         */
        fun boxBoolean(z: Boolean) = z as Boolean?
        
        fun boxInt(value: Int) = value as Int?
        
        fun boxLong(value: Long) = value as Long?

        fun buildClassSerialDescriptor(
            serialName: String,
            typeParameters: Array<SerialDescriptor>,
            builderAction: (ClassSerialDescriptorBuilder) -> Unit
        ): SerialDescriptor {
            // Blank names are rejected here before delegating, and typeParameters are spread into
            // the library's vararg.
            if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
            return kotlinx.serialization.descriptors.buildClassSerialDescriptor(serialName, *typeParameters, builderAction = builderAction)
        }

        @OptIn(InternalSerializationApi::class)
        fun buildSerialDescriptor(
            serialName: String,
            kind: SerialKind,
            typeParameters: Array<SerialDescriptor>,
            builder: (ClassSerialDescriptorBuilder) -> Unit
        ): SerialDescriptor {
            if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
            // CLASS descriptors must come from buildClassSerialDescriptor, so that kind is refused
            // here.
            if (kind == StructureKind.CLASS) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            return kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)
        }

        /**
         * Reads a Java-serialized stream laid out as an int count followed by that many pairs of a
         * UTF string (the URI) and a boolean (descendants). Example: a count of 2 reads two such
         * pairs.
         */
        fun readContentUriTriggers(bytes: ByteArray): LinkedHashSet<Constraints.ContentUriTrigger> {
            val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
            // An empty array returns an empty set at once, because ObjectInputStream would fail on
            // the missing stream header.
            if (bytes.isEmpty()) return triggers
            ByteArrayInputStream(bytes).use { byteStream ->
                try {
                    ObjectInputStream(byteStream).use { objectStream ->
                        repeat(objectStream.readInt()) {
                            val uri = Uri.parse(objectStream.readUTF())
                            val forDescendants = objectStream.readBoolean()
                            // The LinkedHashSet keeps triggers in the order they were read.
                            triggers.add(Constraints.ContentUriTrigger(uri, forDescendants))
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return triggers
        }

        fun buildDatabase(context: Context, klass: Class<*>, name: String?): RoomDatabase.Builder<*> {
            // Room's own in-memory builder is the only way to get an in-memory database, so a
            // blank name or ":memory:" is refused here.
            if (name.isNullOrBlank()) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            if (name == ":memory:") {
                throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            @Suppress("UNCHECKED_CAST")
            return Room.databaseBuilder(context, klass as Class<RoomDatabase>, name)
        }

        /**
         * Codes 0 and 1 are the only valid ones, and any other value throws.
         */
        fun intToBackoffPolicy(value: Int): BackoffPolicy {
            return when (value) {
                0 -> BackoffPolicy.EXPONENTIAL
                1 -> BackoffPolicy.LINEAR
                else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
            }
        }

        fun intToNetworkType(value: Int): NetworkType {
            return when (value) {
                0 -> NetworkType.NOT_REQUIRED
                1 -> NetworkType.CONNECTED
                2 -> NetworkType.UNMETERED
                3 -> NetworkType.NOT_ROAMING
                4 -> NetworkType.METERED
                else -> {
                    // Code 5 maps to TEMPORARILY_UNMETERED only from API 30. On older devices it
                    // throws like any unknown code.
                    if (Build.VERSION.SDK_INT < 30 || value != 5) {
                        throw IllegalArgumentException("Could not convert $value to NetworkType")
                    }
                    NetworkType.TEMPORARILY_UNMETERED
                }
            }
        }

        /**
         * Codes 0 and 1 are the only valid ones, and any other value throws.
         */
        fun intToOutOfQuotaPolicy(value: Int): OutOfQuotaPolicy {
            return when (value) {
                0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
                1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
                else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
            }
        }

        /**
         * Reverses stateToInt. Codes outside 0 to 5 throw.
         */
        fun intToState(value: Int): WorkInfo.State {
            return when (value) {
                0 -> WorkInfo.State.ENQUEUED
                1 -> WorkInfo.State.RUNNING
                2 -> WorkInfo.State.SUCCEEDED
                3 -> WorkInfo.State.FAILED
                4 -> WorkInfo.State.BLOCKED
                5 -> WorkInfo.State.CANCELLED
                else -> throw IllegalArgumentException("Could not convert $value to State")
            }
        }

        /**
         * Tries a Custom Tab that shows the page title and hides the URL bar on scroll. Any
         * exception from launchUrl falls back to a plain ACTION_VIEW intent for the same URI.
         */
        fun Activity.openCustomTab(url: String) {
            val uriTarget = Uri.parse(url)
            val tabsBuilder = CustomTabsIntent.Builder().apply {
                setShowTitle(true)
                setUrlBarHidingEnabled(true)
            }
            val tabsIntent = tabsBuilder.build()
            
            try {
                tabsIntent.launchUrl(this, uriTarget)
            } catch (e: Exception) {
                startActivity(Intent(Intent.ACTION_VIEW, uriTarget))
            }
            
            // The "redirect_third" pay event is logged only while SubPlanManager holds a pending
            // order, and only after the page has been launched.
            SubPlanManager.pendingOrder?.let { basket ->
                NetworkProbe().apply {
                    val payEvent = PayEventBundler(1, basket)
                    register("redirect_third", payEvent)
                }.run {
                    this.flushLogs()
                }
            }
            
            // cacheFlag is set to true on every call, whether or not a custom tab opened and
            // whether or not an order was pending.
            SubPlanManager.cacheFlag = true
        }

        // Returns the index of value, or -(insertion point + 1) when it is absent.
        fun binarySearchInts(value: Int, ints: IntArray): Int {
            var lower = 0
            var upper = ints.size - 1
            
            while (lower <= upper) {
                // ushr binds more loosely than +, so the sum is shifted as an unsigned value,
                // which keeps middle correct even if lower + upper overflows.
                val middle = lower + upper ushr 1
                val midKey = ints[middle]
                if (value <= midKey) {
                    // When value is both <= and >= midKey it equals midKey, and the search returns
                    // that index. With duplicates, any matching index may be returned.
                    if (value >= midKey) {
                        return middle
                    } else {
                        upper = middle - 1
                    }
                } else {
                    lower = middle + 1
                }
            }
            
            return -(lower + 1)
        }

        /**
         * nextInt(from, until) excludes until, so the range's last value needs until = last + 1.
         * Example: 3..7 calls nextInt(3, 8).
         */
        fun Random.randomIntInRange(range: IntRange): Int {
            if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
            val first = range.first
            val last = range.last
            if (last < Int.MAX_VALUE) {
                return this.nextInt(first, last + 1)
            }
            // When last is Int.MAX_VALUE, last + 1 would overflow. The range is shifted down by
            // one and the result shifted back up, which still gives [first, last].
            if (first > Int.MIN_VALUE) {
                return this.nextInt(first - 1, last) + 1
            }
            // The only case left is the full Int range, which nextInt() covers directly.
            return this.nextInt()
        }

        fun getEdgeDistance(effect: EdgeEffect): Float {
            // Below API 31 there is no distance to read, so 0 is reported.
            return if (Build.VERSION.SDK_INT >= 31) EdgeEffectCompat.getDistance(effect) else 0f
        }
        
        /**
         * Each known credential type becomes a zzahr built from its provider id string and its own
         * fields placed in fixed argument positions. s1 always goes in the seventh position, and
         * any other credential type throws.
         */
        fun convertCredential(credential: AuthCredential, s1: String?): zzahr {
            Preconditions.checkNotNull(credential)
            if (GoogleAuthCredential::class.java.isAssignableFrom(credential::class.java)) {
                val googleCredential = credential as GoogleAuthCredential
                return zzahr(
                    googleCredential.idToken,
                    googleCredential.accessToken,
                    "google.com",
                    null,
                    null,
                    null,
                    s1,
                    null,
                    null
                )
            }
            if (FacebookAuthCredential::class.java.isAssignableFrom(credential::class.java)) {
                val facebookCredential = credential as FacebookAuthCredential
                return zzahr(
                    null,
                    facebookCredential.b,
                    "facebook.com",
                    null,
                    null,
                    null,
                    s1,
                    null,
                    null
                )
            }
            if (TwitterAuthCredential::class.java.isAssignableFrom(credential::class.java)) {
                val twitterCredential = credential as TwitterAuthCredential
                return zzahr(
                    null,
                    twitterCredential.b,
                    "twitter.com",
                    null,
                    twitterCredential.c,
                    null,
                    s1,
                    null,
                    null
                )
            }
            if (GithubAuthCredential::class.java.isAssignableFrom(credential::class.java)) {
                val gitHubCredential = credential as GithubAuthCredential
                return zzahr(
                    null,
                    gitHubCredential.b,
                    "github.com",
                    null,
                    null,
                    null,
                    s1,
                    null,
                    null
                )
            }
            if (PlayGamesAuthCredential::class.java.isAssignableFrom(credential::class.java)) {
                val playGamesCredential = credential as PlayGamesAuthCredential
                return zzahr(
                    null,
                    null,
                    "playgames.google.com",
                    null,
                    null,
                    playGamesCredential.b,
                    s1,
                    null,
                    null
                )
            }
            if (zze::class.java.isAssignableFrom(credential::class.java)) {
                val otherCredential = credential as zze
                val cached = otherCredential.e
                // A zze whose e is non-null is returned as it is. A new zzahr is built from the
                // other fields only when e is null.
                if (cached != null) {
                    return cached
                }
                return zzahr(
                    otherCredential.c,
                    otherCredential.d,
                    otherCredential.b,
                    null,
                    otherCredential.g,
                    null,
                    s1,
                    otherCredential.f,
                    otherCredential.h
                )
            } else {
                throw IllegalArgumentException("Unsupported credential type.")
            }
        }

        @OptIn(ExperimentalSerializationApi::class)
        fun KClass<*>.createSerializer(
            serializers: ArrayList<KSerializer<*>>,
            elementClassifierIfArray: () -> KClass<*>?
        ): KSerializer<*>? {
            // Built-in serializers take their element serializers from the list in order: one for
            // collections and arrays, key then value for maps, entries and pairs, and three for
            // triples. A shorter list throws IndexOutOfBoundsException.
            return when {
                this == Collection::class || this == List::class
                        || this == MutableList::class || this == ArrayList::class
                    -> ListSerializer(serializers[0])
                this == HashSet::class -> SetSerializer(serializers[0])
                this == Set::class || this == MutableSet::class
                        || this == LinkedHashSet::class -> SetSerializer(serializers[0])
                this == HashMap::class -> MapSerializer(serializers[0], serializers[1])
                this == Map::class || this == MutableMap::class
                        || this == LinkedHashMap::class -> MapSerializer(serializers[0], serializers[1])
                this == Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
                this == Pair::class -> PairSerializer(serializers[0], serializers[1])
                this == Triple::class -> TripleSerializer(
                    serializers[0],
                    serializers[1],
                    serializers[2]
                )
                // Arrays need their component class, which only elementClassifierIfArray supplies,
                // because ArraySerializer needs it to create the array.
                this.java.isArray -> {
                    @Suppress("UNCHECKED_CAST")
                    val componentClass = elementClassifierIfArray() as KClass<Any>
                    ArraySerializer(componentClass, serializers[0] as KSerializer<Any>)
                }
                else -> null
            } ?: try {
                EmptySerializersModule().serializer(this, serializers, false)
            } catch (e: kotlinx.serialization.SerializationException) {
                null
            }
        }
    }
}
