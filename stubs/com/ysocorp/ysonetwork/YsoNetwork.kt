// Stand-in for an ad network's SDK entry point (the SDK is in no served artifact and not in the
// build): its initialization status, which TaskRunnable polls before a request. Without the SDK
// it never initializes. Called members only.
package com.ysocorp.ysonetwork

import com.ysocorp.ysonetwork.enums.YNEnumInitializationStatus

object YsoNetwork {
    @JvmStatic fun initializationStatus(): YNEnumInitializationStatus = YNEnumInitializationStatus.NotInitialized
}
