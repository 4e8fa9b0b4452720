/*
 * Animates the launch logo by setting successive image resources from the activity's node list,
 * with retryCount as the shared index. Once the list is used up it marks the activity navigated
 * and clears its load job.
 */
package app.ui2

import databinding.LaunchBinding
import com.pack.deeply.words.pages.activity.LaunchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Steps through the splash images, one per frame delay.
internal suspend fun CoroutineScope.launchImageSliderCoroutine(activity: LaunchActivity) {
    while (isActive && activity.retryCount < activity.getNodes().size){
       val binding = activity.binding as LaunchBinding?;
       // With a null binding the index still advances, so the loop ends on schedule.
       if (binding != null) {
          binding.ivLogo.setImageResource(activity.getNodes()[activity.retryCount] as Int);
       }

       activity.retryCount++;
      delay(activity.frameDelay);
    }

   // Not reached with a full count if cancelled early, so navigated and loadJob stay as they were;
   // with three nodes, indices 0 to 2 are shown and retryCount ends at 3.
   if (activity.retryCount >= activity.getNodes().size) {
      activity.navigated = true;
      activity.loadJob = null;
   }
}
