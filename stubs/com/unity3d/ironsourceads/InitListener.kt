// Stand-in for the LevelPlay SDK's InitListener (com.unity3d.ironsourceads), which is not served
// here: what an SDK init request tells its caller (success, or the error it failed with).
package com.unity3d.ironsourceads

import com.ironsource.mediationsdk.logger.IronSourceError

interface InitListener {
    fun onInitFailed(ironSourceError: IronSourceError)

    fun onInitSuccess()
}
