/*
 * Implements several callback interfaces in one class, with the integer kind choosing the
 * behaviour inside some of them. apply maps an ad object through a fixed accessor per kind,
 * getSetting picks the System, Secure or Global settings table, getExtractorConstructor looks up
 * an extractor constructor by reflection, and onApplyWindowInsets pads a view below the status
 * bar. b and invoke never read kind. DeferredAction builds DispatchHandler(4) as the event it
 * dispatches.
 */
package app.handlers

import android.content.ContentResolver
import android.provider.Settings
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.home.HomeFragment
import app.util.getJSONObject
import cache.CacheKeys
import com.applovin.impl.a3_2
import com.applovin.impl.j5_2
import com.applovin.impl.m3_2
import com.applovin.impl.sdk.m_2
import com.applovin.impl.sdk.utils.JsonUtils
import com.google.android.gms.tasks.OnFailureListener
import com.dravivan.sdk.video.exo.upstream.cache.l_2
import com.dravivan.sdk.video.exo.upstream.q_2
import events.ListenerEvent
import extractor.ContainerExtractor
import settings.SettingsReader
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class DispatchHandler(@JvmField val kind: Int) : SettingsReader,
    OnFailureListener,
    l_2,
    ListenerEvent,
    m_2.d_2,
    OnApplyWindowInsetsListener {
    
    override fun onFailure(exception: Exception) {
    }

    /**
     * Input is cast to j5_2 first, so a non-null value of another type throws ClassCastException.
     * Kinds 17 to 25 map to fixed accessors, and any other kind falls back to the ad's
     * direct-download parameters (ah_parameters) as a Bundle.
     */
    override fun apply(input: Any?): Any? {
        val item = input as j5_2?
        return when (kind) {
            17 -> a3_2.w(item)
            18 -> a3_2.u(item)
            19 -> a3_2.t(item)
            20 -> a3_2.v(item)
            21 -> a3_2.y(item)
            22 -> m3_2.h(item)
            23 -> com.applovin.impl.sdk.ad.b_2.t(item)
            24 -> com.applovin.impl.sdk.ad.b_2.E(item)
            25 -> com.applovin.impl.sdk.ad.b_2.p(item)
            else -> JsonUtils.toBundle(item!!.getJSONObject("ah_parameters"))
        }
    }

    override fun b(spec: q_2?): String? {
        // Delegates to CacheKeys.keyFor whatever the kind.
        return CacheKeys.keyFor(spec)
    }

    override fun getSetting(resolver: ContentResolver?, name: String?): String? {
        // Example: DispatchHandler(27) reads name from the Secure table, and any kind other than
        // 26 or 27 reads the Global table; an unset name gives null.
        return when (kind) {
            26 -> {
                Settings.System.getString(resolver, name)
            }
            27 -> {
                Settings.Secure.getString(resolver, name)
            }
            else -> {
                Settings.Global.getString(resolver, name)
            }
        }
    }

    override fun invoke(listener: Any?) {
        // the callbacks for every event kind are no-ops on the listener
        listener as EventListener
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun getExtractorConstructor(): Constructor<*>? {
        var constructor: Constructor<*>? = null
        // Kind 14 gives FlacExtractor's Int constructor, or null when the library is unavailable,
        // and any other kind gives MidiExtractor's no-argument constructor; Class.forName throws
        // ClassNotFoundException when a class is absent, and asSubclass throws when it is not a
        // ContainerExtractor.
        return when (kind) {
            14 -> {
                // Comparing with Boolean.TRUE through equals means a null or non-Boolean result
                // from isAvailable also counts as unavailable.
                if (java.lang.Boolean.TRUE == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable").invoke(null)
                )
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(ContainerExtractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                else constructor
            }
            else -> {
                Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(ContainerExtractor::class.java)
                    .getConstructor()
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            12 -> {
                // reads HomeFragment's shared set so the class is initialised
                HomeFragment.userStopReasons
                val insetManager = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Only the top padding changes: a 63 px status bar inset sets top padding to 63
                // whatever it was before, while left, right and bottom are kept.
                view.setPadding(view.paddingLeft, insetManager.top, view.paddingRight, view.paddingBottom)
            }
            else -> {
                val insetManager = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                view.setPadding(view.paddingLeft, insetManager.top, view.paddingRight, view.paddingBottom)
            }
        }
        // The insets are returned unchanged, so nothing is marked as consumed here.
        return insets
    }
}
