/*
 * Suspends to collect AppPrefs.dnsSwitchFlow through a z_2 collector tagged ON_DNS_SWITCH.
 */
package operation

import app.async.AppPrefs
import kotlin.jvm.internal.Ref
import xb.z_2

suspend fun ConfigCollectJob() {
    AppPrefs.dnsSwitchFlow.collect(z_2(Ref.IntRef(), OperationFlowCollectors.ON_DNS_SWITCH))
}
