/*
 * Finds the device's public IP by racing the lookup endpoints. fetchPublicIp starts one request
 * per URL in a supervisor scope, and awaitFirstSuccess returns the first one that finishes without
 * error, after which the rest are cancelled. The whole race has a 6-second limit, and a timeout or
 * a failure of every request yields null.
 */
package app.network

import app.bootstrap.ServiceFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeout

object IpResolver {
    val allUrls = listOf(
        "https://api64.ipify.org",
        "https://api.ipify.org",
        "https://checkip.amazonaws.com",
        "https://ifconfig.me/ip",
        "https://ipv4.icanhazip.com",
        "https://ipv6.icanhazip.com"
    )

    val ipv4Urls = listOf("https://ipv4.icanhazip.com", "https://api.ipify.org", "https://checkip.amazonaws.com")
    val ipv6Urls = listOf("https://ipv6.icanhazip.com", "https://api64.ipify.org")

    val ioScope by lazy(ServiceFactory(15))

    // Returns the value of the first job that completes without error; throws once every job has failed.
    @JvmStatic
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun <T> awaitFirstSuccess(jobs: MutableList<Deferred<T>>): T {
        val errors = ArrayList<Throwable>()
        while (jobs.isNotEmpty()) {
            // select waits for whichever remaining job completes, whether it succeeded or failed,
            // and yields that job itself.
            val finished = select<Deferred<T>> {
                for (job in jobs) {
                    job.onJoin { job }
                }
            }
            jobs.remove(finished)
            // getCompleted rethrows the job's failure, so runCatching separates success from error
            // without suspending again.
            val result = runCatching { finished.getCompleted() }
            if (result.isSuccess) {
                return result.getOrThrow()
            }
            result.exceptionOrNull()?.let { errors += it }
        }
        // Reached only after every job failed, or at once when the list was empty, in which case
        // errors is empty.
        throw AggregateException(errors)
    }

    suspend fun fetchPublicIp(): String? {
        val urls = allUrls.shuffled()
        return try {
            withTimeout(6_000L) {
                // supervisorScope keeps one failed request from cancelling its siblings, so the
                // race goes on.
                supervisorScope {
                    val jobs = urls.map { url ->
                        async { requestIp(url) }
                    }.toMutableList()
                    val ip = awaitFirstSuccess(jobs)
                    jobs.forEach { it.cancel() }
                    ip
                }
            }
        } catch (e: Throwable) {
            null
        }
    }
}
