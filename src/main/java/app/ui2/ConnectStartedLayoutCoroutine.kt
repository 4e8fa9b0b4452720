/*
 * Coroutine body for the connect-started screen: it first makes the timed show call for the
 * connect type, then waits for the ipInfoBar container to be laid out and shows the same scene
 * inside it.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 先调用 showWithTimeout（其结果不影响后续流程），再在 ipInfoBar 中展示 connectType 场景；
 * ipInfoBar 为空时记录 "detached" 并返回。
 */
class ConnectStartedLayoutCoroutine(
    private val activity: ConnectStartedActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
        // The scene is read once, so the timed show, the blocked log and the in-bar show all use
        // the same connectType value.
        val scene = connectType
        ads.AdDisplayManager.showWithTimeout(scene)

        val container = ipInfoBar ?: run {
            ads.AdDisplayManager.logBlocked(scene, "detached")
            return
        }
        app.async.LinkTextHelper.awaitLayout(container)
        ads.AdDisplayManager.showScene(container, scene) {}
        }
    }
}
