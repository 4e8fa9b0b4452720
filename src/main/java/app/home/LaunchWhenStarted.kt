/*
 * Runs the view model collection whenever the AddRulesFragment reaches STARTED, cancelling it each
 * time the fragment drops below that state.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LaunchWhenStarted(private val owner: AddRulesFragment) {
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewModelFlowCollector(owner).run()
        }
    }
}
