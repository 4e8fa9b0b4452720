/*
 * Runs one deferred action chosen by kind, using two arguments captured at construction, so a call
 * and its operands travel together as a single Runnable. run casts firstArg and secondArg to the
 * types the chosen kind expects, and a mismatch throws ClassCastException. Most kinds only forward
 * both values to one call. A few carry logic inline: merging playback updates once all
 * acknowledgements arrive, finishing source preparation once seek information is known, delivering
 * a message so it is always marked processed, and scheduling a delayed show on the main thread.
 * Every kind above 28 finishes a scheduler job.
 */
package app.tasks

import actions.EventAction
import analytics.EventCollector
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.ui.PlayerView
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.q_2
import app.connectivity.ConnectivityCallback
import app.support.CompositionCache
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.ironsource.adapters.yandex.rewarded.YandexRewardedAdapter
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.dravivan.sdk.video.exo.a0_2
import com.dravivan.sdk.video.exo.audio.u0_2
import com.dravivan.sdk.video.exo.e0_2
import com.dravivan.sdk.video.exo.e2_2
import com.dravivan.sdk.video.exo.i0_2
import com.dravivan.sdk.video.exo.m0_2
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.j1
import com.vungle.ads.internal.load.c_2
import com.vungle.ads.internal.load.g_2
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.util.p_2
import com.vungle.ads.internal.z2_2
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import config.WorkConstants
import counting.CountCallback
import app.work.PendingFile
import extract.StreamSeekInfo
import extract.UnseekableInfo
import fonts.TypefaceHolder
import futures.SettableResult
import handlers.AsyncHandlers
import legacy.SourcePeriod
import lists.ItemsConsumer
import lists.ItemsOwner
import media.MediaTimeline
import media.PeriodInfo
import playback.PendingMessage
import playback.PlaybackError
import playback.PlayerEventListener
import playback.PlayerImpl
import playback.SourceSnapshot
import playback.StatsRecord
import playback.TimelineHolder
import playback.TimelineImpl
import render.ComposerHolder
import render.EventPayload
import render.PostAction
import results.PendingResult
import seeking.SeekableSource
import seeking.UnseekableSource
import source.MediaPeriodKey
import source.MediaStreamController
import startup.ShowRunnable
import tokens.BidTokenSource
import updates.PlaybackUpdate
import util.Counter
import util.Diagnostics
import util.EnvDefaults
import java.util.Arrays
import java.util.HashMap
import java.util.Random

public class DispatchRunnable(public val kind: Int, public val firstArg: Any, public val secondArg: Any) : Runnable {

    /**
     * markProcessed(true) runs in finally, so the message is marked processed even when
     * handleMessage throws. A PlaybackError is then logged and rethrown wrapped in
     * RuntimeException.
     */
    private fun deliverMessage() {
        val message: PendingMessage = this.secondArg as PendingMessage
        try {
            synchronized(message) {}
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                message.markProcessed(true)
            }
            return
        } catch (e: PlaybackError) {
            Diagnostics.logError("Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    /**
     * Takes the player from the dispatcher's listener and sends one event through its collector,
     * timed for the collector's current media period.
     */
    private fun dispatchEvent() {
        val dispatcher: PendingFile = this.firstArg as PendingFile
        val stats: StatsRecord = this.secondArg as StatsRecord
        synchronized(stats) {}
        val listener: PlayerEventListener = dispatcher.listener as PlayerEventListener
        val level: Int = EnvDefaults.level
        val collector: EventCollector = listener.player.eventCollector
        collector.sendEvent(collector.eventTimeFor(collector.mediaPeriods.currentId as MediaPeriodKey), 1013, EventAction(29))
    }

    override fun run() {
        when (this.kind) {
            // Kinds 0, 1, 3, 6, 8 to 12, 15 to 18, 21 to 24 and 27 only forward both arguments to
            // a single call with no logic of their own.
            0 -> {
                YandexRewardedAdapter.a(this.firstArg as RewardedAdLoader, this.secondArg as AdRequestConfiguration)
                return
            }
            1 -> {
                YandexRewardedAdapter.b(this.firstArg as YandexRewardedAdapter, this.secondArg as Activity)
                return
            }
            2 -> {
                val worker: ConstraintTrackingWorker = this.firstArg as ConstraintTrackingWorker
                val innerFuture: PendingResult = this.secondArg as PendingResult
                // Holding c makes reading d and updating e a single step for any other code that
                // locks c. When d is set, e completes at once with a new q_2; otherwise e is given
                // innerFuture through setFuture.
                synchronized(worker.c) {
                    if (worker.d) {
                        val future: SettableResult = worker.e
                        val marker: Int = WorkConstants.marker
                        future.set(q_2())
                    } else {
                        worker.e.setFuture(innerFuture)
                    }
                }
                return
            }
            3 -> {
                LevelPlayNativeAd.e(this.firstArg as LevelPlayNativeAd, this.secondArg as IronSourceError)
                return
            }
            4 -> {
                val list = (this.firstArg as ItemsOwner).state.items
                (this.secondArg as ItemsConsumer).setItems(list)
                return
            }
            5 -> {
                val count: Int = (this.firstArg as Counter).count()
                (this.secondArg as CountCallback).onCount(count)
                return
            }
            6 -> {
                Store.a(this.firstArg as Int?, this.secondArg as String)
                return
            }
            7 -> {
                val period: SourcePeriod = this.firstArg as SourcePeriod
                val icyHeaders: IcyHeaders? = period.icyHeaders
                val seekSource: SeekableSource = this.secondArg as SeekableSource
                // When icyHeaders is present, the seek source is swapped for an UnseekableSource.
                // The duration and the seekable flag passed to the listener still come from the
                // original secondArg.
                period.seekSource = if (icyHeaders == null) seekSource else UnseekableSource(-9223372036854775807L)
                period.durationUs = seekSource.getDurationUs()
                var unbounded: Boolean = false
                // unbounded is true only when the length is not known and the reported duration
                // equals the same constant given to UnseekableSource; dataType is then 7,
                // otherwise 1.
                if (!period.lengthKnown && seekSource.getDurationUs() == -9223372036854775807L) {
                    unbounded = true
                }
                period.unbounded = unbounded
                period.dataType = if (!unbounded) 1 else 7
                val durationUs: Long = period.durationUs
                val seekable: Boolean = seekSource.isSeekable()
                val isUnbounded: Boolean = period.unbounded
                period.listener.onSourceInfoRefreshed(durationUs, seekable, isUnbounded)
                // The listener is always told first, and preparation is finished only if it has
                // not already happened; kind 28 orders these two steps differently.
                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
                return
            }
            8 -> {
                val token: Any = this.secondArg
                z2_2.a(this.firstArg as BidTokenCallback, token as BidTokenSource)
                return
            }
            9 -> {
                (this.firstArg as a0_2).a(this.secondArg as e0_2)
                return
            }
            10 -> {
                (this.firstArg as i0_2).b(this.secondArg as e2_2)
                return
            }
            11 -> {
                c_2.a(this.firstArg as g_2, this.secondArg as com.vungle.ads.internal.model.b_2)
                return
            }
            12 -> {
                com.vungle.ads.internal.load.i_2.a(this.firstArg as com.vungle.ads.internal.load.j_2, this.secondArg as Throwable)
                return
            }
            13 -> {
                val player: PlayerImpl = this.firstArg as PlayerImpl
                val update: PlaybackUpdate = this.secondArg as PlaybackUpdate
                // Acks accumulate across updates: with pendingAcks 3 and update.acks 1 the count
                // drops to 2 and no state is applied, though a reported change is still recorded.
                // State is applied only when the count reaches 0.
                player.pendingAcks -= update.acks
                val remainingAcks: Int = player.pendingAcks
                var positionChanged: Boolean = true
                var positionUs: Long = -9223372036854775807L
                // The change flag stays set across several updates until one of them brings the
                // count to zero, and the latest reason overwrites earlier ones.
                if (update.hasChange) {
                    player.pendingReason = update.reason
                    player.hasPendingChange = true
                }
                if (remainingAcks == 0) {
                    val timeline: MediaTimeline = (update.pendingState as TimelineHolder).timeline
                    // Moving from a non-empty timeline to an empty one resets masking to index -1
                    // and position 0.
                    if (!player.state.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val list: List<Any?> = Arrays.asList(*(timeline as TimelineImpl).sources)
                        // Each source in the new timeline maps by index onto a snapshot, so the
                        // two counts must match before the copy.
                        Diagnostics.check(list.size == player.snapshots.size)
                        for (index in 0 until list.size) {
                            (player.snapshots.get(index) as SourceSnapshot).timeline = list.get(index) as MediaTimeline
                        }
                    }
                    if (player.hasPendingChange) {
                        // No position change is reported when the pending state keeps the same
                        // period key and start position as the current state.
                        if ((update.pendingState as TimelineHolder).periodKey.equals(player.state.periodKey)
                            && (update.pendingState as TimelineHolder).startPositionUs == player.state.positionUs) {
                            positionChanged = false
                        }
                        if (positionChanged) {
                            // For a non-empty timeline and a non-ad period, the start position is
                            // shifted by the period's offset, which getPeriod writes into
                            // player.period. For example, start 2,000,000 and offsetUs 500,000
                            // give 2,500,000. Otherwise the start position is used as it is.
                            if (!timeline.isEmpty() && !(update.pendingState as TimelineHolder).periodKey.isAd()) {
                                val holder: TimelineHolder = update.pendingState as TimelineHolder
                                val periodKey: MediaPeriodKey = holder.periodKey
                                val startPositionUs: Long = holder.startPositionUs
                                val uid: Any? = periodKey.uid
                                val period: PeriodInfo = player.period
                                timeline.getPeriod(uid, period)
                                positionUs = startPositionUs + period.offsetUs
                            } else {
                                positionUs = (update.pendingState as TimelineHolder).startPositionUs
                            }
                        }
                    } else {
                        // With no pending change, no position change is reported and positionUs
                        // stays at the sentinel constant.
                        positionUs = -9223372036854775807L
                        positionChanged = false
                    }
                    // The flag is cleared before applyState, so a change is reported only once.
                    player.hasPendingChange = false
                    player.applyState(update.pendingState as TimelineHolder, 1, positionChanged, player.pendingReason, positionUs, -1, false)
                }
                return
            }
            14 -> {
                deliverMessage()
                return
            }
            15 -> {
                u0_2.a(this.firstArg as AudioTrack, this.secondArg as com.dravivan.sdk.video.exo.util.i_2)
                return
            }
            16 -> {
                (this.firstArg as com.dravivan.sdk.video.exo.audio.w_2).b(this.secondArg as String)
                return
            }
            17 -> {
                PlayerView.a(this.firstArg as PlayerView, this.secondArg as Bitmap)
                return
            }
            18 -> {
                (this.firstArg as com.dravivan.sdk.video.exo.drm.i_2).b(this.secondArg as m0_2)
                return
            }
            19 -> {
                dispatchEvent()
                return
            }
            20 -> {
                val payload: EventPayload = this.secondArg as EventPayload
                val dispatcher: PendingFile = ((this.firstArg as CompositionCache).owner as ComposerHolder).eventDispatcher
                val handler: Handler? = dispatcher.handler as Handler?
                if (handler != null) {
                    // If the dispatcher has no handler, the payload is dropped without any error.
                    handler.post(PostAction(dispatcher, payload, 2))
                }
                return
            }
            21 -> {
                FilePreferences.a(this.firstArg as FilePreferences, this.secondArg as HashMap<Any?, Any?>)
                return
            }
            22 -> {
                com.vungle.ads.internal.platform.c_2.a(
                    this.firstArg as com.vungle.ads.internal.platform.c_2,
                    this.secondArg as com.vungle.ads.internal.network.w_2
                )
                return
            }
            23 -> {
                com.vungle.ads.internal.session.b_2.a(this.firstArg as com.vungle.ads.internal.session.b_2, this.secondArg as String)
                return
            }
            24 -> {
                (this.firstArg as TypefaceHolder).deliverTypeface(this.secondArg as Typeface)
                return
            }
            25 -> {
                // On API 28 and above the main-thread handler comes from AsyncHandlers.create;
                // older versions use a plain Handler.
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlers.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(max(1000, 1)) yields 0 to 999, so ShowRunnable runs 5000 to 5999 ms
                // later; for example, nextInt returning 347 gives a 5347 ms delay.
                val nextInt: Int = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ShowRunnable(this.secondArg as Context, 1), (nextInt + 5000).toLong())
                return
            }
            26 -> {
                val task: Runnable = this.firstArg as Runnable
                val callback: ConnectivityCallback = this.secondArg as ConnectivityCallback
                // scheduleNext runs in finally, so the next run is scheduled even when the task
                // throws; the exception still propagates after that.
                try {
                    task.run()
                } finally {
                    callback.scheduleNext()
                }
                return
            }
            27 -> {
                p_2.a(this.firstArg as String, this.secondArg as j1)
                return
            }
            28 -> {
                val controller: MediaStreamController = this.firstArg as MediaStreamController
                val icyHeaders: androidx.media3.extractor.metadata.icy.IcyHeaders? = controller.icyHeaders
                val seekInfo: StreamSeekInfo = this.secondArg as StreamSeekInfo
                // As in kind 7, the seek info is replaced when icyHeaders is present, while the
                // duration and seekability are still read from secondArg.
                controller.seekSource = if (icyHeaders == null) seekInfo else UnseekableInfo(-9223372036854775807L)
                controller.durationUs = seekInfo.getDurationUs()
                var unbounded: Boolean = false
                if (!controller.lengthKnown && seekInfo.getDurationUs() == -9223372036854775807L) {
                    unbounded = true
                }
                controller.unbounded = unbounded
                controller.dataType = if (!unbounded) 1 else 7
                // Unlike kind 7, the listener hears the refreshed info only once preparation is
                // done; before that, maybeFinishPrepare runs and the listener call is skipped.
                if (controller.prepared) {
                    val durationUs: Long = controller.durationUs
                    val seekable: Boolean = seekInfo.isSeekable()
                    val isUnbounded: Boolean = controller.unbounded
                    controller.listener.onSourceInfoRefreshed(durationUs, seekable, isUnbounded)
                } else {
                    controller.maybeFinishPrepare()
                }
                return
            }
            else -> {
                val serviceField: Int = JobInfoSchedulerService.b
                (this.firstArg as JobInfoSchedulerService).jobFinished(this.secondArg as JobParameters, false)
                return
            }
        }
    }
}
