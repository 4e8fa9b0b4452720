package app.ui

import ads.AdDisplayManager
import androidx.lifecycle.lifecycleScope
import app.navigation.HostFragment
import com.pack.deeply.words.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackPressCallback(
    val activity: BaseActivity,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 0 expects a HostFragment and every other kind a Boolean; a value of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val exported = value as HostFragment
                activity.handleBack()
            }
            else -> {
                val shouldExit = value as Boolean
                if (shouldExit) {
                    // Ads are switched off before the exit sequence starts; false leaves
                    // everything unchanged.
                    AdDisplayManager.enabled = false
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        ExitAfterDelayCoroutine.run ( activity )
                    }
                }
            }
        }
    }
}
