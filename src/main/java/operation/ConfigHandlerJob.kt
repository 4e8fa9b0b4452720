/*
 * Suspends to collect AppPrefs.isLoginFlow through a z_2 collector tagged ON_LOGIN.
 */
package operation

import app.async.AppPrefs
import kotlin.jvm.internal.Ref
import xb.z_2

suspend fun ConfigHandlerJob() {
    AppPrefs.isLoginFlow.collect(z_2(Ref.IntRef(), OperationFlowCollectors.ON_LOGIN))
}
