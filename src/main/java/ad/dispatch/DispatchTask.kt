/*
 * Carries three untyped arguments and an integer selector, and run() casts them to the types each
 * case needs before making one call or a short sequence of calls. The role of each argument
 * differs from case to case. A wrong combination only shows up as a cast failure when run()
 * executes, not when the task is built. Any kind outside 0 to 28, negatives included, reaches the
 * else branch. Cases 7 and 23 follow the same steps on two families of types: they rebuild a
 * tracker's queue from a builder, set its first and reading items, fill in a missing current item,
 * and then refresh from a snapshot.
 */
package ad.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.C0_2
import androidx.fragment.app.v0_2
import androidx.fragment.app.x0_2

import app.work.ListenerHolder
import binding.ProtectItemBinding
import callbacks.IndexedCallback
import collect.FixedList
import collect.FixedListBuilder
import collector.EventCollector
import collector.SurfaceCalls
import compat.SyncGroups
import engine.Engine
import engine.EngineInfo
import engine.RecorderHost
import events.EventSource
import graphics.Transactions
import media.EventData
import media.EventSink
import media.PeriodRef
import playback.CollectorHost
import playback.Playback
import playback.PlaybackHandle
import recording.EventRecorder
import records.ValueRecord
import surface.SurfaceSyncHelper
import timeline.PeriodInfo
import util.Checks

import com.applovin.impl.a1_2
import com.applovin.impl.w0_2
import com.google.android.gms.common.util.BiConsumer
import com.dravivan.sdk.video.exo.l1_2
import com.dravivan.sdk.video.exo.m0_2
import com.dravivan.sdk.video.exo.n1_2
import com.dravivan.sdk.video.guava.y0_2
import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.model.i3
import com.vungle.ads.internal.protos.Sdk

import io.appmetrica.analytics.idsync.internal.model.RequestConfig

import yads.bu1
import yads.cl
import yads.co1
import yads.cp1
import yads.do1
import yads.fm3
import yads.gk3
import yads.in1
import yads.jm3
import yads.l00
import yads.nx0
import yads.o51
import yads.pk0
import yads.qk0
import yads.un1
import yads.va0
import yads.vu1
import yads.zn1

/** Runs one of several deferred calls, selected by [kind], on the captured arguments. */
class DispatchTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Every branch uses as, so a mismatched type, or a null cast to a non-null type, throws
        // during run() rather than being skipped.
        when (kind) {
            0 -> {
                // Index and id come from the dispatcher, and the repository receives them together
                // with the third argument as the target.
                val activityDispatcher = first as ActivityDispatcher
                (second as SessionRepository).dispatch(activityDispatcher.index, activityDispatcher.id, third as DispatchTarget)
            }
            // Some cases pass all three arguments to a static function, as here; others call a
            // method on the first argument with the other two.
            1 -> AnalyticsClient.b(
                first as Sdk.SDKError.Reason,
                second as String,
                third as com.vungle.ads.internal.util.s_2
            )
            2 -> com.vungle.ads.internal.downloader.h_2.a(
                first as com.vungle.ads.internal.downloader.k,
                second as com.vungle.ads.internal.downloader.h_2,
                third as com.vungle.ads.internal.load.c_2
            )
            3 -> (first as l1_2).a(
                second as y0_2,
                third as com.dravivan.sdk.video.exo.source.u_2
            )
            4 -> (first as n1_2).a(
                second as Pair<*, *>,
                third as com.dravivan.sdk.video.exo.source.p_2
            )
            // Cases 4 and 5 share the receiver type and the Pair in second; they differ only in
            // how third is cast.
            5 -> (first as n1_2).a(second as Pair<*, *>, third as Exception)
            6 -> com.vungle.ads.internal.load.i_2.a(
                first as com.vungle.ads.internal.load.j_2,
                second as i3,
                third as com.vungle.ads.internal.network.o_2
            )
            7 -> {
                val subscriber = first as CollectorHost
                // The builder is built once, and the tracker's queue is replaced by
                // FixedList.copyOf of that result.
                val registry = (second as FixedListBuilder).build()
                val subscription: EventCollector = subscriber.collector
                val subscribers: Playback = subscription.playback
                val inlineSubscription: ProtectItemBinding = subscription.tracker
                inlineSubscription.queue = FixedList.copyOf(registry)
                // With a list such as [a, b], firstItem becomes a and readingItem becomes third.
                // With an empty list, both keep their old values and third is never cast, so it
                // may hold anything.
                if (registry.isNotEmpty()) {
                    inlineSubscription.firstItem = registry[0] as PeriodRef?
                    val inlineEvent = third as PeriodRef
                    inlineSubscription.readingItem = inlineEvent
                }
                // A current item is computed only when none is set, from the playback, the new
                // queue, firstItem and info; an existing current item is kept even though the
                // queue changed.
                if (inlineSubscription.currentItem == null) {
                    inlineSubscription.currentItem = ProtectItemBinding.findCurrentItem(
                        subscribers,
                        inlineSubscription.queue as FixedList?,
                        inlineSubscription.firstItem as PeriodRef?,
                        inlineSubscription.info as PeriodInfo?
                    )
                }
                // Runs on every path, with a snapshot taken after the fields above are updated.
                inlineSubscription.refresh(subscribers.snapshot())
            }
            // The BiConsumer's type arguments are not checked at runtime; only the casts of second
            // and third to String and ValueRecord are.
            8 -> (first as BiConsumer<String, ValueRecord>).accept(
                second as String,
                third as ValueRecord
            )
            9 -> (first as com.dravivan.sdk.video.exo.audio.w_2).b(
                second as m0_2,
                third as com.dravivan.sdk.video.exo.decoder.k
            )
            10 -> {
                val surfaceController = first as SurfaceSyncHelper
                val attachedSurface = (second as SurfaceView).rootSurfaceControl
                // With a null rootSurfaceControl, nothing in this case happens, and the Runnable
                // in third does not run.
                if (attachedSurface != null) {
                    // A fresh sync group replaces the helper's previous one. checkState fails if
                    // add returns false, and that happens before third runs. The Runnable runs
                    // after the surface is added and before applyOnDraw is called with a new
                    // transaction.
                    surfaceController.syncGroup = SyncGroups.newGroup()
                    Checks.checkState(
                        surfaceController.syncGroup.add(
                            attachedSurface,
                            IndexedCallback(1)
                        )
                    )
                    (third as Runnable).run()
                    SurfaceCalls.applyOnDraw(attachedSurface, Transactions.newTransaction())
                }
            }
            11 -> (first as com.dravivan.sdk.video.exo.drm.u_2).a(
                second as com.dravivan.sdk.video.exo.drm.v_2,
                third as Exception
            )
            12 -> {
                val subscriber = first as EventSource
                (second as EventSink).deliver(subscriber.position, subscriber.ref, third as EventData)
            }
            13 -> (first as com.dravivan.sdk.video.exo.source.x_2).a(
                second as com.dravivan.sdk.video.exo.source.y_2,
                third as com.dravivan.sdk.video.exo.source.p_2
            )
            14 -> io.appmetrica.analytics.idsync.impl.n_2.a(
                first as io.appmetrica.analytics.idsync.impl.D_2,
                second as io.appmetrica.analytics.idsync.impl.n_2,
                third as RequestConfig
            )
            15 -> bu1.a(
                first as bu1,
                second as String,
                third as Throwable
            )
            16 -> (first as cl).b(
                second as nx0,
                third as va0
            )
            17 -> (first as co1).a(
                second as do1,
                third as in1
            )
            18 -> cp1.a(
                first as cp1,
                second as jm3,
                third as fm3
            )
            19 -> (first as gk3).b(
                second as nx0,
                third as va0
            )
            20 -> (first as pk0).a(
                second as qk0,
                third as Exception
            )
            21 -> (first as un1).a(
                second as o51,
                third as zn1
            )
            22 -> vu1.a(
                first as vu1,
                second as Context,
                third as l00
            )
            23 -> {
                val compute = first as RecorderHost
                val registry = (second as FixedListBuilder).build()
                val compute2: EventRecorder = compute.recorder
                val params: Engine = compute2.engine
                val ciShape: ProtectItemBinding = compute2.tracker
                ciShape.queue = FixedList.copyOf(registry)
                if (registry.isNotEmpty()) {
                    // Same steps as case 7, but with PeriodKey, EngineInfo, findCurrentEngineItem
                    // and refreshFromEngine over the engine's currentSnapshot.
                    ciShape.firstItem = registry[0] as PeriodKey?
                    val ciImage = third as PeriodKey
                    ciShape.readingItem = ciImage
                }
                if (ciShape.currentItem == null) {
                    ciShape.currentItem = ProtectItemBinding.findCurrentEngineItem(
                        params,
                        ciShape.queue as FixedList?,
                        ciShape.firstItem as PeriodKey?,
                        ciShape.info as EngineInfo?
                    )
                }
                ciShape.refreshFromEngine(params.currentSnapshot())
            }
            // second must be a Pair of an Int and a PeriodKey, and the holder's target listener is
            // cast to EventRecorder before report is called.
            24 -> (((first as ListenerHolder).target as PlaybackHandle).listener as EventRecorder).report(
                (second as Pair<*, *>).first as Int,
                (second as Pair<*, *>).second as PeriodKey,
                third as DispatchTarget
            )
            25 -> {
                val parent = first as ViewGroup
                val subscriber = third as androidx.fragment.app.e_2
                // The view transition is ended on the parent before the call that passes the third
                // argument to itself through its c.a chain.
                parent.endViewTransition(second as View)
                subscriber.c.a.c(subscriber)
            }
            26 -> {
                val after = third as androidx.fragment.app.p_2
                val before = (first as C0_2).c
                val current = (second as C0_2).c
                val keyEvent = after.o
                val keyMetadata = after.n
                val settings: v0_2 = androidx.fragment.app.q0_2.a
                // Only one getEnterTransitionCallback call is made: on the second argument's c
                // when after.o is true, and on the first argument's c otherwise.
                if (keyEvent) {
                    current.getEnterTransitionCallback()
                } else {
                    before.getEnterTransitionCallback()
                }
            }
            // Arguments go in swapped order, Rect from third and View from second; first is not
            // read.
            27 -> x0_2.j(
                third as Rect,
                second as View
            )
            // Like case 28, the else branch passes its receiver as first to a static function,
            // with two Strings following.
            28 -> a1_2.b(
                first as a1_2,
                second as w0_2,
                third as Activity
            )
            else -> com.applovin.impl.adview.a_2.n(
                first as com.applovin.impl.adview.a_2,
                second as String,
                third as String
            )
        }
    }
}
