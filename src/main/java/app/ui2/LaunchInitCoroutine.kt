/*
 * Runs launch startup: it starts the region-check poll (first session only), a session wait task,
 * a NodeStore job and a timeout lambda as separate coroutines, then may show a splash ad and
 * finally calls tryFinishLaunch. Showing an ad records when it was invoked and that it closed, and
 * an empty result marks success. Otherwise the splash is held until minSplashTime has passed since
 * the session start.
 */
package app.ui2

import ads.AdDisplayManager
import ads.SceneHitChecker
import androidx.lifecycle.lifecycleScope
import app.bootstrap.ServiceFactory
import app.connectivity.CallbackRouter
import app.network.NodeStore
import com.pack.deeply.words.pages.activity.LaunchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.launchInitCoroutine(activity: LaunchActivity){
   if (activity.launchSession.isFirst) {
    activity.lifecycleScope.launch(Dispatchers.IO) {
        launchStartupCoroutine(activity)
    }
   }

   activity.lifecycleScope.launch(Dispatchers.IO) {
    LaunchSessionWaitTask(activity)
   }
   // Launched in NodeStore.scope, not the activity's lifecycle scope.
   NodeStore.scope.launch(block = LaunchCoroutine2(activity))
   activity.lifecycleScope.launch(Dispatchers.Main, block = LaunchTimeoutLambda(activity))
   var adResult:String? = null

   if (activity.launchSession.isCanShowAd && AdDisplayManager.enabled) {
      val type = activity.launchSession.adType;
      SceneHitChecker.checkSceneAsync(type, type.timeout, { ServiceFactory(18)() as Boolean }, AdDisplayManager::load);
      // enabled is checked again after the scene check; if it is now off, the block is logged and
      // the result is recorded as abandoned.
      if (!AdDisplayManager.enabled) {
         AdDisplayManager.logBlocked(type, "abandoned");
         adResult = "abandoned";
      } else {
         activity.launchSession.adShowInvokedAt = System.currentTimeMillis();
         adResult = AdDisplayManager.showInActivity(type, activity, { CallbackRouter(activity)() });
         activity.launchSession.adClosed = true;
      }
   }

   // An empty result means the ad was shown successfully.
   if (adResult != null && adResult.length == 0) {
      activity.launchSession.showAdSuccess = true;
   }

   // A null result means no ad was attempted; a non-empty one means it failed or was abandoned.
   if (adResult == null || adResult.length != 0) {
      // Keep the splash screen up for at least the minimum splash time.
      val elapsed = System.currentTimeMillis() - activity.launchSession.startTime;
      // For example, minSplashTime 2000 with 600 ms elapsed waits 1400 ms; with 2500 ms elapsed
      // there is no wait.
      val remaining = activity.minSplashTime - elapsed;
      if (remaining > 0L) {
         delay(remaining);
      }
   }

   LaunchActivity.tryFinishLaunch(activity);
}
