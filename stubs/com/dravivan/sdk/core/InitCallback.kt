// Stand-in for the Dravivan ad SDK's InitCallback (see StandIn).
package com.dravivan.sdk.core

import com.dravivan.sdk.utils.error.InternalError

interface InitCallback {
    fun onSuccess()
    fun onError(error: InternalError)
}
