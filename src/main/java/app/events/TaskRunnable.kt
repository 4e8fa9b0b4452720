/*
 * Runs one of many deferred tasks, chosen by an integer kind fixed at construction, with target
 * cast to the type that kind expects. Several branches repost this same instance to continue:
 * countdown ticks every 100 ms, auto-scroll on each animation frame, SDK initialization polling
 * every 500 ms, and sheet settling. Other branches are one-shot: releasing buffers and sessions,
 * rebuilding a panel menu, refreshing consent through chained tasks, or passing a finished
 * future's result to its observer. The secondary constructors choose the kind from their argument
 * type, and a WebView is held through a WeakReference.
 */
package app.events

import ads.AdError
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebView
import androidx.lifecycle.K_2
import autoscroll.AutoScrollController
import cache.ResourceReference
import callbacks.ValueCallbackRunner
import com.velvovik.adapters.exchange.ExchangeLog
import com.velvovik.adapters.exchange.rendering.views.webview.d_2
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.g_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.ysocorp.ysonetwork.YsoNetwork
import com.ysocorp.ysonetwork.enums.YNEnumInitializationStatus
import compat.MenuPresenterHost
import configsync.ConsentRequestHandler
import app.ui2.CountdownTimer
import drag.SheetStateHolder
import extractor.ResourceReleasable
import graphics.ProgressDrawable
import idsource.TaskSource
import loader.LoaderReleaseListener
import ad.dispatch.NativeAdBridge
import menus.PanelMenu
import results.ResultConsumer
import sheet.DelayedSheetAction
import app.dispatch.TaskChainAction
import app.dispatch.TaskResultCallback
import updater.TimedUpdater
import workrunner.WorkFutureObserver
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * 按 `kind` 在 run() 中分发的 Runnable，`target` 为对应分支操作的对象。
 */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * The view is wrapped in a WeakReference so this pending task does not keep the WebView
     * reachable. Kind 12 resolves the reference when the task runs.
     */
    constructor(webView: com.velvovik.adapters.exchange.rendering.views.webview.i_2?) :
        this(WeakReference(webView), 12)

    /**
     * The request is paired with kind 13, which polls SDK initialization and reports the outcome
     * to the request.
     */
    constructor(request: com.velvovik.mediation.core.AdapterRequest) : this(request, 13)

    // description 未被使用
    constructor(worker: WorkFutureObserver?, description: String?) : this(worker, 21)

    /**
     * Each call runs exactly one branch. The branches that repeat post this same instance, so kind
     * and target stay the same across iterations.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 performs a click on the end icon as if it were tapped. It then jumps the
                // icon's drawable states to their current values, so no state transition is
                // animated.
                val endIcon = (target as TextInputLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
                endIcon.performClick()
                endIcon.jumpDrawablesToCurrentState()
            }
            1 -> {
                val h = target as ConsentRequestHandler
                // Kind 1 does nothing while the handler is disabled. If the stored state's
                // expiration is still after the handler clock's current time, it only schedules a
                // retry and does not refresh.
                if (h.isEnabled()) {
                    val state = h.stateStore.currentState()
                    if (Date(h.clock.currentTimeMillis()).before(state.expiration)) {
                        h.scheduleRetry()
                    } else {
                        val source = h.taskSource as TaskSource
                        val lastTask = source.primaryTask()
                        val secondTask = source.secondaryTask()
                        // whenAllComplete finishes once both tasks are done, whether they
                        // succeeded or failed, so the chained action sees both outcomes. The outer
                        // whenAllComplete then passes the joined task to the result callback on
                        // the handler's executor, even when that task failed.
                        val joined = Tasks.whenAllComplete(lastTask, secondTask)
                            .continueWithTask(
                                h.executor,
                                TaskChainAction(h, lastTask, secondTask, 2)
                            )
                        val head = Tasks.whenAllComplete(joined)
                        head.continueWith(
                            h.executor,
                            TaskResultCallback(15, h, joined)
                        )
                    }
                }
            }
            2 -> {
                val b = target as NativeAdBridge
                val int = b.sampleBuffers
                var iad = 0
                // Kind 2 resets every sample buffer. It releases each existing session with its
                // release context and nulls the session fields, so a later pass does not release
                // the same session again. Finally the holder's d is released and cleared if
                // present, and e is cleared in every case.
                while (iad < int.size) {
                    val n = int[iad]; n.reset(true)
                    val v = n.session
                    if (v != null) {
                        v.release(n.releaseContext)
                        n.session = null
                        n.sessionData = null
                    }
                    iad++
                }
                val h = b.extractorHolder
                val ref = h.d as ResourceReleasable?
                if (ref != null) {
                    ref.release()
                    h.d = null
                }
                h.e = null
            }
            3 -> {
                // Kinds 3 and 4 behave the same. They tick only while the timer is both expired
                // and running, then repost this runnable after 100 ms. The loop stops once either
                // flag is false or the handler is null.
                val timer = target as CountdownTimer
                if (timer.expired) {
                    if (timer.running) {
                        timer.tick()
                        val callbacks = timer.handler
                        if (callbacks != null) {
                            callbacks.postDelayed(this, 100L)
                        }
                    }
                }
                return
            }
            4 -> {
                val timer = target as CountdownTimer
                if (timer.expired) {
                    if (timer.running) {
                        timer.tick()
                        val callbacks = timer.handler
                        if (callbacks != null) {
                            callbacks.postDelayed(this, 100L)
                        }
                    }
                }
                return
            }
            5 -> {
                (target as LoaderReleaseListener).onLoaderReleased()
                return
            }
            6 -> {
                run<Unit> {
                    // Kind 6 occupies its thread indefinitely and ends only through an interrupt.
                    // Each dequeued reference is cast to ResourceReference and passed to d.
                    val h = target as com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2
                    // 持续从引用队列取出已回收的引用并交给 d 处理
                    while (true) {
                        try {
                            while (true) {
                                // remove() blocks until a reference is enqueued. After an
                                // interrupt the flag is set again and this run returns, so its
                                // thread is released.
                                h.d((h.e as ReferenceQueue<*>).remove() as ResourceReference)
                            }
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                            return
                        }
                    }
                }
            }
            7 -> {
                val h = target as K_2
                // Kind 7 reads h.f and replaces it with K_2.k under the lock on h.a. Code that
                // also locks h.a therefore cannot act between the read and the reset. i receives
                // the taken value only after the lock is released.
                val result = synchronized(h.a) {
                    val value = h.f
                    h.f = K_2.k
                    value
                }
                h.i(result)
                return
            }
            8 -> {
                val k = target as androidx.viewpager.widget.l_2
                // Kind 8 sets the scroll state to 0 before repopulating the pager.
                k.setScrollState(0)
                k.populate()
                return
            }
            9 -> {
                run<Unit> {
                    val h = target as AutoScrollController
                    if (h.animating) {
                        val eVar = h.scroller
                        // On the first frame after a reset request, the scroller's timing restarts
                        // at the current animation time, with no stop time and a ramp value of
                        // 0.5.
                        if (h.needsReset) {
                            h.needsReset = false
                            val start = AnimationUtils.currentAnimationTimeMillis()
                            eVar.startTime = start
                            eVar.stopTime = -1L
                            eVar.lastTime = start
                            eVar.rampValue = 0.5f
                        }
                        // Scrolling ends when a stop time is set and the current time has passed
                        // stopTime plus stopDelay, or when shouldAnimate returns false. In that
                        // case animating is cleared and the runnable is not posted again.
                        if (eVar.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > eVar.stopTime + eVar.stopDelay || !h.shouldAnimate()) {
                            h.animating = false
                        } else {
                            val targetView = h.targetView
                            // When requested, one synthetic touch event with action code 3 is sent
                            // to the target view, stamped with the current uptime, and then
                            // recycled.
                            if (h.needsCancel) {
                                h.needsCancel = false
                                val u2 = SystemClock.uptimeMillis()
                                val obtain2 = MotionEvent.obtain(u2, u2, 3, 0.0f, 0.0f, 0)
                                targetView.onTouchEvent(obtain2)
                                obtain2.recycle()
                            }
                            if (eVar.lastTime == 0L) {
                                throw RuntimeException("Cannot compute scroll delta before calling start()")
                            }
                            val u3 = AnimationUtils.currentAnimationTimeMillis()
                            val value = eVar.valueAt(u3)
                            val elapsed = u3 - eVar.lastTime
                            eVar.lastTime = u3
                            // The step is elapsed × (4v − 4v²) × velocity, with v taken from
                            // valueAt; the factor 4v(1 − v) reaches 1 at v = 0.5. For example, 16
                            // ms elapsed, v = 0.5 and velocity 2 give 16 × 1 × 2 = 32, which toInt
                            // truncates toward zero.
                            val f = elapsed * (value * 4.0f + -4.0f * value * value) * eVar.velocity
                            h.listView.scrollListBy(f.toInt())
                            // Posting on the next animation frame keeps the scroll running until
                            // the end condition above is met.
                            targetView.postOnAnimation(this)
                        }
                    }
                }
            }
            10 -> {
                run<Unit> {
                    val helper = target as com.bumptech.glide.n_2
                    // Kind 10 registers the helper as a listener on its own d.
                    helper.d.addListener(helper)
                }
            }
            11 -> {
                val m = target as com.velvovik.adapters.exchange.rendering.views.webview.mraid.h_2
                for (subVm in m.a) {
                    // Kind 11 treats a view as "twopart" only when it is a d_2 whose MRAID web
                    // view has that jsName. Every other view counts as false.
                    val isTwopart = if (subVm is d_2 && subVm.mraidWebView != null) {
                        "twopart" == subVm.mraidWebView.jsName
                    } else {
                        false
                    }
                    // Views whose height and width are both at most 0 get a pre-draw listener so
                    // they can be measured later, but only when m.d is false and the view is not
                    // twopart. Every other view decrements m.e, and when the count reaches 0, m.c
                    // runs once and is cleared. For example, with m.e at 2 and two views that
                    // already have a size, the second view brings m.e to 0 and triggers m.c.
                    if (subVm.height <= 0 && subVm.width <= 0 && !m.d && !isTwopart) {
                        ExchangeLog.log(2, "zx", "Create listener for: ".plus(subVm.javaClass.simpleName))
                        subVm.viewTreeObserver.addOnPreDrawListener(g_2(this, subVm))
                    } else {
                        m.e -= 1
                        if (m.e == 0) {
                            val r = m.c
                            if (r != null) {
                                r.run()
                                m.c = null
                            }
                        }
                        ExchangeLog.log(2, "zx", "Get known metrics for: ${subVm.javaClass.simpleName}, h: ${subVm.height}, w: ${subVm.width}")
                    }
                }
            }
            12 -> {
                val weakRef = target as WeakReference<*>
                // Kind 12 gets null from get() once the WebView has been collected or if none was
                // given. In that case it only writes a log line and does not destroy anything.
                val webView = weakRef.get() as WebView?
                if (webView == null) {
                    ExchangeLog.log(2, "zu\$zz", "Unable to execute destroy on WebView. WebView is null.")
                } else {
                    webView.destroy()
                }
                return
            }
            13 -> {
                run<Unit> {
                    val status = YsoNetwork.initializationStatus()
                    if (status == YNEnumInitializationStatus.Initializing) {
                        // While the SDK is still initializing, this runnable runs again after
                        // 500 ms. Any final status other than Initialized fails the
                        // request with NOT_INITIALIZED.
                        com.velvovik.sdk.base.RequestScheduler.schedule(500, this)
                    } else {
                        val request = target as com.velvovik.mediation.core.AdapterRequest
                        if (status == YNEnumInitializationStatus.Initialized) {
                            (request as com.velvovik.internal.content.BidderConfig).onInitSuccess()
                        } else {
                            val error = AdError.NOT_INITIALIZED
                            (request as com.velvovik.internal.content.BidderConfig).onError(error)
                        }
                    }
                }
            }
            14 -> {
                val h = target as DelayedSheetAction
                // Kind 14 clears posted first, so a new post can be made. While the drag helper is
                // still settling and the view is still reachable, this settle runnable is posted
                // for the next frame and posted is set again. Otherwise, if q equals 2, c is
                // called with targetState.
                h.posted = false
                val sheetBehavior = h.behavior as SideSheetBehavior<*>
                val stateHolder = sheetBehavior.r
                if (stateHolder != null && stateHolder.continueSettling(true)) {
                    val v = h.targetState
                    val weakReference = sheetBehavior.y
                    if (weakReference != null && weakReference.get() != null) {
                        h.targetState = v
                        if (!h.posted) {
                            val view = weakReference.get() as View
                            view.postOnAnimation(h.settleRunnable as TaskRunnable)
                            h.posted = true
                        }
                    }
                } else if (sheetBehavior.q == 2) {
                    sheetBehavior.c(h.targetState)
                }
                return
            }
            15 -> {
                run<Unit> {
                    val h = target as DelayedSheetAction
                    h.posted = false
                    val bottomSheetBehavior = h.behavior as BottomSheetBehavior<*>
                    val dragHelper = bottomSheetBehavior.O
                    // Same flow as kind 14, with O and state in place of r and q.
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        h.settleTo(h.targetState)
                    } else if (bottomSheetBehavior.state == 2) {
                        bottomSheetBehavior.j(h.targetState)
                    }
                }
            }
            16 -> {
                val timer = target as app.telsalia.CountdownTimer
                if (timer.running) {
                    // Kind 16 updates the display and reposts after 100 ms as long as the timer is
                    // running. Unlike kinds 3 and 4, it does not check an expired flag.
                    timer.updateDisplay()
                    val callbacks = timer.handler
                    if (callbacks != null) {
                        callbacks.postDelayed(this, 100L)
                    }
                }
                return
            }
            17 -> {
                val h = target as SheetStateHolder
                // Kind 17 resets the drag state to 0.
                h.setDragState(0)
                return
            }
            18 -> {
                val h = target as MenuPresenterHost
                val callback = h.windowCallback
                val menu = h.obtainMenu()
                // Change dispatch is paused while the menu is rebuilt and resumed in finally, even
                // if a callback throws. The menu keeps its items only when both onCreatePanelMenu
                // and onPreparePanel return true; otherwise it is cleared a second time and left
                // empty.
                val menuBuilder = menu as? PanelMenu
                menuBuilder?.stopDispatchingChanges()
                try {
                    menu.clear()
                    if (callback.onCreatePanelMenu(0, menu)) {
                        if (callback.onPreparePanel(0, null, menu)) {
                            return
                        }
                    }
                    menu.clear()
                    return
                } finally {
                    menuBuilder?.startDispatchingChanges()
                }
            }
            19 -> {
                val h = target as ProgressDrawable
                // Kind 19 updates the drawable with true, then invalidates it so it is redrawn
                // with the new state.
                h.update(true)
                h.invalidateSelf()
                return
            }
            20 -> {
                val updater = target as TimedUpdater
                // Kind 20 clears pending before calling update.
                updater.pending = false
                updater.update()
                return
            }
            21 -> {
                val future = target as WorkFutureObserver
                try {
                    // get() blocks until the future completes. A non-null result is stored on the
                    // observer; a null result, cancellation, interruption or execution failure
                    // leaves result unchanged. finishWork runs in every one of these cases.
                    val result = future.resultFuture.get()
                    if (result == null) {
                        androidx.work.Logger.get()
                        val tag = WorkFutureObserver.logTag
                        val workSpec = future.spec.workerName
                    } else {
                        androidx.work.Logger.get()
                        val tag2 = WorkFutureObserver.logTag
                        val workSpec2 = future.spec.workerName
                        result.toString()
                        future.result = result
                    }
                } catch (e: CancellationException) {
                    androidx.work.Logger.get()
                    val tag3 = WorkFutureObserver.logTag
                } catch (e2: InterruptedException) {
                    androidx.work.Logger.get()
                    val tag4 = WorkFutureObserver.logTag
                } catch (e3: ExecutionException) {
                    androidx.work.Logger.get()
                    val tag5 = WorkFutureObserver.logTag
                } finally {
                    future.finishWork()
                }
                return
            }
            22 -> {
                (target as ValueCallbackRunner).deliver(null)
                return
            }
            else -> {
                (target as ResultConsumer).accept(null)
                return
            }
        }
    }
}
