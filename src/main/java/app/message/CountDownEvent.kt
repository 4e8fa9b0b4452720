/*
 * Data value carrying one message string, printed as CountDown(msg=...).
 */
package app.message

data class CountDownEvent(val msg: String) {
    override fun toString(): String = "CountDown(msg=$msg)"
}
