/*
 * Handles a value passed to an activity callback: kind 0 treats it as a back press and delegates
 * to handleBack, while other kinds read it as an exit flag.
 */
package app.ui

import ads.AdDisplayManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.pack.deeply.words.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackPressCallback(
    val activity: BaseActivity<*>,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 0 expects an OnBackPressedCallback and every other kind a Boolean; a value of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val exported = value as OnBackPressedCallback
                activity.handleBack()
            }
            else -> {
                val shouldExit = value as Boolean
                if (shouldExit) {
                    // Ads are switched off before the exit coroutine starts, and a false flag does
                    // nothing at all.
                    AdDisplayManager.enabled = false
                    // The coroutine is tied to the activity's lifecycle, so destroying the
                    // activity during the wait cancels the exit.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        ExitAfterDelayCoroutine.run ( activity )
                    }
                }
            }
        }
    }
}
