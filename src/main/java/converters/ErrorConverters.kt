package converters

import ads.AdError
import com.dravivan.sdk.ad.utils.error.Error

/**
 * A Dravivan load or show error as the mediation's AdError, with the codes the adapter maps its
 * init errors to: 111 and 112 invalid configuration (10), 121 no connection, 241 no fill, 242 not
 * initialized (7); any other code keeps the SDK's message with code 0.
 */
fun Error.toAdError(): AdError = when (code) {
    111, 112 -> AdError(10, message)
    121 -> AdError.NO_CONNECTION
    241 -> AdError.NO_FILL
    242 -> AdError(7, message)
    else -> AdError(0, message)
}
