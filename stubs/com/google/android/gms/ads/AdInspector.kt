// Stand-ins for an ad SDK's ad inspector callback (the SDK is not in the build): the error type
// and the listener told when the inspector closes, which SwitchDispatcher implements.
package com.google.android.gms.ads

class AdInspectorError

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdInspectorError?)
}
