/*
 * Packs many small deferred actions into one Runnable class. At run time, type picks a branch and
 * impl is cast to that branch's receiver, so callers must pair each type with an object of the
 * right class. Most branches forward to a single call. A few carry their own logic: draining one
 * queued task inside a trace scope, counting down before a release, sending lifecycle pause and
 * stop events, and tearing down a surface.
 */
package app.dispatch3

import ad.BillingManager
import androidx.lifecycle.Q_2
import androidx.lifecycle.Lifecycle
import androidx.work.CoroutineWorker
import app.async.TaskDispatcher
import app.dialogs.PromptDialog
import app.premium2.FaqCategoryAdapter
import dispatch.SurfaceTextureOwner
import com.pack.deeply.words.pages.activity.MineActivity
import com.pack.deeply.words.pages.activity.ServerActivity
import app.scheduling.WorkInitializer
import kotlin.jvm.internal.Ref
import org.chromium.base.TraceEvent
import org.chromium.base.task.TaskRunnerImpl
import player.PlayerListener
import ub.t_2
import yads.ad2
import yads.dd0
import yads.ek0
import yads.f53
import yads.fd0
import yads.g53
import yads.if_
import yads.kb0
import yads.l00
import yads.oh0
import yads.pi3
import yads.rq2
import yads.s72
import yads.sc3
import yads.u72
import yads.uj
import yads.v61
import yads.vg
import yads.vu1
import yads.wg
import yads.xd2
import yads.ya2
import yads.zc0

class SwitchRunnable(private val impl: Any, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Runs the next queued task inside the runner's trace scope.
                val runner = impl as TaskRunnerImpl
                TraceEvent.d(runner.c).use {
                    val runnable = synchronized(runner.g) {
                        // With no queue, run returns without doing anything. The poll happens
                        // under the runner's lock, so concurrent runs never take the same task.
                        val queue = runner.i ?: return
                        queue.poll() as Runnable
                    }
                    // The task runs after the lock is released, so it does not hold the lock while
                    // it works.
                    runnable.run()
                }
            }
            1 -> {
                val x = impl as WorkInitializer
                x.guard.runCriticalSection(TaskDispatcher(x, 21))
            }
            2 -> (impl as MineActivity).refresh(false)
            3 -> (impl as ServerActivity).finish()
            4 -> (impl as FaqCategoryAdapter).expandDefaultCategory()
            5 -> ad2.a(impl as ad2)
            6 -> (impl as dd0).a()
            7 -> ek0.a(impl as ek0)
            8 -> f53.a(impl as g53)
            9 -> fd0.a(impl as zc0)
            10 -> if_.a(impl as t_2)
            11 -> (impl as kb0).d()
            12 -> oh0.b(impl as Ref.ObjectRef<*>)
            13 -> pi3.a(impl as pi3)
            14 -> (impl as rq2).b()
            15 -> s72.a(impl as u72)
            16 -> sc3.a(impl as sc3)
            17 -> (impl as uj).b()
            18 -> v61.a(impl as v61)
            19 -> vu1.a(impl as l00)
            20 -> vu1.a(impl as vu1)
            21 -> wg.a(impl as vg)
            22 -> xd2.a(impl as xd2)
            23 -> ya2.a(impl as ya2)
            24 -> {
                val a = impl as a1.e_2
                // The count is decremented first. For example, 1 to 0 triggers a.d.a(), while 0 to
                // -1 fails the check with message -1.
                a.l--
                if (a.l <= 0) {
                    check(a.l >= 0) { a.l.toString() }
                    a.d.a()
                }
            }
            25 -> (impl as BillingManager).refresh()
            26 -> (impl as PromptDialog).dismiss()
            27 -> {
                val a = impl as Q_2
                // Pause is sent, and recorded in a.d, only when a.c is zero. Stop follows only if
                // a.b is also zero and pause has been recorded, and a.e notes that stop was sent.
                if (a.c == 0) {
                    a.d = true
                    a.g.c(Lifecycle.Event.ON_PAUSE)
                }
                if (a.b == 0 && a.d) {
                    a.g.c(Lifecycle.Event.ON_STOP)
                    a.e = true
                }
            }
            28 -> (impl as CoroutineWorker).onStopped()
            else -> {
                val a = impl as SurfaceTextureOwner
                // Takes the surface from each listener's player only while a surface is set.
                // Nulling both afterwards keeps a repeat run from releasing them twice.
                if (a.surface != null) {
                    a.listeners.forEach { (it as PlayerListener).player.setOutputSurface(null) }
                }
                a.surfaceTexture?.release()
                a.surface?.release()
                a.surfaceTexture = null
                a.surface = null
            }
        }
    }
}
