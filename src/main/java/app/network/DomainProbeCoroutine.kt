/*
 * Probes candidate domains in fixed-size batches, keeps the tertiary domains that answered as a
 * node pool, and sets the current domain. Bundled primary and tertiary URLs are normalized,
 * deduplicated and chunked. Each chunk goes through ProbeRunner.run, which returns (domain, time)
 * pairs and fills a detail list, and every chunk is reported. The fastest answering primary domain
 * wins. If there is none, a fetched list is probed batch by batch until one batch answers. The
 * default host is used if nothing answers. testedDomains and batchIndex are shared by both phases,
 * so a fetched URL already probed is skipped and batch numbers keep rising.
 */
package app.network

import app.billing.NetworkProbe
import app.config.AppEnvironment
import app.locale.DomainRegistry
import com.pack.deeply.words.app.SoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.json.JSONArray

// Probes the bundled domains batch by batch; falls back to a fetched domain list when no primary domain answers
internal suspend fun CoroutineScope.DomainProbeCoroutine(debug: Boolean) {
    val detectStart = System.currentTimeMillis()
    // The network's kind (its Wi-Fi carrier) is looked up concurrently with probing, and the same
    // deferred value is passed to every report.
    val reportExtras = async { NetworkTypeDetector.instance.detectNetworkType(SoApplication.instance) }
    if (debug) {
        RemoteConfigUtils.setCurrentDomain(AppEnvironment.hostUrl("https://203.0.113.10"))
    }
    val testedDomains = mutableSetOf<String>()
    // Counts across both loops, so after three bundled batches the first fetched batch is tagged
    // DYNAMIC_4.
    var batchIndex = 1

    val tierAThird =
        DomainRegistry.tertiaryBases.map { DomainRegistry.normalizeUrl(it.url) }.distinct().toSet()
    // Primary URLs come first, and distinct keeps the first copy. A URL in both lists is still in
    // tierAThird, so it is treated as tertiary when primaryTested is built below.
    val orderedDomainPool =
        (DomainRegistry.primaryBases.map { DomainRegistry.normalizeUrl(it.url) } + tierAThird).distinct()

    val coldDomainsTested = mutableListOf<Pair<String, Long>>()
    for (batch in orderedDomainPool.chunked(NetworkConstants.PROBE_BATCH_SIZE)) {
        testedDomains.addAll(batch)
        val batchStart = System.currentTimeMillis()
        val scanResults = ArrayList<ProbeDetail>()
        val pTag = "LOCAL_$batchIndex"
        // An empty result list is reported as a failed batch, and its fastest host becomes "none"
        // because minByOrNull returns null.
        val results = ProbeRunner.run(batch, scanResults, pTag)
        coldDomainsTested.addAll(results)
        val fastest = results.minByOrNull { it.second }
        val fastestDomain = fastest?.first
        val fastestHost = fastestDomain?.let { DomainProbe.extractHost(it) } ?: "none"
        val cost = System.currentTimeMillis() - batchStart
        DomainProbe.reportResults(
            results.isNotEmpty(),
            fastestHost,
            fastestDomain,
            cost,
            scanResults,
            batchIndex,
            reportExtras
        )
        batchIndex++
    }

    // Tertiary domains that answered, fastest first, are kept as the node pool
    val newSubdomains =
        coldDomainsTested.filter { it.first in tierAThird }.sortedBy { it.second }
            .map { it.first }
    // This flag is set outside the lock. Only the pool assignment and its persistence are guarded
    // together.
    NetworkTypeDetector.loaded = true
    synchronized(NetworkTypeDetector) {
        NetworkTypeDetector.secondaryHosts = newSubdomains
        runCatching {
            // The pool is written as a JSON array string, and runCatching drops any exception, so
            // the in-memory pool assigned above is kept either way.
            com.bumptech.glide.e_2.i().putString(
                "ufo_node_domain_pool",
                JSONArray(newSubdomains).toString()
            )
        }
    }

    val primaryTested = coldDomainsTested.filter { it.first !in tierAThird }
    val hasWorkingDomain = primaryTested.isNotEmpty()
    // A var, because the fetched-list loop may assign it later.
    var finalFastestDomain = if (hasWorkingDomain) {
        DomainProbe.selectFastestDomain(primaryTested)
    } else {
        null
    }

    if (finalFastestDomain == null) {
        val bootstrapStart = System.currentTimeMillis()
        // The default host is made current before fetchUrlList runs, so that call sees it as the
        // current domain.
        RemoteConfigUtils.setCurrentDomain(AppEnvironment.hostUrl("https://203.0.113.10"))
        val fallbackDomains = DomainProbe.fetchUrlList()
        val normalizedFallbacks =
            fallbackDomains.map { DomainRegistry.normalizeUrl(it) }.distinct()
        // URLs already probed in the bundled phase are dropped, and the rest are shuffled, so
        // probe order differs between runs.
        val untestedFallbacks = normalizedFallbacks.filter { it !in testedDomains }.shuffled()
        if (untestedFallbacks.isEmpty()) {
            val bootstrapCost = System.currentTimeMillis() - bootstrapStart
            val errorReason =
                if (fallbackDomains.isEmpty()) "api_err" else "no_untested_domains"
            DomainProbe.reportColdDetect(false, "none", null, bootstrapCost, errorReason, batchIndex, reportExtras)
        } else {
            for (batch in untestedFallbacks.chunked(NetworkConstants.PROBE_BATCH_SIZE)) {
                testedDomains.addAll(batch)
                val batchStart = System.currentTimeMillis()
                val scanResults = ArrayList<ProbeDetail>()
                val pTag = "DYNAMIC_$batchIndex"
                val results = ProbeRunner.run(batch, scanResults, pTag)
                val fastest = results.minByOrNull { it.second }
                val fastestDomain = fastest?.first
                val fastestHost = fastestDomain?.let { DomainProbe.extractHost(it) } ?: "none"
                val cost = System.currentTimeMillis() - batchStart
                DomainProbe.reportResults(
                    results.isNotEmpty(),
                    fastestHost,
                    fastestDomain,
                    cost,
                    scanResults,
                    batchIndex,
                    reportExtras
                )
                batchIndex++
                if (results.isNotEmpty()) {
                    // The first batch with any answer ends the search, and later batches are never
                    // probed.
                    finalFastestDomain = DomainProbe.selectFastestDomain(results)
                    break
                }
            }
        }
    }
    // Either the chosen domain or the default host is set, so the current domain is always
    // assigned on exit.
    finalFastestDomain?.let {
        RemoteConfigUtils.setCurrentDomain(it)
    } ?: RemoteConfigUtils.setCurrentDomain(AppEnvironment.hostUrl("https://203.0.113.10"))
    NetworkProbe().flushDefaultLog()
}
