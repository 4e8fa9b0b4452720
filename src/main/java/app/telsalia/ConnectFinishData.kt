/*
 * Carries the outcome of one finished connection: why and when it ended, which protocol, endpoint,
 * network and routing mode it used, its peak and total traffic, and whether retries or user action
 * were involved.
 */
package app.telsalia

data class ConnectFinishData(
    val reason: String, // 断开原因
    val connectedTimeMs: Long,// 连接了多久断开
    val finishTimeBucket: String,
    val protocol: String,
    val endIp: String,
    val endType: String,
    val endType2: String,
    val hasPing: Boolean,//是否ping过
    val network: String,
    val maxUploadBytesPerSecond: Long,
    val maxDownloadBytesPerSecond: Long,
    val downTotalBytes: Long,
    val isRetry: Boolean,//是否有重连
    val routingMode: String,
    val isAutoReconnecting: Boolean,
    val isUserStart: Boolean
)
