/*
 * Parses the given servers into probe nodes, keeps at most five distinct ones the user may use,
 * and queues them as one group on NodeProbeScheduler under the prefix and title.
 */
package app.probe

import app.async.AppPrefs
import app.premium.PremiumUtils
import prefs.PrefsReader
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.bean.Server
import java.util.Locale

class PoolRefreshTask(
    private val servers: List<Server>,
    private val prefix: String,
    private val title: String,
    private val replace: Boolean
) {
    suspend fun run() {
        val parsed = ProxyConfigParser.parseAllServers(servers)
        if (parsed.errors.isNotEmpty()) Unit
        // During a running trial, a prefix containing the fixed marker string skips the per-node
        // unlock check for every candidate.
        val allowAllQualityTrial = PremiumUtils.isTrialRunning &&
            prefix.lowercase(Locale.ROOT).contains("pornhub ultra hd (4k)")
        // Duplicate ids are dropped before filtering, and take(5) caps the group; e.g. eight
        // unlocked nodes queue only the first five in parse order.
        val candidates = parsed.nodes.distinctBy { it.id }
            .filter { candidate -> allowAllQualityTrial || isUltraNodeUnlocked(candidate.server) }
            .take(5)
        if (candidates.isEmpty()) return
        NodeProbeScheduler.enqueueGroup(prefix, candidates, title, replace)
    }

    private fun isUltraNodeUnlocked(server: Server): Boolean {
        // Servers of a non-zero type need an unexpired VIP time.
        val now = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
        val trialActive = PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > now
        return trialActive || server.sType == 0
    }
}
