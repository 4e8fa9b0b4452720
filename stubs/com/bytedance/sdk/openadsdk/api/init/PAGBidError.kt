// Stand-in for the Pangle SDK's PAGBidError (com.bytedance.sdk.openadsdk.api.init), which cannot
// run here: a failed bidding-token request's code and message.
package com.bytedance.sdk.openadsdk.api.init

open class PAGBidError(val code: Int, val message: String?)
