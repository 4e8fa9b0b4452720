package app.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.network.DomainProbeCoroutine
import com.pack.deeply.words.firebase.worker.SendLogWorker
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.TimeUnit

/** Schedules SendLogWorker, which uploads the queued tracking logs, whenever a network is up. */
object WorkScheduler {
    private const val SEND_NOW = "send_tracking_logs"
    private const val SEND_PERIODIC = "send_tracking_logs_periodic"

    private val network = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    /** Sends the queued logs as soon as a network is up. */
    @JvmStatic
    fun enqueueUnique(context: Context, policy: ExistingWorkPolicy) {
        val request = OneTimeWorkRequest.Builder(SendLogWorker::class.java).setConstraints(network).build()
        WorkManager.getInstance(context).enqueueUniqueWork(SEND_NOW, policy, request)
    }

    /** Sends the queued logs after [delayMs], once a network is up. */
    @JvmStatic
    fun enqueueDelayed(context: Context, delayMs: Long, policy: ExistingWorkPolicy) {
        val request = OneTimeWorkRequest.Builder(SendLogWorker::class.java)
            .setConstraints(network)
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(SEND_NOW, policy, request)
    }

    /** Keeps a periodic send in place, so logs left behind are retried while the app is not open. */
    @JvmStatic
    fun schedule(context: Context, policy: ExistingPeriodicWorkPolicy) {
        val request = PeriodicWorkRequest.Builder(SendLogWorker::class.java, 15, TimeUnit.MINUTES)
            .setConstraints(network)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(SEND_PERIODIC, policy, request)
    }

    /**
     * The launch probe the first activity starts: probes the bundled API domains and picks the
     * fastest that answers (DomainProbeCoroutine), with the release host set.
     */
    @JvmStatic
    suspend fun runDeepLinkProbe() = coroutineScope { DomainProbeCoroutine(false) }
}
