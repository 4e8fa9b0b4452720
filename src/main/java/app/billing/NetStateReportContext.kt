/*
 * Value holder for the fields of one network-state report; as a data class it gets equals,
 * hashCode, copy and toString over all fourteen.
 */
package app.billing

data class NetStateReportContext(
    val connectTag: String,
    val startState: String,
    val endIp: String,
    val endState: String,
    val endType: String,
    val endType2: String,
    val origin: String,
    val protocol: String,
    val setProtocol: String,
    val ping: Boolean,
    val retry: Int,
    val mode: String,
    val selectionType: String,
    val attemptId: String,
)
