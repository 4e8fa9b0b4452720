/*
 * Bridges an Android VpnService to a native tunnel library. startPlatformDataPlane parses a JSON
 * request, establishes a TUN interface through VpnService.Builder, writes a YAML config into the
 * cache directory, passes both to the native start call and waits for the ready state. Later calls
 * poll native state, sample byte counters into a short history to derive rates, and stop or reap
 * the tunnel. The TUN descriptor, config file, active id and reaper flag are shared state guarded
 * by the instance monitor. A background reaper thread retries stops and uses lifecycleGeneration
 * to ignore a run that has been replaced. Host lookups use a non-VPN network and answer in JSON.
 */
package gsdk.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import gsdk.PlatformDataPlaneSupport;
import gsdk.PlatformSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GsdkHevDataPlane implements PlatformDataPlaneSupport, PlatformSupport {
    /**
     * Timeouts in milliseconds for the native wait and stop calls; the reaper makes up to 12 stop
     * attempts of 5000 ms each, about 60 s in all.
     */
    private static final long READY_TIMEOUT_MS = 10_000L;
    private static final long STOP_TIMEOUT_MS = 15_000L;
    private static final long STOP_REAPER_WAIT_MS = 5_000L;
    private static final int STOP_REAPER_ATTEMPTS = 12;
    /**
     * Codes compared against TProxyGetState and TProxyWaitUntilReady; only STOPPED counts as idle,
     * and EXITED needs a zero-timeout stop before it turns into STOPPED.
     */
    private static final int HEV_STATE_STOPPED = 0;
    private static final int HEV_STATE_STARTING = 1;
    private static final int HEV_STATE_READY = 2;
    private static final int HEV_STATE_EXITED = 3;

    static {
        // Loaded in the static initializer so the native methods below are bound before any
        // instance exists.
        System.loadLibrary("hev-socks5-tunnel");
    }

    private final VpnService vpnService;
    private final ConnectivityManager connectivity;
    /**
     * Cumulative counter samples used for rates: entries older than 5 s are trimmed, but at least
     * two are kept; cleared on each start and in closeResources.
     */
    private final ArrayDeque<TrafficSample> trafficHistory =
            new ArrayDeque<>();
    /**
     * Set only after a start reaches READY and cleared by closeResources; closeTunForRecovery may
     * close it while leaving the field set.
     */
    private ParcelFileDescriptor tunDescriptor;
    private File configFile;
    /**
     * Empty when idle; stop and the reaper compare it with the caller's id to confirm ownership.
     */
    private String activeDataPlaneId = "";
    /**
     * Incremented on each successful start, so a reaper thread left over from an earlier run sees
     * a mismatch and exits without touching the new run.
     */
    private long lifecycleGeneration;
    /**
     * True while a background reaper is pending; it switches the start error to "still stopping"
     * and keeps scheduleStopReaper from spawning a second thread.
     */
    private boolean stopReaperScheduled;

    /**
     * Peak display rates in bytes per second since the last successful start.
     */
    private long maxUplinkBps;
    private long maxDownlinkBps;

    public GsdkHevDataPlane(VpnService vpnService) {
        if (vpnService == null) {
            throw new IllegalArgumentException("VpnService is required");
        }
        this.vpnService = vpnService;
        // getSystemService may return null; selectPhysicalNetwork then treats it as no network
        // being available.
        connectivity = (ConnectivityManager)
                vpnService.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Native entry points. A TProxyStopService result of 1 is treated as a completed stop, and the
     * TProxyGetStats array is read at indexes 1 and 3 for uplink and downlink bytes.
     */
    private native int TProxyStartService(String configPath, int fd);
    private native int TProxyStopService(long timeoutMs);
    private native int TProxyWaitUntilReady(long timeoutMs);
    private native int TProxyGetState();
    private native int TProxyGetExitCode();
    private native long[] TProxyGetStats();

    @Override
    public synchronized boolean fdConnProtect(long fileDescriptor) {
        // Descriptors arrive as long; values outside 0..Integer.MAX_VALUE cannot be an int fd, so
        // they are refused rather than truncated by the cast.
        if (fileDescriptor < 0 || fileDescriptor > Integer.MAX_VALUE) {
            return false;
        }
        // protect exempts the socket from the VPN, so its traffic does not loop back through the
        // tunnel.
        return vpnService.protect((int) fileDescriptor);
    }

    /**
     * Ignored; nothing in this class caches per-network state, and resolution picks a network
     * afresh on each call.
     */
    @Override
    public void networkStatusChanged(long networkEpoch) {
    }

    /**
     * Looks the host up through a non-VPN network so the lookup does not pass through the tunnel
     * itself; all replies are JSON with ok, networkEpoch and either addresses or an errorCode.
     */
    @Override
    public String resolveHostOnPhysicalNetwork(String requestJson) {
        try {
            JSONObject request = new JSONObject(requestJson);
            String hostname = requireText(request, "hostname");
            String family = request.optString("family", "any");
            Network network = selectPhysicalNetwork();
            if (network == null) {
                return resolutionFailure("network_unavailable", true);
            }
            InetAddress[] resolved = network.getAllByName(hostname);
            // LinkedHashSet drops duplicate literals while keeping resolver order.
            Set<String> addresses = new LinkedHashSet<>();
            for (InetAddress address : resolved) {
                String literal = address.getHostAddress();
                // A literal containing ':' counts as IPv6. Family "v4" keeps only the others, "v6"
                // keeps only these, and any other value keeps every address; for example
                // "fe80::1%wlan0" survives "v6" and is stored as "fe80::1".
                boolean ipv6 = literal != null && literal.contains(":");
                if ("v4".equals(family) && ipv6) {
                    continue;
                }
                if ("v6".equals(family) && !ipv6) {
                    continue;
                }
                if (literal != null && !literal.isEmpty()) {
                    // Strip the IPv6 scope suffix.
                    int scope = literal.indexOf('%');
                    if (scope >= 0) {
                        literal = literal.substring(0, scope);
                    }
                    addresses.add(literal);
                }
            }
            if (addresses.isEmpty()) {
                return resolutionFailure("not_found", false);
            }
            // networkEpoch here is uptime in milliseconds, floored at 1 so that a success never
            // shows 0, the value used in failure replies.
            return new JSONObject()
                    .put("schemaVersion", 1)
                    .put("ok", true)
                    .put(
                            "networkEpoch",
                            Math.max(
                                    1L,
                                    SystemClock.elapsedRealtime()
                            )
                    )
                    .put("addresses", new JSONArray(addresses))
                    .toString();
        } catch (Throwable failure) {
            // Any failure, including a malformed request, is reported as a
            // retryable resolver error.
            return resolutionFailure("resolver_failed", true);
        }
    }

    /**
     * Returns "" on success or an error text. Order matters: reap first so a tunnel that exited on
     * its own frees the slot, establish the TUN before writing the config, and on native rejection
     * or not-ready, stop, close the fd and delete the config before returning.
     */
    @Override
    public synchronized String startPlatformDataPlane(
            String requestJson
    ) {
        reapTerminatedResources();
        // Refuses while a descriptor is held or native state is anything but STOPPED; the message
        // tells a pending background reaper apart from a live tunnel.
        if (tunDescriptor != null || TProxyGetState() != HEV_STATE_STOPPED) {
            return stopReaperScheduled
                    ? "the previous HEV data plane is still stopping"
                    : "an HEV data plane is already active";
        }
        ParcelFileDescriptor established = null;
        File config = null;
        try {
            JSONObject request = new JSONObject(requestJson);
            String dataPlaneId = requireText(request, "dataPlaneId");
            JSONObject socks = request.getJSONObject("socks");
            String socksHost = requireText(socks, "host");
            int socksPort = socks.getInt("port");
            if (
                    (!"127.0.0.1".equals(socksHost) && !"::1".equals(socksHost)) ||
                    socksPort < 1 || socksPort > 65535
            ) {
                return "HEV requires a loopback SOCKS endpoint";
            }
            JSONObject platform = request.optJSONObject("platform");
            if (platform == null) {
                platform = new JSONObject();
            }
            VpnService.Builder builder = createBuilder(platform);
            // A null result is reported as a plain error, since nothing has been allocated yet.
            established = builder.establish();
            if (established == null) {
                return "VpnService.Builder.establish returned null";
            }
            // Same default as createBuilder, which has already rejected values outside 1280..9000,
            // so the config and the interface use one MTU.
            int mtu = platform.optInt("mtu", 1500);
            config = writeHEVConfig(dataPlaneId, socksHost, socksPort, mtu);
            // The native side receives the raw fd, while this object keeps the
            // ParcelFileDescriptor and closes it on each failure path.
            int launchCode = TProxyStartService(config.getAbsolutePath(), established.getFd());
            if (launchCode != 0) {
                established.close();
                config.delete();
                return "HEV start rejected with code " + launchCode;
            }
            int ready = TProxyWaitUntilReady(READY_TIMEOUT_MS);
            // Both the wait result and a fresh state read must be READY, so a tunnel that reached
            // READY and then left it in between counts as failed.
            if (ready != HEV_STATE_READY || TProxyGetState() != HEV_STATE_READY) {
                TProxyStopService(STOP_TIMEOUT_MS);
                established.close();
                config.delete();
                return "HEV did not become ready";
            }
            // Fields are committed only after readiness, so a failed start leaves them idle.
            tunDescriptor = established;
            configFile = config;
            activeDataPlaneId = dataPlaneId;
            lifecycleGeneration++;
            stopReaperScheduled = false;
            trafficHistory.clear();
            maxUplinkBps = 0L;
            maxDownlinkBps = 0L;
            // Seed the delta baseline before the first public status poll.
            updateTraffic();
            return "";
        } catch (Throwable start_failure) {
            // If the failure came after the fields were committed, closeResources releases them;
            // the local descriptor and config are then closed and deleted directly in case they
            // were never stored.
            closeResources();
            if (established != null) {
                try {
                    established.close();
                } catch (Exception ignored) {
                }
            }
            if (config != null) {
                config.delete();
            }
            return safeMessage(start_failure);
        }
    }

    @Override
    public synchronized boolean platformDataPlaneIsRunning(
            String dataPlaneId
    ) {
        // Reaping first means a tunnel that has exited reports as not running, and its resources
        // are freed in the same call.
        reapTerminatedResources();
        int state = TProxyGetState();
        return tunDescriptor != null &&
                activeDataPlaneId.equals(dataPlaneId) &&
                state != HEV_STATE_STOPPED &&
                state != HEV_STATE_EXITED;
    }

    // Returns the traffic counters as fixed-field JSON.
    @Override
    public synchronized String platformDataPlaneTraffic(
            String dataPlaneId
    ) {
        // The nested synchronized call re-enters the same monitor and also reaps an exited tunnel.
        if (!platformDataPlaneIsRunning(dataPlaneId)) {
            return unavailableTraffic(dataPlaneId);
        }
        try {
            // Rates come from the stats read inside updateTraffic, and totals from a second read
            // just after, so the two can differ slightly.
            TrafficRates rates = updateTraffic();
            long[] stats = TProxyGetStats();
            long uplink = stats.length > 1 ? stats[1] : 0L;
            long downlink = stats.length > 3 ? stats[3] : 0L;
            org.json.JSONObject total = new org.json.JSONObject()
                    .put("uplinkBytes", uplink)
                    .put("downlinkBytes", downlink)
                    .put("instantUplinkBps", rates.instantUplink)
                    .put("instantDownlinkBps", rates.instantDownlink)
                    .put("displayUplinkBps", rates.displayUplink)
                    .put("displayDownlinkBps", rates.displayDownlink)
                    .put("maximumUplinkBps", maxUplinkBps)
                    .put("maximumDownlinkBps", maxDownlinkBps);
            // windowMs matches the 5000 ms trim in updateTraffic; sampleIntervalMs is a fixed
            // value, and the real spacing is however often callers poll.
            return new org.json.JSONObject()
                    .put("schemaVersion", 1)
                    .put("scope", "tun")
                    .put("id", dataPlaneId)
                    .put("available", true)
                    // Fewer than two samples means the display rate is still
                    // warming up.
                    .put("warmingUp", trafficHistory.size() < 2)
                    .put("stale", false)
                    .put("capturedAtMs", System.currentTimeMillis())
                    .put("sampleIntervalMs", 1000)
                    .put("windowMs", 5000)
                    .put("accountingPoint", "hev")
                    .put("total", total)
                    .toString();
        } catch (Throwable failure) {
            // Sampling failures are reported as stale traffic.
            return unavailableTraffic(dataPlaneId);
        }
    }

    @Override
    public synchronized String updatePlatformDataPlaneNetwork(
            String dataPlaneId,
            String stateJson
    ) {
        // Network changes need no work here; the call only confirms that the id owns a running
        // data plane.
        if (!platformDataPlaneIsRunning(dataPlaneId)) {
            return "HEV data plane is not running";
        }
        return "";
    }

    /**
     * Succeeds with "" when nothing is active; otherwise only the owning id may stop. A native
     * stop with a 15 s deadline that returns 1 and leaves STOPPED releases everything. If not, the
     * TUN fd is force-closed with the field kept set and reaping is tried once more. Only then is
     * a background reaper started, and a timeout is reported.
     */
    @Override
    public synchronized String stopPlatformDataPlane(
            String dataPlaneId
    ) {
        reapTerminatedResources();
        if (tunDescriptor == null && TProxyGetState() == HEV_STATE_STOPPED) {
            return "";
        }
        if (!activeDataPlaneId.equals(dataPlaneId)) {
            return "dataPlaneId does not own the active HEV data plane";
        }
        try {
            int stopped = TProxyStopService(STOP_TIMEOUT_MS);
            if (stopped == 1 && TProxyGetState() == HEV_STATE_STOPPED) {
                closeResources();
                return "";
            }
            // Force-close the TUN descriptor, then try to reap again before
            // handing off to the background reaper.
            closeTunForRecovery();
            if (reapTerminatedResources()) {
                return "";
            }
            scheduleStopReaper(dataPlaneId, lifecycleGeneration);
            return "HEV did not stop before the deadline";
        } catch (Throwable stop_failure) {
            // An exception releases the Java-side resources and returns the exception's message.
            closeResources();
            return safeMessage(stop_failure);
        }
    }

    @Override
    public synchronized void shutdown(long timeoutMs) {
        if (!activeDataPlaneId.isEmpty()) {
            stopPlatformDataPlane(activeDataPlaneId);
        }
    }

    /**
     * Closes the descriptor but keeps tunDescriptor set, so start still sees a tunnel until a
     * later reap runs closeResources, which nulls the field; close errors are ignored.
     */
    private void closeTunForRecovery() {
        ParcelFileDescriptor descriptor = tunDescriptor;
        if (descriptor == null) {
            return;
        }
        try {
            descriptor.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true only when native state ends at STOPPED, after which Java-side resources are
     * released. An EXITED tunnel first gets a zero-timeout stop, and if that does not return 1
     * nothing is released. STARTING or READY returns false and leaves everything in place.
     */
    private boolean reapTerminatedResources() {
        int state = TProxyGetState();
        if (state == HEV_STATE_EXITED) {
            if (TProxyStopService(0L) != 1) {
                return false;
            }
            state = TProxyGetState();
        }
        if (state != HEV_STATE_STOPPED) {
            return false;
        }
        closeResources();
        return true;
    }

    private void scheduleStopReaper(
            String dataPlaneId,
            long generation
    ) {
        // At most one reaper per pending stop; the daemon flag keeps the thread from holding the
        // JVM open.
        if (stopReaperScheduled) {
            return;
        }
        stopReaperScheduled = true;
        Thread reaper = new Thread(
                () -> stopReaperLoop(generation, dataPlaneId),
                "gsdk-hev-stop-reaper"
        );
        reaper.setDaemon(true);
        reaper.start();
    }

    private void stopReaperLoop(
            long generation,
            String dataPlaneId
    ) {
        // Each blocking native stop runs outside the monitor so other calls are not held for up to
        // 5 s. Ownership is then re-checked under the lock, and the loop quits once a newer start
        // changed the generation or id, or once a stop returned 1 or state is EXITED and reaping
        // succeeds.
        for (int attempt = 0; attempt < STOP_REAPER_ATTEMPTS; attempt++) {
            int stopped = TProxyStopService(STOP_REAPER_WAIT_MS);
            synchronized (GsdkHevDataPlane.this) {
                if (
                        generation != lifecycleGeneration ||
                        !activeDataPlaneId.equals(dataPlaneId)
                ) {
                    return;
                }
                if (
                        (stopped == 1 ||
                        TProxyGetState() == HEV_STATE_EXITED) &&
                        reapTerminatedResources()
                ) {
                    return;
                }
            }
        }
        // After 12 unsuccessful attempts the flag is cleared only if this run still owns the data
        // plane, so a later stop can schedule a fresh reaper.
        synchronized (GsdkHevDataPlane.this) {
            if (
                    generation == lifecycleGeneration &&
                    activeDataPlaneId.equals(dataPlaneId)
            ) {
                stopReaperScheduled = false;
            }
        }
    }

    /**
     * Releases Java-side state only and never calls native code. Repeat calls find the fields null
     * and only reset the id, flag and history; the peak rates and lifecycleGeneration are kept.
     */
    private void closeResources() {
        if (tunDescriptor != null) {
            try {
                tunDescriptor.close();
            } catch (Exception ignored) {
            }
            tunDescriptor = null;
        }
        if (configFile != null) {
            configFile.delete();
            configFile = null;
        }
        activeDataPlaneId = "";
        stopReaperScheduled = false;
        trafficHistory.clear();
    }

    private VpnService.Builder createBuilder(JSONObject platform) throws Exception {
        // The inner-class creation binds the Builder to this VpnService.
        VpnService.Builder builder = vpnService.new Builder();
        builder.setSession(platform.optString("sessionName", "GSDK VPN"));
        int mtu = platform.optInt("mtu", 1500);
        // 1280 is the minimum IPv6 link MTU; values outside 1280..9000 throw, and start catches
        // this and reports it.
        if (mtu < 1280 || mtu > 9000) {
            throw new IllegalArgumentException("platform.mtu is out of range");
        }
        builder.setMtu(mtu);
        JSONArray addresses = platform.optJSONArray("addresses");
        if (addresses == null || addresses.length() == 0) {
            // Without configured addresses, a fixed IPv4 /24 and IPv6 /64 pair is assigned.
            builder.addAddress("10.111.222.1", 24);
            builder.addAddress("fd00:111:222::1", 64);
        } else {
            for (int index = 0; index < addresses.length(); index++) {
                JSONObject address = addresses.getJSONObject(index);
                builder.addAddress(
                        requireText(address, "address"),
                        address.getInt("prefixLength")
                );
            }
        }
        JSONArray routes = platform.optJSONArray("routes");
        if (routes == null || routes.length() == 0) {
            // Default routes for both families send all traffic into the tunnel.
            builder.addRoute("0.0.0.0", 0);
            builder.addRoute("::", 0);
        } else {
            for (int index = 0; index < routes.length(); index++) {
                JSONObject route = routes.getJSONObject(index);
                builder.addRoute(
                        requireText(route, "address"),
                        route.getInt("prefixLength")
                );
            }
        }
        JSONArray dnsServers = platform.optJSONArray("dnsServers");
        // DNS servers are optional, and none are added when the key is absent.
        if (dnsServers != null) {
            for (int index = 0; index < dnsServers.length(); index++) {
                builder.addDnsServer(dnsServers.getString(index));
            }
        }
        // Builder does not accept allowed and disallowed lists together, so giving both throws and
        // the start fails with that message.
        addApplications(
                builder,
                platform.optJSONArray("allowedApplications"),
                true
        );
        addApplications(
                builder,
                platform.optJSONArray("disallowedApplications"),
                false
        );
        // The TUN descriptor is set to non-blocking before it is handed to native code.
        builder.setBlocking(false);
        return builder;
    }

    private void addApplications(
            VpnService.Builder builder,
            JSONArray packages,
            boolean allow
    ) throws Exception {
        if (packages == null) {
            return;
        }
        for (int index = 0; index < packages.length(); index++) {
            // An unknown package name makes the Builder throw, which fails the whole start.
            String packageName = packages.getString(index);
            if (allow) {
                builder.addAllowedApplication(packageName);
            } else {
                builder.addDisallowedApplication(packageName);
            }
        }
    }

    private File writeHEVConfig(
            String dataPlaneId,
            String socksHost,
            int socksPort,
            int mtu
    ) throws Exception {
        // Anything but letters, digits, underscore, dot or hyphen becomes "_", so the id cannot
        // add path separators; "a/b c" yields gsdk-hev-a_b_c.yml.
        String safeName = dataPlaneId.replaceAll("[^A-Za-z0-9_.-]", "_");
        File file = new File(vpnService.getCacheDir(), "gsdk-hev-" + safeName + ".yml");
        // socksHost has already been limited to loopback literals, so it can be single-quoted
        // without escaping.
        String yaml =
                "misc:\n" +
                "  log-level: none\n" +
                "  connect-timeout: 10000\n" +
                "  tcp-read-write-timeout: 300000\n" +
                "  udp-read-write-timeout: 60000\n" +
                "tunnel:\n" +
                "  mtu: " + mtu + "\n" +
                "socks5:\n" +
                "  port: " + socksPort + "\n" +
                "  address: '" + socksHost + "'\n" +
                "  udp: 'udp'\n";
        FileOutputStream output;
        output = new FileOutputStream(file, false);
        try {
            output.write(yaml.getBytes(StandardCharsets.US_ASCII));
            // sync flushes the config to storage before the native side opens the path; the
            // finally block closes the stream even when writing fails.
            output.getFD().sync();
        } finally {
            output.close();
        }
        return file;
    }

    /**
     * getString throws when the key is missing, and blank values after trimming are rejected too;
     * callers catch both.
     */
    private static String requireText(JSONObject object, String name) throws Exception {
        String value = object.getString(name).trim();
        if (value.isEmpty()) {
            throw new IllegalArgumentException(name + " is required");
        }
        return value;
    }

    /**
     * Falls back to a generic text when there is no message, such as for new
     * IllegalStateException().
     */
    private static String safeMessage(Throwable failure) {
        String message = failure == null ? null : failure.getMessage();
        return message == null || message.isEmpty()
                ? "platform data-plane operation failed"
                : message;
    }

    /**
     * Qualifies when the network is not a VPN transport and has internet capability and, if
     * requested, is also validated.
     */
    private boolean isPhysicalInternetNetwork(
            Network network,
            boolean requireValidated
    ) {
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities =
                connectivity.getNetworkCapabilities(network);
        return capabilities != null &&
                !capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_VPN
                ) &&
                capabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) &&
                (
                        !requireValidated ||
                        capabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_VALIDATED
                        )
                );
    }

    /**
     * Picks the active network if it qualifies without validation. Otherwise it takes the first
     * validated network from getAllNetworks, then the first unvalidated one, and returns null if
     * none qualify.
     */
    private Network selectPhysicalNetwork() {
        if (connectivity == null) {
            return null;
        }
        Network active = connectivity.getActiveNetwork();
        if (isPhysicalInternetNetwork(active, false)) {
            return active;
        }
        Network fallback = null;
        for (Network network : connectivity.getAllNetworks()) {
            if (isPhysicalInternetNetwork(network, true)) {
                return network;
            }
            if (fallback == null &&
                isPhysicalInternetNetwork(network, false)) {
                fallback = network;
            }
        }
        return fallback;
    }

    /**
     * networkEpoch 0 marks failure; successes use at least 1, and "{}" is the reply if building
     * the JSON fails.
     */
    private static String resolutionFailure(
            String code,
            boolean retryable
    ) {
        try {
            return new JSONObject()
                    .put("schemaVersion", 1)
                    .put("ok", false)
                    .put("networkEpoch", 0)
                    .put("errorCode", code)
                    .put("retryable", retryable)
                    .toString();
        } catch (Throwable ignored) {
            return "{}";
        }
    }

    /**
     * Cumulative uplink and downlink byte counters stamped with elapsedRealtime milliseconds.
     */
    public static final class TrafficSample {
        final long timeMs;
        final long uplink;
        final long downlink;

        public TrafficSample(long timeMs, long uplink, long downlink) {
            this.timeMs = timeMs;
            this.uplink = uplink;
            this.downlink = downlink;
        }
    }

    /**
     * Instant rates compare the last two samples, and display rates span the whole trimmed
     * history; only updateTraffic builds instances.
     */
    public static final class TrafficRates {
        long instantUplink;
        long instantDownlink;
        long displayUplink;
        long displayDownlink;

        private TrafficRates() {
        }
    }

    /**
     * On the first call there is no previous sample and the base is the new sample itself, so
     * every rate is 0. With polls every 1000 ms, adding a sample at 6000 drops the one at 1000
     * (6000-1000 >= 5000) and keeps the base at 2000; uplink growing from 0 to 8000 bytes then
     * shows 8000*1000/4000 = 2000 B/s.
     */
    private TrafficRates updateTraffic() {
        long[] stats = TProxyGetStats();
        long now = SystemClock.elapsedRealtime();
        long uplink = stats.length > 1 ? stats[1] : 0L;
        long downlink = stats.length > 3 ? stats[3] : 0L;
        TrafficSample sample = new TrafficSample(now, uplink, downlink);
        TrafficSample previous = trafficHistory.peekLast();
        trafficHistory.addLast(sample);
        // The size guard keeps two samples even with slow polling, so polls 10 s apart still give
        // a display base spanning 10 s.
        while (trafficHistory.size() > 2 &&
                now - trafficHistory.peekFirst().timeMs >=
                5000L) {
            trafficHistory.removeFirst();
        }
        TrafficRates rates = new TrafficRates();
        if (previous != null) {
            rates.instantUplink =
                    rate(previous, sample, true);
            rates.instantDownlink =
                    rate(previous, sample, false);
        }
        TrafficSample displayBase = trafficHistory.peekFirst();
        if (displayBase != null) {
            rates.displayUplink =
                    rate(displayBase, sample, true);
            rates.displayDownlink =
                    rate(displayBase, sample, false);
        }
        // Peaks follow the smoothed display rates, not the instant ones.
        maxUplinkBps = Math.max(maxUplinkBps, rates.displayUplink);
        maxDownlinkBps = Math.max(
                maxDownlinkBps,
                rates.displayDownlink
        );
        return rates;
    }

    /**
     * Bytes per second over the interval; multiplying before dividing keeps precision, so 3000
     * bytes over 1500 ms gives 2000. A non-positive interval or a counter that went down gives 0.
     */
    private static long rate(
            TrafficSample from,
            TrafficSample to,
            boolean uplink
    ) {
        long elapsed = to.timeMs - from.timeMs;
        long start = uplink ? from.uplink : from.downlink;
        long end = uplink ? to.uplink : to.downlink;
        if (elapsed <= 0 || end < start) {
            return 0;
        }
        return (end - start) * 1000 / elapsed;
    }

    /**
     * Same envelope as the live reply, but with available false, stale true and an empty total.
     */
    private static String unavailableTraffic(String dataPlaneId) {
        try {
            return new JSONObject()
                    .put("schemaVersion", 1)
                    .put("scope", "tun")
                    .put("id", dataPlaneId)
                    .put("available", false)
                    .put("warmingUp", false)
                    .put("stale", true)
                    .put("capturedAtMs", System.currentTimeMillis())
                    .put(
                            "sampleIntervalMs",
                            1000
                    )
                    .put("windowMs", 5000)
                    .put("accountingPoint", "hev")
                    .put("total", new JSONObject())
                    .toString();
        } catch (Throwable ignored) {
            return "{}";
        }
    }
}
