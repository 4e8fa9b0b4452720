/*
 * Runs one deferred call: the constructor fixes a kind code, an int argument and a target, and
 * run() casts the target to the type that kind expects and hands it the argument. Most kinds
 * forward the argument to a single method. Kinds 1 and 5 map focus-change codes onto controller
 * and listener calls, kind 10 turns a consent result into stored privacy flags and a state, and
 * kind 11 reports an ad-screen error only while that screen is still current.
 */
package app.player

import app.vpn.ConnectionLog
import com.applovin.impl.C_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.velvovik.internal.services.l_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.Ha_2
import com.inmobi.media.i2_2
import java.lang.ref.WeakReference
import android.app.Application
import android.content.Context
import android.widget.ImageView
import yads.rq2
import yads.wk

/**
 * Runs one of several deferred callbacks, chosen by [kind], passing it [argument].
 */
class TaskRunnable(
    val argument: Int,
    val kind: Int,
    val target: Any?
) : Runnable {

    /**
     * Fixes kind at 10, so this target always goes through the consent branch of run().
     */
    constructor(argument: Int, target: com.velvovik.internal.consent.g_2)
            : this(argument, 10, target)

    /**
     * A target of the wrong type for its kind throws ClassCastException at the cast. Any kind
     * outside 0 to 13, negatives included, takes the last branch and must carry a
     * SideSheetBehavior.
     */
    override fun run() {
        when (kind) {
            0 -> {
                target as com.dravivan.sdk.video.exo.e_2
                target.a(argument)
            }
            1 -> {
                target as K0.b_2
                val controller = target.c as K0.c_2
                // The values -3, -2, -1 and 1 match Android's audio focus change codes. -3 and -2
                // share one branch and are told apart inside it.
                when (argument) {
                    -3, -2 -> if (argument == -2) {
                        (controller.f as K0.v_2?)?.run {
                            b.k0(0, 1, b.K())
                        }
                        controller.b(3)
                    } else {
                        controller.b(4)
                    }
                    -1 -> {
                        (controller.f as K0.v_2?)?.run {
                            b.k0(-1, 2, b.K())
                        }
                        // On full loss the order is listener, then a(), then b(1). On gain, b(2)
                        // runs before the listener.
                        controller.a()
                        controller.b(1)
                    }
                    1 -> {
                        controller.b(2)
                        (controller.f as K0.v_2?)?.run {
                            b.k0(1, 1, b.K())
                        }
                    }
                    else -> ConnectionLog.r(argument, "Unknown focus change type: ")
                }
            }
            2 -> {
                target as Q.b_2
                target.h(argument)
            }
            3 -> {
                target as rq2
                target.a(argument)
            }
            4 -> {
                target as wk
                target.a(argument)
            }
            5 -> {
                target as K0.b_2
                val controller = target.c as K0.c_2
                // These are the same codes as kind 1, mapped differently. -2 gives b(2), -3 gives
                // b(3) and gain gives b(1), while full loss calls only a().
                when (argument) {
                    -3, -2 -> if (argument == -2) {
                        (controller.f as a4.q_2?)?.run {
                            val isAudioOn = b.E()
                            // The second argument comes from E(): true gives 2 and false gives 1.
                            // The same flag is passed third.
                            b.P(0, if (isAudioOn) 2 else 1, isAudioOn)
                        }
                        controller.b(2)
                    } else {
                        controller.b(3)
                    }
                    -1 -> {
                        (controller.f as a4.q_2?)?.run {
                            val isAudioOn = b.E()
                            b.P(-1, if (isAudioOn) 2 else 1, isAudioOn)
                        }
                        controller.a()
                    }
                    1 -> {
                        controller.b(1)
                        (controller.f as a4.q_2?)?.run {
                            b.P(1, 1, b.E())
                        }
                    }
                    else -> V4.a_2.B()
                }
            }
            6 -> {
                target as com.applovin.impl.adview.a_2
                com.applovin.impl.adview.a_2.q(target, argument)
            }
            7 -> {
                target as com.applovin.impl.sdk.j_2.a_2
                com.applovin.impl.sdk.j_2.b(target, argument)
            }
            8 -> {
                target as MaxAdPlacer
                MaxAdPlacer.a(target, argument)
            }
            9 -> {
                // The argument is used as a drawable resource id, and a null f leaves the view
                // untouched.
                target as com.velvovik.adapters.exchange.rendering.mraid.methods.j_2
                (target.f as ImageView?)?.setImageResource(argument)
            }
            10 -> {
                target as com.velvovik.internal.consent.g_2
                // Only results 1 to 4 overwrite this. For example, argument 7 reaches target.d and
                // k() as 7.
                var state = argument
                val privacyState = l_2.f
                run {
                    when (argument) {
                        1 -> {
                            privacyState.b = 1
                            privacyState.c = 2
                        }
                        2 -> {
                            privacyState.b = 2
                            privacyState.c = 1
                        }
                        3 -> {
                            var hasTCFConsent = 0
                            // The first character of l_2.c.a decides the first flag: '1' gives 1,
                            // any other character gives 2, and a null or empty value gives 0. For
                            // the second flag the third character of l_2.c.c counts: 'Y' gives 1,
                            // 'N' gives 2, and anything else, or a string shorter than three
                            // characters, gives 0.
                            val hasGoogleConsent = l_2.c.a?.let {
                                when (it.firstOrNull()) {
                                    null -> 0
                                    '1' -> 1
                                    else -> 2
                                }
                            } ?: 0
                            privacyState.b = hasGoogleConsent
                            l_2.c.c?.let { if (2 < it.length) it[2] else null }?.let {
                                hasTCFConsent = when (it) {
                                    'Y' -> 1
                                    'N' -> 2
                                    else -> 0
                                }
                            }
                            privacyState.c = hasTCFConsent
                        }
                        4 -> {
                            privacyState.b = 0
                            privacyState.c = 0
                        }
                        // Other results leave the privacy flags and the state untouched
                        else -> return@run
                    }
                    // With no Application in l_2.e.c the flags stay only in memory, but the state
                    // still advances below.
                    val ctx = l_2.e.c as Application?
                    if (ctx != null) {
                        try {
                            val settings = ctx.getSharedPreferences("com.cleversolutions.ads.file",
                                Context.MODE_PRIVATE)
                            settings.edit().apply {
                                // A zero flag removes its key instead of storing 0, so an absent
                                // key stands for 0.
                                if (privacyState.b == 0) {
                                    remove("privacy_gdpr")
                                } else {
                                    putInt("privacy_gdpr", privacyState.b)
                                }
                                if (privacyState.c == 0) {
                                    remove("privacy_ccpa")
                                } else {
                                    putInt("privacy_ccpa", privacyState.c)
                                }
                                apply()
                            }
                        } catch (e: Throwable) {
                            // Any exception while opening or editing the preferences is caught and
                            // logged here. The state below is set either way.
                            C_2.v("Edit CAS Prefs failed ", e, l_2.b, 6)
                        }
                    }
                    // Results 1 to 3 become 3, and result 4 stays 4.
                    state = if (argument == 4) 4 else 3
                }
                // These steps run for every result, handled or not, in this order: store the
                // state, clear f, then call k(state).
                target.d = state
                target.f = false
                target.k(state)
                if (!l_2.n()) {
                    com.bumptech.glide.e_2.E(l_2.z)
                }
            }
            11 -> {
                target as WeakReference<com.velvovik.internal.content.screen.c_2>
                val screen = target.get()
                // Acts only if the screen is still reachable and is the very instance held in
                // c_2.v. A task left over from a replaced screen therefore does nothing.
                if (screen != null && screen === com.velvovik.internal.content.screen.c_2.v) {
                    val ad = screen.l
                    if (ad != null) {
                        // Argument 1 gives code 13, and arguments 2 and 3 give code 0. Any other
                        // argument returns from run() without calling h().
                        val error = when (argument) {
                            1 -> E3.a_2(13, "Ad Activity destroyed due to launcher activity restart")
                            2 -> E3.a_2(0, "Ad Activity was destroyed, but the dismiss callback was not triggered")
                            3 -> E3.a_2(0, "An unhandled error occurred, please check the logs for details")
                            else -> return
                        }
                        screen.h(error, ad)
                    }
                }
            }
            12 -> {
                target as Ha_2
                Ha_2.a(target, argument)
            }
            13 -> {
                target as i2_2
                i2_2.a(target, argument)
            }
            else -> {
                (target as SideSheetBehavior<*>).p.get()?.let {
                    target.c(it, argument, false)
                }
            }
        }
    }

}
