/*
 * Runs a deferred call chosen by an integer selector, casting three stored arguments to the types
 * the chosen routine needs. A sender packs a receiver or first argument into target and two more
 * values into first and second, then hands the runner to a scheduler. BaseContentUnit, for one,
 * posts selector 0 so that its onAdFailed later receives the ad and its error. Selector 1 sets up
 * a manager: it copies extras, attaches the application, sets test mode and registers the listener
 * before starting the init task. The other selectors forward to static routines on types from
 * InMobi, ironSource, Unity LevelPlay, Pangle and Firebase messaging.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import builders.ManagerBuilder
import callbacks.ManagerListener
import network.HttpRequest
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.main.MainAdapterFactory
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.MediationAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Bo
import com.inmobi.media.G3_2
import com.inmobi.media.Ha_2
import com.inmobi.media.Sj
import com.inmobi.media.Uo
import com.inmobi.media.Vj
import com.inmobi.media.cl
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.media.m1_2
import com.inmobi.media.nl
import com.inmobi.media.va
import com.inmobi.media.xa_2
import com.inmobi.media.xi
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.Aa_2
import com.ironsource.B2_2
import com.ironsource.Ce
import com.ironsource.De
import com.ironsource.K9_2
import com.ironsource.O9_2
import com.ironsource.S1_2
import com.ironsource.W2_2
import com.ironsource.W8_2
import com.ironsource.Ya_2
import com.ironsource.a3_2
import com.ironsource.adapters.pangle.PangleAdapter
import com.ironsource.d9_2
import com.ironsource.dc
import com.ironsource.g8
import com.ironsource.h2_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.oe
import com.ironsource.qe
import com.ironsource.sdk.controller.v_2
import com.ironsource.ue
import com.pack.deeply.words.app.SoApplication
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayReward
import ads.AdError

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import org.json.JSONObject

/**
 * Runs one of several deferred calls, chosen by [selector], with the stored arguments.
 */
class CallbackRunner(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val selector: Int
) : Runnable {
    /**
     * Each selector is tested in its own nested else, so exactly one call runs. Every value from 1
     * to 28 has its own branch and 0 calls onAdFailed. Any other value, negative or above 28,
     * falls through to v_2.a. Every cast uses as, so an argument of the wrong type throws a
     * ClassCastException when the runner executes, not when it is built. A null in a slot cast to
     * a non-null type also throws.
     */
    override fun run() {
        // Selector 1 takes the outermost else at the end of run and skips every other test.
        if (selector != 1) {
            // Selector 8 takes the else just before the selector 1 block, the m1_2.a call with xi
            // and String.
            if (selector != 8) {
                // Selector 9 takes the m1_2.a overload that receives two function values.
                if (selector != 9) {
                    // Selectors 12, 10 and 11 are tested here in that order, not numeric order;
                    // each has its own else further down.
                    if (selector != 12) {
                        if (selector != 10) {
                            if (selector != 11) {
                                // Selector 2 maps to the Firebase messaging block, and 3 to 7 map
                                // to the else blocks just above it, in reverse nesting order.
                                if (selector != 2) {
                                    if (selector != 3) {
                                        if (selector != 4) {
                                            if (selector != 5) {
                                                if (selector != 6) {
                                                    if (selector != 7) {
                                                        // From here, selectors 13 to 25 pair with the else
                                                        // blocks in reverse order, 13 being the outermost of
                                                        // them.
                                                        if (selector != 13) {
                                                            if (selector != 14) {
                                                                if (selector != 15) {
                                                                    if (selector != 16) {
                                                                        if (selector != 17) {
                                                                            if (selector != 18) {
                                                                                if (selector != 19) {
                                                                                    if (selector != 20) {
                                                                                        if (selector != 21) {
                                                                                            if (selector != 22) {
                                                                                                if (selector != 23) {
                                                                                                    if (selector != 24) {
                                                                                                        if (selector != 25) {
                                                                                                            // Selectors 26 to 28 are tested in a different
                                                                                                            // shape. 26 matches directly, 27 takes the later
                                                                                                            // else, 28 takes the inner else, and only the
                                                                                                            // remaining values reach the selector 0 test.
                                                                                                            if (selector == 26) {
                                                                                                                // Selector 26: the Context comes as target, the
                                                                                                                // PAGConfig as first and the PangleAdapter instance
                                                                                                                // as second.
                                                                                                                PangleAdapter.a(
                                                                                                                    target as Context,
                                                                                                                    first as PAGConfig,
                                                                                                                    second as PangleAdapter
                                                                                                                )
                                                                                                            } else if (selector != 27) {
                                                                                                                if (selector != 28) {
                                                                                                                    // Selector 0 is what onAdFailedToShow in
                                                                                                                    // BaseContentUnit posts, so the unit's onAdFailed
                                                                                                                    // runs through the scheduler after the failure was
                                                                                                                    // marked on its ContentRequest.
                                                                                                                    if (selector == 0) {
                                                                                                                        (target as BaseContentUnit).onAdFailed(
                                                                                                                            first as MediationAd,
                                                                                                                            second as AdError
                                                                                                                        )
                                                                                                                    } else {
                                                                                                                        // The fallback for every selector with no branch of
                                                                                                                        // its own. It still casts target to v_2, first to
                                                                                                                        // Context and second to CountDownLatch, so an
                                                                                                                        // unknown selector with other argument types throws.
                                                                                                                        v_2.a(
                                                                                                                            target as v_2,
                                                                                                                            first as Context,
                                                                                                                            second as CountDownLatch
                                                                                                                        )
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    // Selector 28: the listener type is written with its
                                                                                                                    // full package since it has no import.
                                                                                                                    h2_2.b(
                                                                                                                        target as h2_2,
                                                                                                                        first as com.ironsource.mediationsdk.impressionData.ImpressionDataListener,
                                                                                                                        second as W8_2
                                                                                                                    )
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Selector 27: dc.Q receives the native ad data and
                                                                                                                // its view binder, both from ironSource's native ad
                                                                                                                // adapter types.
                                                                                                                dc.Q(
                                                                                                                    target as dc,
                                                                                                                    first as AdapterNativeAdData,
                                                                                                                    second as AdapterNativeAdViewBinder
                                                                                                                )
                                                                                                            }
                                                                                                        } else {
                                                                                                            // Selector 25.
                                                                                                            a3_2.c(
                                                                                                                target as a3_2,
                                                                                                                first as K9_2,
                                                                                                                second as g8
                                                                                                            )
                                                                                                        }
                                                                                                    } else {
                                                                                                        // Selector 24: the LevelPlay reward and ad info go
                                                                                                        // to Ya_2.q, with the Ya_2 instance as target.
                                                                                                        Ya_2.q(
                                                                                                            target as Ya_2,
                                                                                                            first as LevelPlayReward,
                                                                                                            second as LevelPlayAdInfo
                                                                                                        )
                                                                                                    }
                                                                                                } else {
                                                                                                    // Selector 23: unlike 22 and 24, the Activity is the
                                                                                                    // target and the Ya_2 instance comes as first, with
                                                                                                    // a String as second.
                                                                                                    Ya_2.u(
                                                                                                        target as Activity,
                                                                                                        first as Ya_2,
                                                                                                        second as String
                                                                                                    )
                                                                                                }
                                                                                            } else {
                                                                                                // Selector 22: a LevelPlay error and its ad info go
                                                                                                // to Ya_2.j, with the Ya_2 instance as target.
                                                                                                Ya_2.j(
                                                                                                    target as Ya_2,
                                                                                                    first as LevelPlayAdError,
                                                                                                    second as LevelPlayAdInfo
                                                                                                )
                                                                                            }
                                                                                        } else {
                                                                                            // Selector 21: both first and second are cast only
                                                                                            // to View, so any two views pass the casts.
                                                                                            W2_2.a.i(
                                                                                                target as W2_2,
                                                                                                first as View,
                                                                                                second as View
                                                                                            )
                                                                                        }
                                                                                    } else {
                                                                                        // Selector 20: the second argument must be the
                                                                                        // nested type S1_2.d_2, not S1_2 itself.
                                                                                        S1_2.c.b(
                                                                                            target as S1_2,
                                                                                            first as String,
                                                                                            second as S1_2.d_2
                                                                                        )
                                                                                    }
                                                                                } else {
                                                                                    // Selector 19: target and second are both cast to
                                                                                    // qe, with the InitListener between them in the
                                                                                    // call.
                                                                                    O9_2.d(
                                                                                        target as qe,
                                                                                        first as InitListener,
                                                                                        second as qe
                                                                                    )
                                                                                }
                                                                            } else {
                                                                                // Selector 18: the InitRequest is the target here,
                                                                                // while selector 19, which also calls O9_2, takes a
                                                                                // qe as target.
                                                                                O9_2.b(
                                                                                    target as InitRequest,
                                                                                    first as Context,
                                                                                    second as InitListener
                                                                                )
                                                                            }
                                                                        } else {
                                                                            // Selector 17: De.a.b takes a ue, then a qe and a
                                                                            // d9_2.
                                                                            De.a.b(
                                                                                target as ue,
                                                                                first as qe,
                                                                                second as d9_2
                                                                            )
                                                                        }
                                                                    } else {
                                                                        // Selector 16: Ce.d.c receives a Context and an oe
                                                                        // after the Ce target.
                                                                        Ce.d.c(
                                                                            target as Ce,
                                                                            first as Context,
                                                                            second as oe
                                                                        )
                                                                    }
                                                                } else {
                                                                    // Selector 15: Ce.d.b takes the same qe and d9_2
                                                                    // pair that selector 17 passes to De.a.b.
                                                                    Ce.d.b(
                                                                        target as Ce,
                                                                        first as qe,
                                                                        second as d9_2
                                                                    )
                                                                }
                                                            } else {
                                                                // Selector 14: second must be a
                                                                // FrameLayout.LayoutParams; any other
                                                                // ViewGroup.LayoutParams fails the cast.
                                                                B2_2.Q(
                                                                    target as B2_2,
                                                                    first as View,
                                                                    second as android.widget.FrameLayout.LayoutParams
                                                                )
                                                            }
                                                        } else {
                                                            // Selector 13: the LevelPlayAdInfo is the target,
                                                            // the error comes first and the Aa_2 instance last.
                                                            Aa_2.h(
                                                                target as LevelPlayAdInfo,
                                                                first as LevelPlayAdError,
                                                                second as Aa_2
                                                            )
                                                        }
                                                    } else {
                                                        // Selector 7: target is cast to m1_2 although the
                                                        // routine is on cl; the cl instance comes as first.
                                                        cl.a(
                                                            target as m1_2,
                                                            first as cl,
                                                            second as InMobiAdRequestStatus
                                                        )
                                                    }
                                                } else {
                                                    // Selector 6: target is an xi and the Ha_2 instance
                                                    // comes as first, followed by a String.
                                                    Ha_2.a(
                                                        target as xi,
                                                        first as Ha_2,
                                                        second as String
                                                    )
                                                }
                                            } else {
                                                // Selector 5: second is cast to a Kotlin Pair with
                                                // star projections, so the types of its components
                                                // are not checked here.
                                                Sj.a(
                                                    target as Vj,
                                                    first as ImageView,
                                                    second as Pair<*, *>
                                                )
                                            }
                                        } else {
                                            // Selector 4: G3_2.a gets the G3_2 instance, a
                                            // ViewGroup and a Uo.
                                            G3_2.a(
                                                target as G3_2,
                                                first as ViewGroup,
                                                second as Uo
                                            )
                                        }
                                    } else {
                                        // Selector 3: the target is the WebAssetCacheConfig nested
                                        // in AdConfig, and the Bo instance comes as first.
                                        Bo.a(
                                            target as AdConfig.WebAssetCacheConfig,
                                            first as Bo,
                                            second as Context
                                        )
                                    }
                                } else {
                                    // Selector 2: the intent, the completion source and the
                                    // messaging service are unpacked from first, second and
                                    // target.
                                    val intent = first as Intent
                                    val source = second as TaskCompletionSource<Void?>
                                    val service = target as com.google.firebase.messaging.EnhancedIntentService
                                    try {
                                        service.handleIntent(intent)
                                    } finally {
                                        // Runs in finally, so the task completes even when
                                        // handleIntent throws and anything waiting on it finishes;
                                        // the exception still leaves run.
                                        source.setResult(null)
                                    }
                                }
                            } else {
                                // Selector 11: it has the same va.a name as selector 12, but with
                                // xi and Context; Kotlin picks the overload by the cast types.
                                va.a(target as va, first as xi, second as Context)
                            }
                        } else {
                            // Selector 10: Error here is kotlin.Error, the same as
                            // java.lang.Error, so passing an Exception fails the cast.
                            nl.b(
                                target as InMobiUnifiedIdInterface,
                                first as JSONObject,
                                second as Error
                            )
                        }
                    } else {
                        // Selector 12: va.a overload with an xa_2 and an Activity.
                        va.a(target as va, first as xa_2, second as Activity)
                    }
                } else {
                    // Selector 9: only the Function0 and Function1 interfaces are checked; their
                    // type arguments are erased and not verified.
                    m1_2.a(
                        target as m1_2,
                        first as Function0<Any?>,
                        second as Function1<Function0<Any?>, Any?>
                    )
                }
            } else {
                // Selector 8: the m1_2.a overload with an xi and a String.
                m1_2.a(target as m1_2, first as xi, second as String)
            }
        } else {
            val wrapper = target as ManagerBuilder
            val sc: HttpRequest = first as HttpRequest
            val app = second as SoApplication
            // Copies each builder extra into ServiceRegistry.extras before the application is
            // attached. extras must be a HashMap whose keys and values are non-null Strings, or
            // the casts throw. An empty map copies nothing.
            for (entry: Map.Entry<*, *> in (wrapper.extras as HashMap<*, *>).entries) {
                ServiceRegistry.extras[entry.key as String] =
                    entry.value as String
            }
            ServiceRegistry.attachApplication(app)
            // Test mode is on when the builder asks for it or when the manager id equals demo; for
            // example, testMode false with managerId demo still turns it on. A null managerId
            // compares unequal here.
            ServiceRegistry.setTestMode(wrapper.testMode || sc.managerId as String? == "demo")
            val bidder: MainAdAdapter =
                MainAdapterFactory.getAdapter(sc.managerId as String)

            // The adapter gets its manager before the listener is added and before init starts.
            bidder.manager = sc
            val localListener: ManagerListener? = wrapper.listener as ManagerListener?

            if (localListener != null) {
                // The listener list is made on first use. An ArrayList keeps duplicates, so adding
                // the same listener to the same adapter again holds it twice.
                if (bidder.listeners == null) {
                    bidder.listeners = ArrayList()
                }
                bidder.listeners?.add(localListener)
            }
            // Starts the init task found for this manager id, after the adapter has its manager
            // and listener. When findInitTask returns null, nothing starts and nothing is
            // reported.
            bidder.config.findInitTask(sc.managerId as String, null)?.start()
        }
    }
}
