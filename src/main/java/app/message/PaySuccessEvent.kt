package app.message

import app.premium.ConnectMode

/**
 * Data value wrapping a ConnectMode; equality and hash follow that mode.
 */
data class PaySuccessEvent(
    val type: ConnectMode
) {
    override fun toString(): String = "PaySuccess(type=$type)"
}
