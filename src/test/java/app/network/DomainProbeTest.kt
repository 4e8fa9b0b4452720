/*
 * Probes candidate domains against the local backend. It checks that the resulting pool holds only
 * domains that pass and that the base URL follows the pool's first entry. Setup points backend.url
 * at the backend and sets the current domain to the first primary base.
 */
package app.network

import app.config.AppEnvironment
import app.locale.DomainRegistry
import backend.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DomainProbeTest {
    private val backend = StandInBackend().start()

    @Before
    fun pointTheAppAtTheBackend() {
        System.setProperty("backend.url", backend.url)
        RemoteConfigUtils.setCurrentDomain(DomainRegistry.primaryBases.first().url)
    }

    @After
    fun stopTheBackend() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun thePoolKeepsOnlyTheDomainsThatAnswerTheCheck() = runBlocking {
        DomainProbe.getOrStartJob(false).join()
        val pool = NetworkTypeDetector.primaryHosts!!
        // Only api1 and api2 pass the check; the host is the part after /h/ in each pooled URL.
        assertEquals(setOf("api1.backend.example", "api2.backend.example"), pool.map { it.substringAfter("/h/") }.toSet())
        assertEquals(pool.first(), RemoteConfigUtils.loadBaseUrl())
    }

    @Test
    fun aWrongTrailAMalformedBodyOrAFailingStatusIsRejected() = runBlocking {
        val codes = listOf("api3", "api4", "api5").map { DomainProbe.probeDomain(AppEnvironment.hostUrl("$it.backend.example")) }
        codes.forEach { assertFalse(it.success) }
        // api3, api4 and api5 fail with trail_error, decrypt_error and status 503 in that order,
        // and none counts as success.
        assertEquals(listOf("trail_error", "decrypt_error", "503"), codes.map { it.code })
    }
}
