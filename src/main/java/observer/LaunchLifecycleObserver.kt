package observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pack.deeply.words.pages.activity.LaunchActivity

/**
 * Finishes the launch screen once it is resumed again: the launch was done while the screen was
 * in the background, so its navigation waited for the next resume.
 */
class LaunchLifecycleObserver(private val activity: LaunchActivity) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        activity.animateProgressToEnd()
    }
}
