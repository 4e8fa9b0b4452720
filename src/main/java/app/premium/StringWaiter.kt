/*
 * Sets the shared result to ReviewState.label. If the label is empty, it launches PayStringPoller
 * in the owner's scope, joins it, and reads the label again. Any exception yields an empty string
 * instead.
 */
package app.premium

import app.billing.ReviewState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StringWaiter(
    private val result: Ref.ObjectRef<String>,
    private val owner: PremiumViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        result.element = runCatching {
            ReviewState.label.ifEmpty {
                owner.scope.launch {
                    PayStringPoller(result).run()
                }.join()
                ReviewState.label
            }
        }.getOrDefault("")
    }
}
