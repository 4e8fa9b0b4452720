/*
 * Shows the ad for the activity's scene; its callback runs DispatchingLambda(activity, 8), and the
 * function returns whatever showInActivity returns.
 */
package app.ui2

import ads.AdDisplayManager
import app.dispatch.DispatchingLambda
import com.pack.deeply.words.pages.activity.LoadingAdActivity

suspend fun LoadingAdTask(activity: LoadingAdActivity) =
        AdDisplayManager.showInActivity(
                adScene = activity.scene,
                context = activity,
                callback = { DispatchingLambda(activity, 8)() }
        )
