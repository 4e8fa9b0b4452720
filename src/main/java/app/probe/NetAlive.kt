/*
 * NetResult value that holds a host, a count and downKb.
 */
package app.probe

data class NetAlive(
    val host: String,
    val count: Int,
    val downKb: Long
) : NetResult
