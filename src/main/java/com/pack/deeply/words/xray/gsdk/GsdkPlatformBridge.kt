/*
 * Supplies platform services to the library: socket protection, host resolution on the physical
 * network and network-change notices, using the attached VpnService and GsdkHevDataPlane when
 * present. fdConnProtect calls VpnService.protect while a service is attached, and otherwise binds
 * the socket to a physical network picked from non-VPN networks with internet access, preferring
 * validated ones. That pick is cached for 3 seconds; networkStatusChanged clears the cache before
 * passing the status to the adapter. attach and detach are synchronized so the service and adapter
 * are set and cleared together under one lock.
 */
package com.pack.deeply.words.xray.gsdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import gsdk.PlatformSupport
import gsdk.android.GsdkHevDataPlane
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

class GsdkPlatformBridge(context: Context) : PlatformSupport {
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    private val serviceRef = AtomicReference<VpnService>()
    private val adapterRef = AtomicReference<GsdkHevDataPlane>()

    // 物理网络快照：在 TTL 内复用，网络状态变化时失效；VPN 网络永远不是候选。
    @Volatile
    private var cachedPhysicalNetworkAt = 0L
    private val cachedPhysicalNetwork = AtomicReference<Network?>()
    /**
     * Bumped by each invalidation so a selection that raced with a network change is not stored.
     */
    private val cacheGeneration = AtomicLong()
    private fun physicalNetwork(): Network? {
        val now = SystemClock.elapsedRealtime()
        // A cached network is reused only within the TTL, e.g. cached at 10000 ms is reused at
        // 12500 and reselected at 13000; a null cache never counts as a hit.
        cachedPhysicalNetwork.get()
            ?.takeIf { now - cachedPhysicalNetworkAt < PHYSICAL_NETWORK_TTL_MS }
            ?.let { return it }
        val generation = cacheGeneration.get()
        val selected = selectPhysicalNetwork()
        // If invalidatePhysicalNetwork ran during selection, the generation differs and the
        // possibly outdated result goes only to this caller, not into the cache.
        if (cacheGeneration.get() == generation) {
            cachedPhysicalNetwork.set(selected)
            cachedPhysicalNetworkAt = now
        }
        return selected
    }

    private fun selectPhysicalNetwork(): Network? {
        // Without a ConnectivityManager there is no network, so fdConnProtect returns false.
        val manager = connectivity ?: return null
        val candidates = manager.allNetworks.mapNotNull { network ->
            val capabilities = manager.getNetworkCapabilities(network) ?: return@mapNotNull null
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return@mapNotNull null
            if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return@mapNotNull null
            network to capabilities
        }
        // Candidates keep allNetworks order, so the first validated one wins, then the first
        // candidate of any kind.
        val preferred = candidates.firstOrNull { (_, capabilities) ->
            // VALIDATED 是网络质量偏好，不是互斥硬条件：没有已验证网络时回退到第一个候选。
            // 上面已经排除 VPN/无 INTERNET，回退也不会选到它们。
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }?.first ?: candidates.firstOrNull()?.first
        return preferred
    }

    @Synchronized
    fun attach(service: VpnService, adapter: GsdkHevDataPlane) {
        serviceRef.set(service)
        adapterRef.set(adapter)
    }

    @Synchronized
    fun detach(service: VpnService) {
        // Only the service that attached can clear the pair; a late detach from an older service
        // leaves a newer attachment intact.
        if (serviceRef.compareAndSet(service, null)) {
            adapterRef.set(null)
        }
    }

    override fun fdConnProtect(fd: Long): Boolean {
        // protect and fromFd take an int, so negative descriptors or values above Int.MAX_VALUE
        // are rejected as false.
        if (fd !in 0L..Int.MAX_VALUE.toLong()) return false
        val service = serviceRef.get()
        // Any exception from protect or bindSocket becomes false.
        return runCatching {
            if (service != null) {
                service.protect(fd.toInt())
            } else {
                // 没有 VpnService 时，把 socket 绑定到物理网络。
                val network = physicalNetwork() ?: return false
                // fromFd duplicates the descriptor, so use closes only the copy while the binding
                // applies to the shared socket.
                android.os.ParcelFileDescriptor.fromFd(fd.toInt()).use { owned ->
                    network.bindSocket(owned.fileDescriptor)
                }
                true
            }
        }.getOrDefault(false)
    }

    fun invalidatePhysicalNetwork() {
        cacheGeneration.incrementAndGet()
        cachedPhysicalNetworkAt = 0L
        cachedPhysicalNetwork.set(null)
    }

    override fun networkStatusChanged(status: Long) {
        invalidatePhysicalNetwork()
        adapterRef.get()?.networkStatusChanged(status)
    }

    @Throws(JSONException::class)
    override fun resolveHostOnPhysicalNetwork(requestJSON: String): String {
        adapterRef.get()?.let { return it.resolveHostOnPhysicalNetwork(requestJSON) }
        // Without an adapter the reply says failure with errorCode platform_unavailable and marks
        // it retryable.
        return JSONObject()
            .put("schemaVersion", 1)
            .put("ok", false)
            .put("networkEpoch", 0)
            .put("errorCode", "platform_unavailable")
            .put("retryable", true)
            .toString()
    }

    /**
     * Shutdown requests are accepted and ignored.
     */
    override fun shutdown(reason: Long) = Unit

    companion object {
        private const val TAG = "GsdkPlatform"
        private const val PHYSICAL_NETWORK_TTL_MS = 3_000L
    }
}
