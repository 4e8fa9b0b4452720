/*
 * Runs one of thirty deferred actions, picked by the kind given at construction, on whatever
 * thread or executor the Runnable is posted to. Most branches cast target and make one call. Kind
 * 3 runs a constraint-tracking worker that builds and starts a delegate worker. Kind 24 recreates
 * an activity, trying a reflective relaunch on releases below API 28. Kind 27 counts down a
 * CountGate. Kind 3 also creates a kind 4 instance of this class, which cancels the
 * constraint-listening job once it runs.
 */
package app.events

import android.app.Activity
import android.os.Build
import androidx.media3.ui.PlayerView
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.analytics.RecordingMeta
import app.analytics.SessionRecorder
import app.animation.AnimationTask
import app.callbacks.CallbackRunnable
import work.constraints.ConstraintFilter
import app.executors.ExecutorDispatcher
import app.futures.CancelledValue
import app.gates.CountGate
import app.jobs.Job
import app.jobs.NodeCandidate
import app.listeners.ConstraintListeners
import app.pages.ConnectController
import app.pages.DialogFragmentBase
import app.recreate.ActivityRecreation
import app.recreate.RecreationCallbacks
import app.streams.StreamCloser
import app.tasks.DispatchRunnable
import app.ui.list.PlayerControlView
import app.ui.list.ScrubberBar
import app.workmanager.WorkManagerCore
import com.chartboost.sdk.impl.qc
import com.chartboost.sdk.impl.rl
import com.chartboost.sdk.impl.zk
import com.google.android.material.textfield.TextInputLayout
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.vungle.ads.internal.w2_2
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout
import java.io.ByteArrayInputStream

/**
 * kind is not range-checked, so any value outside 0 to 28 runs the final branch.
 */
class RunnableDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as BannerAnimator).applyVisible(true)
            1 -> {
                val panel = target as OverlayPanel
                // The showing state is read once and used for both updateState and popupShown, so
                // the two always agree.
                val checked = panel.popup.isPopupShowing
                panel.updateState(checked)
                panel.popupShown = checked
            }
            2 -> (target as TextInputLayout).e.requestLayout()
            3 -> {
                val worker = target as ConstraintTrackingWorker
                // If worker.e already holds a CancelledValue, the whole branch is skipped and
                // nothing is created, started or completed.
                if (worker.e.value !is CancelledValue) {
                    val className = worker.inputData
                        .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    androidx.work.u_2.a()
                    // A null or empty class name skips all delegate work and completes worker.e
                    // with p_2() in the final else.
                    if (className != null && className.isNotEmpty()) {
                        // The delegate is built by the worker factory from the class name and kept
                        // in worker.f. A null result ends the run the same way a missing class
                        // name does.
                        worker.f = worker.workerFactory.a(worker.applicationContext, className, worker.b)
                        if (worker.f == null) {
                            worker.e.complete(androidx.work.p_2())
                        } else {
                            val workManager = WorkManagerCore.getInstance(worker.applicationContext)
                            val workSpecStore = workManager.database.workSpecStore()
                            // The WorkSpec is looked up by this worker's own id. Without a stored
                            // spec there is nothing to check, and p_2() is completed.
                            val workSpec = workSpecStore.getWorkSpec(worker.id.toString())
                            if (workSpec == null) {
                                worker.e.complete(androidx.work.p_2())
                            } else {
                                val constraintFilter = ConstraintFilter(workManager.trackers)
                                // Listening starts before the constraint check below and gets
                                // worker as its callback target. The returned job is what the kind
                                // 4 runnable later cancels.
                                val job = ConstraintListeners.listen(
                                    constraintFilter,
                                    workSpec,
                                    workManager.taskExecutor.dispatcher,
                                    worker,
                                )
                                // This kind 4 runnable goes to worker.e's listeners through
                                // ExecutorDispatcher(4). When worker.e runs its listeners, the
                                // constraint job is cancelled.
                                worker.e.addListener(RunnableDispatcher(job, 4), ExecutorDispatcher(4))
                                // The delegate starts only if every constraint of the spec is met
                                // at this moment. Otherwise q_2() is completed at once and the
                                // delegate is not started here.
                                if (constraintFilter.allMet(workSpec)) {
                                    try {
                                        val delegate = worker.f!!
                                        val innerFuture = delegate.startWork()
                                        // The delegate's future goes to a kind 2 CallbackRunnable
                                        // on the background executor, which gets both the worker
                                        // and that future.
                                        innerFuture.addListener(
                                            CallbackRunnable(2, worker, innerFuture),
                                            worker.backgroundExecutor,
                                        )
                                    } catch (e: Throwable) {
                                        // If creating or starting the delegate's work throws, the
                                        // completion is chosen while holding worker.c: q_2() when
                                        // worker.d is true, p_2() otherwise. The read of d and the
                                        // completion happen under that one monitor.
                                        synchronized(worker.c) {
                                            if (worker.d) {
                                                worker.e.complete(androidx.work.q_2())
                                            } else {
                                                worker.e.complete(androidx.work.p_2())
                                            }
                                        }
                                    }
                                } else {
                                    worker.e.complete(androidx.work.q_2())
                                }
                            }
                        }
                    } else {
                        worker.e.complete(androidx.work.p_2())
                    }
                }
            }
            4 -> {
                val candidate: Job = target as NodeCandidate
                candidate.cancel(null)
            }
            5 -> com.chartboost.sdk.impl.d_2.a(target as com.chartboost.sdk.impl.d_2)
            6 -> qc.a(target as qc)
            7 -> rl.l(target as rl)
            8 -> zk.a(target as zk)
            9 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            10 -> StreamCloser.close(target as ByteArrayInputStream)
            11 -> (target as AnimationTask).notifyResult()
            12 -> w2_2.a(target as w2_2)
            13 -> (target as ViewPagerFixedSizeLayout).requestLayout()
            14 -> com.vungle.ads.internal.load.g_2.h(target as com.vungle.ads.internal.load.g_2)
            15 -> (target as com.dravivan.sdk.video.exo.analytics.e_2).e()
            16 -> {
                val session = target as SessionRecorder
                // The event is sent first, stamped with currentEventTime(), and only then is
                // delegate.onMetadata() called.
                session.sendEvent(session.currentEventTime(), 1028, RecordingMeta(11))
                session.delegate.onMetadata()
            }
            17 -> (target as ScrubberBar).hideScrubber(false)
            18 -> (target as PlayerControlView).refreshControls()
            19 -> (target as PlayerView).invalidate()
            20 -> (target as com.dravivan.sdk.video.exo.drm.i_2).c()
            21 -> com.dravivan.sdk.video.exo.drm.k.a(target as com.dravivan.sdk.video.exo.drm.e_2)
            22 -> com.vungle.ads.internal.omsdk.c_2.a(target as com.vungle.ads.internal.omsdk.c_2)
            23 -> {
                val page = target as DialogFragmentBase
                // 300000 ms is five minutes. Once idleMillis reaches it, the ConnectController
                // owner is marked refreshPending and idleMillis restarts at 0; below it nothing
                // changes. The cast throws if host.owner is any other type.
                if (page.idleMillis >= 300000L) {
                    (page.host.owner as ConnectController).refreshPending = true
                    page.idleMillis = 0L
                }
            }
            24 -> {
                val activity = target as Activity
                // Nothing happens for a finishing activity. From API 28 up, plain recreate() is
                // used.
                if (!activity.isFinishing) {
                    val SDK_INT = Build.VERSION.SDK_INT
                    if (SDK_INT >= 28) {
                        ActivityRecreation.activityThreadClass
                        activity.recreate()
                    } else {
                        ActivityRecreation.activityThreadClass
                        // hasListener is true only on API 26 and 27, where the relaunch goes
                        // through requestRelaunchMethod. On API 25, for example, hasListener is
                        // false, so relaunchMethod may be null and the guard needs only one of the
                        // performStop methods.
                        val hasListener = SDK_INT == 26 || SDK_INT == 27
                        val relaunchMethod = ActivityRecreation.requestRelaunchMethod
                        // On older releases the activity is relaunched through ActivityThread;
                        // any missing piece or failure falls back to recreate() below.
                        if ((!hasListener || relaunchMethod != null) &&
                            (ActivityRecreation.performStopMethod != null ||
                                ActivityRecreation.performStopLegacyMethod != null)
                        ) {
                            try {
                                // The token field value and the main-thread field value must both
                                // be non-null. Otherwise control drops to the recreate() at the
                                // end.
                                val mDestroyedActivities = ActivityRecreation.tokenField.get(activity)
                                if (mDestroyedActivities != null) {
                                    val mActivityThread = ActivityRecreation.mainThreadField.get(activity)
                                    if (mActivityThread != null) {
                                        val application = activity.application
                                        val lifecycleCallbacks = RecreationCallbacks(activity)
                                        // The callbacks are registered before any relaunch. The
                                        // finally block then posts them with the application to a
                                        // kind 3 DispatchRunnable, so that post happens whether or
                                        // not the relaunch throws.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                                        val handler = ActivityRecreation.mainHandler
                                        try {
                                            // Posting to mainHandler means this runs on a later
                                            // turn of that handler's queue, not inline before the
                                            // relaunch.
                                            handler.post(DispatchRunnable(2, lifecycleCallbacks, mDestroyedActivities))
                                            try {
                                                if (hasListener) {
                                                    // relaunchMethod is non-null here, because the guard
                                                    // above requires it whenever hasListener is true.
                                                    relaunchMethod.invoke(
                                                        mActivityThread,
                                                        mDestroyedActivities,
                                                        null,
                                                        null,
                                                        0,
                                                        false,
                                                        null,
                                                        null,
                                                        false,
                                                        false,
                                                    )
                                                } else {
                                                    activity.recreate()
                                                }
                                            } finally {
                                                handler.post(DispatchRunnable(3, application, lifecycleCallbacks))
                                            }
                                            // Returning skips the fallback recreate() below. That
                                            // fallback runs only when a check fails or a step
                                            // throws, since both catch blocks swallow the
                                            // Throwable.
                                            return
                                        } catch (e: Throwable) {
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        // Reached when any reflective piece is missing or any step threw. A
                        // throwing relaunch has already posted the kind 3 runnable from finally
                        // before landing here.
                        activity.recreate()
                    }
                }
            }
            25 -> com.vungle.ads.internal.session.b_2.b(target as com.vungle.ads.internal.session.b_2)
            26 -> (target as com.dravivan.sdk.video.exo.mediacodec.f_2).b()
            27 -> countDown()
            28 -> com.vungle.ads.internal.ui.z_2.a(true, target as com.vungle.ads.internal.ui.z_2)
            else -> com.vungle.ads.internal.ui.view.g_2.a(target as com.vungle.ads.internal.ui.view.g_2)
        }
    }

    /**
     * Each call lowers count by one under gate.lock; a cancelled gate is left untouched. Starting
     * from 2, the first call leaves 1 and returns, and the second reaches 0 and calls release(). A
     * third drives count to -1 and calls fail with an IllegalStateException.
     */
    private fun countDown() {
        val gate = target as CountGate
        synchronized(gate.lock) {
            if (gate.cancelled) {
                return
            }
            --gate.count
            if (gate.count > 0L) {
                return
            }
            if (gate.count < 0L) {
                gate.fail(IllegalStateException())
            } else {
                gate.release()
            }
        }
    }
}
