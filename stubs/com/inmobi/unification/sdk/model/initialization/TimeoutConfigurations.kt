// Stand-in for an ad SDK's timeout settings (the SDK is in no served artifact in the version the
// program uses): called members only. Without the SDK there are no timeouts to read.
package com.inmobi.unification.sdk.model.initialization

import org.json.JSONObject

class TimeoutConfigurations {
    companion object {
        @JvmStatic fun a(json: JSONObject, timeout: Int) {}
    }
}
