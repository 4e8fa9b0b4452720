/*
 * Serves several unrelated roles through three untyped public fields and one flag: a work-request
 * builder, a connectivity monitor, an editor for a cached file, an initializer keyed by an ID
 * string, an audio spatialization checker and a messaging auto-init reader. Constructors store
 * role-specific objects in `workId`, `workSpec` and `tags`. Methods cast those fields back to the
 * types they need, so a call succeeds only when the fields hold those types. `checked` changes
 * meaning with the role.
 */
package app.worker

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.net.ConnectivityManager
import android.opengl.Matrix
import android.os.Build
import android.util.Log
import com.applovin.impl.C_2
import com.applovin.impl.T0
import com.velvovik.internal.mediation.h_2
import com.velvovik.internal.services.l_2
import com.google.firebase.messaging.FirebaseMessaging
import com.pack.deeply.words.app.SoApplication
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import androidx.work.D_2
import androidx.work.B_2
import kotlin.math.sqrt

class WorkRequestBuilder : n3.r_2 {

    var workId: Any? = null
    var workSpec: Any? = null
    var tags: Any? = null
    /**
     * `checked` is true for one of these: a non-zero immersive audio level, the auto-init state
     * already loaded, backoff set, an ID empty-string fallback allowed, or an active network seen
     * by `b`.
     */
    var checked: Boolean = false

    constructor()

    /**
     * Mode 5 starts with an empty string and a map. Any other value starts with two 16-float
     * arrays, the size `Matrix.setIdentityM` fills for a 4x4 matrix.
     */
    constructor(i1: Int) {
        when (i1) {
            5 -> {
                workSpec = ""
                tags = HashMap<Any, Any>()
            }

            else -> {
                workId = FloatArray(16)
                workSpec = FloatArray(16)
                tags = E0.y_2(0)
            }
        }
    }

    /**
     * `checked` is true unless the spatializer reports immersive level 0, which is
     * `SPATIALIZER_IMMERSIVE_LEVEL_NONE`.
     */
    constructor(b: Spatializer, i1: Int) {
        if (i1 != 2) {
            this.workId = b
            this.checked = b.immersiveAudioLevel != 0
        } else {
            this.workId = b
            this.checked = b.immersiveAudioLevel != 0
        }
    }

    constructor(d: W2.c_2, b: W2.b_2) {
        this.tags = d
        this.workId = b
        // The BooleanArray of size `d.h` exists only when `b.e` is false; `edit` sets its first
        // slot.
        this.workSpec = if (b.e) null else BooleanArray(d.h)
    }

    constructor(d: l6.c_2, a1: Boolean) {
        this.tags = d
        this.workSpec = AtomicReference<Any>()
        this.checked = a1
        // Passes 8192 when `a1` is true and 1024 otherwise; the result starts unmarked.
        val d1 = h6.d_2(if (a1) 8192 else 1024)
        this.workId = AtomicMarkableReference(d1, false)
    }

    /**
     * Starts a work request with a random UUID. The spec gets that id as text plus the worker
     * class name, with every other argument zero, null or false. The class name also becomes the
     * first tag, in the mutable set that `addTag` requires.
     */
    constructor(workerClass: Class<*>) {
        val uuid = UUID.randomUUID()
        this.workId = uuid
        var s = (workId as UUID).toString()
        var name2 = workerClass.name
        this.workSpec = y2.p_2(
            s,
            null,
            name2,
            null,
            null,
            null,
            0L,
            0L,
            0L,
            null,
            0,
            null,
            0L,
            0L,
            0L,
            0L,
            false,
            null,
            0,
            0L,
            0,
            0,
            8388602
        )
        var ss = arrayOf(workerClass.name)
        this.tags = mutableSetOf(*ss)
    }

    /**
     * Reverses `b` by unregistering the same callback held in `tags`.
     */
    override fun a() {
        ((workSpec as a3.k).get() as ConnectivityManager).unregisterNetworkCallback(tags as N8.l_2)
    }

    /**
     * Records whether a network is active before registering. If registration throws a
     * RuntimeException, returns false instead of propagating it.
     */
    override fun b(): Boolean {
        val supplier = workSpec as a3.k
        checked = (supplier.get() as ConnectivityManager).activeNetwork != null
        try {
            (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback(tags as N8.l_2)
            return true
        } catch (ex1: RuntimeException) {
            Log.isLoggable("ConnectivityMonitor", Log.WARN)
            return false
        }
    }

    @Throws(IOException::class)
    fun commit() {
        W2.c_2.d(tags as W2.c_2, this, false)
    }

    fun addTag(tag: String) {
        (tags as MutableSet<String?>).add(tag)
    }

    fun initialize(context: SoApplication): E3.f_2 {
        val services = l_2.b
        // The current pid is looked up among the running processes and its name compared with the
        // application's process name. No match or any exception counts as the main process.
        val isMain: Boolean = try {
            val manager = context.getSystemService("activity") as? ActivityManager
            val list: List<ActivityManager.RunningAppProcessInfo>? = manager?.runningAppProcesses
            var info: ActivityManager.RunningAppProcessInfo? = null
            if (list != null) {
                val pid = android.os.Process.myPid()
                info = list.firstOrNull { it.pid == pid }
            }
            if (info != null) {
                context.applicationInfo.processName == info.processName
            } else true
        } catch (th: Throwable) {
            C_2.v("Check main process ", th, services, 6)
            true
        }
        // Secondary processes return early with an object built from the current ID, skipping all
        // setup below.
        if (!isMain) {
            val servicesInstance = l_2.b
            l_2.q = 4
            return h_2(workSpec as String?, 0)
        }
        // An empty ID becomes "demo" when `checked` is set. Otherwise the error is logged and,
        // with `workId` null, thrown. With a non-null `workId`, an object named "Invalid" is
        // returned instead.
        if ((workSpec as String?)!!.length == 0) {
            if (!checked) {
                y2.f_2.e(
                    l_2.b,
                    "The CAS ID cannot be empty. You can use `CAS.buildManager().withCasId(BuildConfig.APPLICATION_ID)` to set CAS ID for your application.",
                    6
                )
                if ((workId as u8.l_2?) == null) {
                    throw RuntimeException("The CAS ID cannot be empty. You can use `CAS.buildManager().withCasId(BuildConfig.APPLICATION_ID)` to set CAS ID for your application.")
                }
                val invalidManager = h_2("Invalid", 0)
                if ((workId as u8.l_2?) != null) {
                    E3.e_2("Not registered ID", invalidManager)
                    val events = u8.u_2.a
                    u8.u_2.f.K(Unit)
                }
                return invalidManager
            } else {
                workSpec = "demo"
            }
        }
        val adapterKey = com.velvovik.internal.main.e_2.a
        val adapter = com.velvovik.internal.main.e_2.d(workSpec as String?)
        var f: b0.g_2
        // Reuses the `f` of whatever `e_2.d` finds for the ID, else builds a new one from the ID
        // and 10. That same object is stored in `F3.a_2.c`, handed to the posted task and
        // returned.
        f = adapter?.f ?: b0.g_2(workSpec as String?, 10)

        F3.a_2.c = f

        com.velvovik.sdk.base.a_2.e(com.velvovik.internal.content.n_2(this, f, context, 1))

        return f
    }

    /**
     * Only the editor that `b.f` points to may get the file; any other caller gets
     * IllegalStateException. Under the lock on `tags`, marks slot 0 when `b.e` is false, creates
     * the directory, then returns the first file.
     */
    val edit: File
        get() {
            synchronized(tags as W2.c_2) {
                val b = workId as W2.b_2
                if (b.f !== this) {
                    throw IllegalStateException()
                }
                if (!b.e) {
                    (workSpec as BooleanArray?)!![0] = true
                }
                val file: File = b.d[0]
                (tags as W2.c_2).b.mkdirs()
                return file
            }
        }

    fun canSpatializeAudioFormat(
        audioFormat: a4.B_2,
        audioAttributesV21: c4.d_2
    ): Boolean {
        val channelConfig: Int
        // An "audio/eac3-joc" format with 16 in `z` is mapped as 12. Any other MIME type with 16
        // keeps 16.
        if (("audio/eac3-joc" == audioFormat.m && audioFormat.z == 16)) {
            channelConfig = 12
        } else channelConfig = audioFormat.z
        val channelMask = V4.v_2.m(channelConfig)
        // A zero mask returns false without asking the spatializer.
        if (channelMask == 0) {
            return false
        }
        val builder = AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .setChannelMask(channelMask)
        // A sample rate of -1 is left off the format.
        if (audioFormat.A_3 != -1) {
            builder.setSampleRate(audioFormat.A_3)
        }
        return (workId as Spatializer).canBeSpatialized(
            audioAttributesV21.a().c as AudioAttributes,
            builder.build()
        )
    }

    /**
     * Follows the same steps as `canSpatializeAudioFormat`, but reads the channel value from `A_3`
     * and the sample rate from `B`.
     */
    fun canSpatializeMedia(attributes: B0.f_2, mediaFormat: androidx.media3.common.b_2): Boolean {
        val channelCount = E0.D_2.o(
            if (("audio/eac3-joc" == mediaFormat.m && mediaFormat.A_3 == 16)) {
                12
            } else {
                mediaFormat.A_3
            }
        )

        if (channelCount == 0) {
            return false
        }

        val format: AudioFormat =
            AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(channelCount)
                .also { builder -> if (mediaFormat.B != -1) builder.setSampleRate(mediaFormat.B) }
                .build()

        val audioAttributes: AudioAttributes = attributes.a().c as AudioAttributes
        return (workId as Spatializer).canBeSpatialized(audioAttributes, format)
    }

    /**
     * Loads at most once per instance, because `checked` is set at the end and the method is
     * synchronized. When no stored flag exists, a handler is registered on the event source held
     * in `workId`.
     */
    @Synchronized
    fun loadAutoInitState() {
        if (checked) {
            return
        }

        workSpec = readAutoInitFlag()
        if (workSpec == null) {
            val handler = T0(4)
            val eventSource = workId as w6.c_2 as Z5.j_2
            eventSource.a(eventSource.c, handler)
        }
        checked = true
    }

    @get:Synchronized
    val isAutoInitEnabled: Boolean
        get() {
            loadAutoInitState()
            // A stored flag wins. With none, the answer comes from `a.i()` of the messaging
            // instance in `tags`.
            val c = workSpec as Boolean?
            return if (c != null) c else
                (tags as FirebaseMessaging).a.i()
        }

    /**
     * Checks the private preferences key "auto_init" first, then the manifest meta-data entry.
     * Returns null when neither is set or the package lookup fails.
     */
    fun readAutoInitFlag(): Boolean? {
        val fc = (tags as FirebaseMessaging).a
        fc.a()
        val applicationContext: Context = fc.a_5
        val prefs =
            applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        if (prefs.contains("auto_init")) {
            return prefs.getBoolean("auto_init", false)
        }

        try {
            val mg: PackageManager? = applicationContext.packageManager
            if (mg != null) {
                val ai: ApplicationInfo? = mg.getApplicationInfo(
                    applicationContext.packageName, PackageManager.GET_META_DATA
                )
                if (ai != null && ai.metaData != null && ai.metaData.containsKey(
                        "firebase_messaging_auto_init_enabled"
                    )
                ) {
                    return ai.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                }
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return null
    }

    /**
     * Sets an exponential policy with a 3-second delay. 3 s is 3000 ms, which passes the 18000000
     * ms upper check but is below 10000 ms, so the lower check's call runs. The delay and both
     * bounds then go to `qb.q_2.d`. `checked` records that backoff was set, which `build` tests.
     */
    fun setExponentialBackoff() {
        val date: androidx.work.a_2 = androidx.work.a_2.EXPONENTIAL
        val unit: TimeUnit = TimeUnit.SECONDS
        this.checked = true
        val ai: y2.p_2 = workSpec as y2.p_2
        ai.l = date
        var durationMillis = unit.toMillis(3L)
        if (durationMillis > 18000000L) {
            androidx.work.u_2.a()
        }
        if (durationMillis < 10000L) {
            androidx.work.u_2.a()
        }
        ai.m = qb.q_2.d(durationMillis, 10000L, 18000000L)
    }

    fun build(): androidx.work.w_2 {
        // Backoff is rejected when the spec's constraints report `c`.
        if (checked && (workSpec as y2.p_2).j_3.c) {
            throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
        }

        val w = androidx.work.w_2(workId as UUID, workSpec as y2.p_2, tags as Set<String>)

        val cons: androidx.work.e_2 = (workSpec as y2.p_2).j_3
        // Evaluates as (SDK 24 or later and `cons.a()`) or `d` or `b` or `c`, so below SDK 24
        // `cons.a()` is never consulted.
        val hasContentUriTriggers = Build.VERSION.SDK_INT >= 24 && cons.a() || cons.d || cons.b || cons.c
        val spec = workSpec as y2.p_2
        // When the spec's `q` flag is set, any of those constraints or a positive initial delay
        // `g` throws.
        if (spec.q) {
            if (hasContentUriTriggers) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (spec.g > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }

        // The returned request keeps the old spec object. Swapping in a new id and spec lets later
        // setters and another `build` affect only the next request. `e`, `f` and `j_3` are passed
        // through fresh `i_2` and `e_2` instances.
        val uuid = UUID.randomUUID()
        workId = uuid
        val newId = uuid.toString()
        val other = workSpec as y2.p_2
        val state: D_2 = other.b
        val outOfQuotaPolicy: B_2 = other.r
        // Copy of the previous spec under the freshly generated id
        workSpec = y2.p_2(
            newId,
            state,
            other.c,
            other.d,
            androidx.work.i_2(other.e),
            androidx.work.i_2(other.f),
            other.g,
            other.h,
            other.i,
            androidx.work.e_2(other.j_3),
            other.k,
            other.l,
            other.m,
            other.n,
            other.o,
            other.p,
            other.q,
            outOfQuotaPolicy,
            other.s,
            other.u,
            other.v,
            other.w,
            524288
        )
        return w
    }

    companion object {
        @JvmStatic
        fun buildRotationMatrix(temp: FloatArray, sensorMatrix: FloatArray) {
            Matrix.setIdentityM(temp, 0)
            val norm = sqrt((((sensorMatrix[10] * sensorMatrix[10]) + (sensorMatrix[8] * sensorMatrix[8])).toDouble())).toFloat()
            temp[0] = sensorMatrix[10] / norm
            temp[2] = (sensorMatrix[8] / norm)
            temp[8] = (-sensorMatrix[8] / norm)
            temp[10] = (sensorMatrix[10] / norm)
        }
    }
}
