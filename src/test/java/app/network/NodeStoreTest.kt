/*
 * Fetches nodes and the server menu from the local backend as a registered user. Setup sets a
 * fixed Android ID, blanks the stored token and runs registration before any fetch, so requests
 * carry the token it obtains. The tests then check that a country's nodes come from the cache once
 * fetched, and that the server menu survives clearing the in-memory copy.
 */
package app.network

import android.provider.Settings
import app.async.AppPrefs
import app.locale.DomainRegistry
import backend.StandInBackend
import com.pack.deeply.words.pages.bean.NodeQuery
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NodeStoreTest {
    private val backend = StandInBackend().start()

    @Before
    fun pointTheAppAtTheBackendAsARegisteredUser() = runBlocking {
        System.setProperty("backend.url", backend.url)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        RemoteConfigUtils.setCurrentDomain(DomainRegistry.primaryBases.first().url)
        // Blanking the token makes the registration check register again against this backend.
        AppPrefs.setUserToken("")
        UserSession.checkRegistrationWithFallback()
    }

    @After
    fun stopTheBackend() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun aCountrysNodesAreFetchedThenServedFromTheCache() = runBlocking {
        val query = NodeQuery(countryCode = "de")
        // Removing the key forces the first call to go to the backend.
        NodeStore.cacheEntries.remove(query.cacheKey())
        val fetched = NodeStore.fetchServersRemote(query, "test", "test")
        assertEquals(listOf("de"), fetched.map { it.V2ray_Network_Language })
        // With the backend stopped, the equal result can only come from the cache.
        backend.stop()
        assertEquals(fetched, NodeStore.fetchServersRemote(query, "test", "test"))
    }

    @Test
    fun theServerMenuIsFetchedAndKeptForTheNextStart() = runBlocking {
        assertTrue(ServerMenuRefresher("test", backend.url)(this))
        val menu = ServerMenuCache.cachedMenu!!
        assertEquals(listOf("nl", "de", "us"), menu.locationCountries().map { it.countryCode })
        // Clearing the in-memory menu makes loadCachedMenu read the copy kept for the next start.
        ServerMenuCache.cachedMenu = null
        assertEquals(menu, ServerMenuCache.loadCachedMenu())
    }
}
