package app.probe

import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/** 在 IO 调度器上执行 Xray 服务的任务 */
suspend fun XrayStartCoroutine(
    instance: XrayVpnService,
    xrayConfigManager: Job,
    reason: String,
    restart: Boolean
) = withContext(
    Dispatchers.IO
) { instance.stopVpnTask(xrayConfigManager, reason, restart) }
