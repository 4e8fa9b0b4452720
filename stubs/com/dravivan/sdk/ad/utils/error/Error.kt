// Stand-in for the Dravivan ad SDK's ad Error (see StandIn): why a load or show failed.
package com.dravivan.sdk.ad.utils.error

class Error(val code: Int, val message: String)
