/*
 * NetResult value that holds a host and its retry number.
 */
package app.probe

data class NetSuccess(
    val host: String,
    val retry: Int
) : NetResult
