// Stand-in for the Pangle SDK's PAGBidCallback (com.bytedance.sdk.openadsdk.api.init), which
// cannot run here: what a bidding-token request tells its caller.
package com.bytedance.sdk.openadsdk.api.init

interface PAGBidCallback {
    fun onBiddingTokenCollected(data: String)
    fun onBiddingTokenFailed(error: PAGBidError)
}
