/*
 * Acts as a single callable object whose behaviour is fixed by the resId passed at construction.
 * Branches 0–17 except 3 cast the argument to a Bundle and add event parameters, such as a vip
 * flag, a connection or permission type, a protocol group, an endpoint host or elapsed times.
 * Branch 3 instead stores a startup flag. Branches 18 and up cast the argument to a type fixed per
 * branch and forward it to a static helper. An argument of the wrong type throws
 * ClassCastException at the cast.
 */
package app.home

import android.os.Bundle
import app.async.AppPrefs
import app.async.ServerState
import app.premium.PremiumUtils
import prefs.PrefsReader
import com.bumptech.glide.e_2
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.E3_2
import com.inmobi.media.F1_2
import com.inmobi.media.Fi
import com.inmobi.media.N2_2
import com.inmobi.media.ai
import com.inmobi.media.ch
import com.inmobi.media.fg
import com.inmobi.media.gf
import com.inmobi.media.l6_2
import com.inmobi.media.mh
import com.inmobi.media.nh
import com.inmobi.media.vk
import com.inmobi.media.xi
import java.lang.ref.WeakReference
import kotlin.math.ceil

// Shared function object; resId selects which event parameters or callback it applies.
class EventBundleLambda(val resId: Int) : (Any?) -> Any? {
    /**
     * The result is Unit for the bundle and preference branches, or the helper's return value for
     * branches 18 onward.
     */
    override fun invoke(value: Any?): Any? {
        return when (resId) {
            0 -> {
                val bundle = value as Bundle
                val now = System.currentTimeMillis()
                // Adding the NTP offset makes the check use corrected server time; local 1000000
                // with offset -5000 gives 995000. vip is true only if the stored expiration is
                // strictly later, and a missing expiration reads as 0, so vip is false.
                val serverNow = now + AppPrefs.getNtpOffsetMs()
                bundle.putBoolean(
                    "vip",
                    PrefsReader.readLong(
                        0L,
                        e_2.i(),
                        "vip_expiration_time"
                    ) > serverNow,
                )
            }

            1 -> {
                val bundle = value as Bundle
                bundle.putString("type", "connecting")
            }

            2 -> {
                val bundle = value as Bundle
                val now = System.currentTimeMillis()
                val serverNow = now + AppPrefs.getNtpOffsetMs()
                bundle.putBoolean(
                    "vip",
                    PrefsReader.readLong(
                        0L,
                        e_2.i(),
                        "vip_expiration_time"
                    ) > serverNow,
                )
            }

            3 -> {
                // This branch takes a Boolean rather than a Bundle; it stores it under
                // "is_startup" in the e_2.i() store and returns Unit explicitly.
                val startup = value as Boolean
                e_2.i().putBoolean(
                    "is_startup",
                    startup
                )
                Unit
            }

            4 -> {
                val bundle = value as Bundle
                // The candidates count is always written as 0.
                bundle.putInt("candidates_count", 0)
            }

            5 -> {
                val bundle = value as Bundle
                bundle.putInt("candidates_count", 0)
            }

            6 -> {
                val bundle = value as Bundle
                // The protocol is reduced to its group by mapProtocolToGroup, while endip is the
                // raw host of ServerState.emptyServer.
                bundle.putString(
                    "protocol",
                        ServerState.mapProtocolToGroup(
                            ServerState.emptyServer.protocol
                    )
                )
                bundle.putString(
                    "endip",
                    ServerState.emptyServer.host
                )
            }

            7 -> {
                val bundle = value as Bundle
                bundle.putString("type", "connecting")
            }

            8 -> {
                val bundle = value as Bundle
                bundle.putString("type", "connecting")
            }

            9 -> {
                val bundle = value as Bundle
                bundle.putString("type", "connecting")
            }

            10 -> {
                val bundle = value as Bundle
                bundle.putString("perm_type", "vpn")
            }

            11 -> {
                val bundle = value as Bundle
                bundle.putString("type", "notification")
            }

            12 -> {
                val bundle = value as Bundle
                bundle.putString("perm_type", "notification")
            }

            13 -> {
                val bundle = value as Bundle
                bundle.putString("perm_type", "notification")
            }

            14 -> {
                val bundle = value as Bundle
                // con_ms is the milliseconds elapsed since ServerState.connectStartTime, converted
                // to Int.
                bundle.putInt("con_ms", (System.currentTimeMillis() - ServerState.connectStartTime).toInt())
                bundle.putString(
                    "protocol",
                        ServerState.mapProtocolToGroup(
                            ServerState.emptyServer.protocol
                    )
                )
            }

            15 -> {
                val bundle = value as Bundle
                // Rounds milliseconds up to whole seconds and stores them as text; 1500 ms gives
                // 1.5 and then "2", and 0 ms gives "0".
                bundle.putString("duration", ceil(PremiumUtils.getTickMillis() / 1000.0f).toInt().toString())
            }

            16 -> {
                val bundle = value as Bundle
                bundle.putString("resource", "setting")
            }

            17 -> {
                val bundle = value as Bundle
                bundle.putString("resource", "setting")
            }

            18 -> {
                // From here on the value is passed through unchanged after the cast, and the
                // branch returns whatever the helper returns.
                E3_2.a(value as N2_2)
            }

            19 -> {
                F1_2.a(value as AppSetIdInfo)
            }

            20 -> {
                ai.a(value as N2_2)
            }

            21 -> {
                ch.a(value as String)
            }

            22 -> {
                ch.b(value as String)
            }

            23 -> {
                fg.a(value as WeakReference<*>)
            }

            24 -> {
                gf.a(value as MutableMap.MutableEntry<*, *>)
            }

            25 -> {
                l6_2.a(
                    value as Int
                )
            }

            26 -> {
                mh.a(value as nh)
            }

            27 -> {
                vk.a(value as N2_2)
            }

            28 -> {
                xi.a(value as Fi)
            }

            else -> {
                // Any resId above 28 lands here and calls xi.b rather than xi.a.
                xi.b(value as Fi)
            }
        }
    }
}
