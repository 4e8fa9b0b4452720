/*
 * Forwards each PlatformDataPlaneSupport call to the GsdkHevDataPlane currently attached, held in
 * an AtomicReference so callers on any thread see the latest adapter. When none is attached, the
 * string-returning calls give a fixed error message, the running check gives false and the traffic
 * call returns a JSON snapshot marked unavailable and stale. attach replaces any earlier adapter,
 * and detach clears the slot only while the given adapter is still the current one.
 */
package com.pack.deeply.words.xray.gsdk

import gsdk.PlatformDataPlaneSupport
import gsdk.android.GsdkHevDataPlane
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

class GsdkDataPlaneBridge : PlatformDataPlaneSupport {
    private val delegate = AtomicReference<GsdkHevDataPlane>()

    fun attach(adapter: GsdkHevDataPlane) {
        delegate.set(adapter)
    }

    /**
     * compareAndSet compares by identity; the loop retries only while the slot still holds this
     * adapter, so if another adapter was attached meanwhile it returns false and leaves the
     * newcomer in place.
     */
    fun detach(adapter: GsdkHevDataPlane): Boolean {
        do {
            if (delegate.compareAndSet(adapter, null)) return true
        } while (delegate.get() === adapter)
        return false
    }

    fun current(): GsdkHevDataPlane? = delegate.get()

    override fun startPlatformDataPlane(configJSON: String): String {
        return delegate.get()?.startPlatformDataPlane(configJSON) ?: UNAVAILABLE_ERROR
    }

    override fun stopPlatformDataPlane(dataPlaneId: String): String {
        return delegate.get()?.stopPlatformDataPlane(dataPlaneId) ?: UNAVAILABLE_ERROR
    }

    override fun platformDataPlaneIsRunning(dataPlaneId: String): Boolean {
        return delegate.get()?.platformDataPlaneIsRunning(dataPlaneId) ?: false
    }

    override fun updatePlatformDataPlaneNetwork(dataPlaneId: String, updateJSON: String): String {
        return delegate.get()?.updatePlatformDataPlaneNetwork(dataPlaneId, updateJSON) ?: UNAVAILABLE_ERROR
    }

    @Throws(JSONException::class)
    override fun platformDataPlaneTraffic(dataPlaneId: String): String {
        // The fallback snapshot stamps the current wall-clock time and an empty total object, with
        // available false and stale true.
        return delegate.get()?.platformDataPlaneTraffic(dataPlaneId)
            ?: JSONObject()
                .put("schemaVersion", 1)
                .put("scope", "tun")
                .put("id", dataPlaneId)
                .put("available", false)
                .put("warmingUp", false)
                .put("stale", true)
                .put("capturedAtMs", System.currentTimeMillis())
                .put("total", JSONObject())
                .toString()
    }

    companion object {
        private const val TAG = "GsdkDataPlane"
        private const val UNAVAILABLE_ERROR = "VpnService 数据面尚未绑定"
    }
}
