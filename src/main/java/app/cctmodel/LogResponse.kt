package app.cctmodel

import java.io.Reader

/** The CCT server's answer to a log upload: how long to wait before the next request. */
class LogResponse(@JvmField val waitMillis: Long) {
    companion object {
        @JvmStatic
        fun parse(reader: Reader): LogResponse =
            LogResponse(com.google.android.datatransport.cct.internal.LogResponse.fromJson(reader).nextRequestWaitMillis)
    }
}
