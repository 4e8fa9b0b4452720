/*
 * Reacts when a view enters or leaves a window, and by kind either adds or removes a
 * touch-exploration listener, resumes a suspended coroutine once, or unhooks a global layout
 * listener. target is cast to the type the kind expects, so a mismatch throws ClassCastException.
 * Kind 1 removes itself on attach and kinds 2 and above remove themselves on detach, so each fires
 * once. Kind 0 stays registered, so every attach can be paired with a detach.
 */
package app.events

import accessibility.ExplorationStateListener
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import app.async.NetUtils
import observers.ProbeReporter
import observers.TreeObserverHolder
import view.tree.ViewCompatHelper
import wrappers.TouchExplorationListener
import java.util.WeakHashMap

public class ViewAttachListener(public val target: Any, public val kind: Int) : View.OnAttachStateChangeListener {

    private fun handleAttach(view: View?) {
    }

    private fun handleDetach(view: View?) {
    }

    override fun onViewAttachedToWindow(view: View) {
        val target: Any = this.target
        when (this.kind) {
            0 -> {
                val layout: LocaleLookup = target as LocaleLookup
                // A listener is registered only when one is set, a manager exists and the layout
                // is still attached when the callback runs; if any of these is missing, nothing is
                // added.
                if (layout.touchExplorationListener != null) {
                    val manager: AccessibilityManager? = layout.accessibilityManager
                    if (manager != null) {
                        val viewMap: WeakHashMap<*, *> = ViewCompatHelper.viewMap
                        if (layout.isAttachedToWindow()) {
                            val listener: ExplorationStateListener? = layout.touchExplorationListener
                            manager.addTouchExplorationStateChangeListener(TouchExplorationListener(listener))
                        }
                    }
                }
            }
            1 -> {
                // The listener is removed before resuming, so a later attach cannot resume the
                // same continuation a second time.
                view.removeOnAttachStateChangeListener(this)
                NetUtils.resumeSafely(target as kotlinx.coroutines.CancellableContinuation<Unit?>, Unit)
            }
            else -> {
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (this.kind) {
            0 -> {
                val layout: LocaleLookup = this.target as LocaleLookup
                val listener: ExplorationStateListener? = layout.touchExplorationListener
                if (listener != null) {
                    val manager: AccessibilityManager? = layout.accessibilityManager
                    if (manager != null) {
                        // A new wrapper is passed here. AccessibilityManager matches listeners by
                        // equality, so removal depends on TouchExplorationListener instances
                        // comparing equal when they wrap the same listener.
                        manager.removeTouchExplorationStateChangeListener(TouchExplorationListener(listener))
                    }
                }
            }
            1 -> {
            }
            2 -> {
                val holder: TreeObserverHolder = this.target as TreeObserverHolder
                val viewTreeObserver: ViewTreeObserver? = holder.observer
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so it is
                    // replaced with the view's current observer before the layout listener is
                    // removed.
                    if (!viewTreeObserver.isAlive()) {
                        holder.observer = view.getViewTreeObserver()
                    }
                    holder.observer?.removeGlobalOnLayoutListener(holder.layoutListener)
                }
                // The attach listener is dropped as well, so this cleanup runs once.
                view.removeOnAttachStateChangeListener(this)
            }
            else -> {
                // Same steps as kind 2, for a ProbeReporter; every kind above 2 takes this branch.
                val reporter: ProbeReporter = this.target as ProbeReporter
                val viewTreeObserver: ViewTreeObserver? = reporter.observer
                if (viewTreeObserver != null) {
                    if (!viewTreeObserver.isAlive()) {
                        reporter.observer = view.getViewTreeObserver()
                    }
                    reporter.observer?.removeGlobalOnLayoutListener(reporter.layoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
        }
    }
}
