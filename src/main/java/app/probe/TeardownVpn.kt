/*
 * Stops the data plane and turns a thrown exception into a one-error ProbeResult, then detaches
 * the service and sets the status in every case. With an empty error list the state is Stopped
 * with the fallback text; otherwise it is Failed with "teardown:" plus the result summary.
 */
package app.probe

import app.vpn.engine.ProxyRuntime
import app.vpn.engine.ProbeError
import app.vpn.engine.ProbeResult
import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.CoroutineScope

/** 停数据面 + 解注册 service + 写状态 */
class TeardownVpn(
    private val service: XrayVpnService,
    private val fallbackStatus: String,
) {
    /**
     * 停数据面；失败时记一条"进程级拆栈"错误，随后照常解注册并写状态。
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val result: ProbeResult = try {
            ProxyRuntime.stopDataPlaneSafely(fallbackStatus)
        } catch (t: Throwable) {
            // Falls back to the class's simple name when the exception has no message.
            val message = t.message ?: t.javaClass.simpleName
            ProbeResult(listOf(ProbeError("进程级拆栈", message)))
        }
        finish(result, fallbackStatus)
    }

    private fun finish(result: ProbeResult, statusText: String) {
        ProxyRuntime.detachVpnService(service)
        ServiceStatus.setState(
            if (result.errors.isEmpty()) ConnectionState.Stopped else ConnectionState.Failed,
            if (result.errors.isEmpty()) statusText else "teardown:${result.summary()}",
        )
    }
}
