/*
 * Runs the session code against the backend created with each test instance. Before each test,
 * pointTheAppAt directs the app to that backend. After each test, the backend stops and the
 * backend.url property is cleared, so a later test cannot reach a stopped server. One test
 * registers, refreshes the token and checks that the refreshed token still fetches the same uid.
 * The other test sends a mismatched e-mailed code and checks that the username stays empty.
 */
package app.network

import app.async.AppPrefs
import backend.StandInBackend
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.pointTheAppAt

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {
    private val backend = StandInBackend().start()

    @Before
    fun pointTheAppAtTheBackend() {
        pointTheAppAt(backend)
    }

    @After
    fun stopTheBackend() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun registerThenRefreshGivesANewTokenTheBackendTakes() = runBlocking {
        UserSession.checkRegistrationWithFallback()
        val first = AppPrefs.getUserToken()
        assertTrue(first.isNotEmpty())
        val uid = JSONObject(AppPrefs.getUserInfo()).getString("uid")

        // The value refreshConsoleCoroutine returns must be the token it stored, and that token
        // must differ from the one registration wrote.
        assertEquals(refreshConsoleCoroutine(), AppPrefs.getUserToken())
        assertNotEquals(first, AppPrefs.getUserToken())
        // The stored user info is emptied, so UserInfoFetcher must fill it again from the backend;
        // getting back the same uid shows the backend takes the refreshed token.
        AppPrefs.setUserInfo("")
        UserInfoFetcher().run()
        assertEquals(uid, JSONObject(AppPrefs.getUserInfo()).getString("uid"))
    }

    @Test
    fun aWrongEmailedCodeIsRefused() = runBlocking {
        UserSession.checkRegistrationWithFallback()
        val address = "someone@mail.example"
        assertEquals(14873, EmailCodeSender(1, address, "").send().first)
        val code = backend.lastCodeFor(address)!!
        // Always differs from the issued code: if the backend issued "000000", the test sends
        // "000001"; otherwise it sends "000000".
        val wrong = if (code == "000000") "000001" else "000000"

        assertEquals(35789, EmailCodeSender(1, address, wrong).send().first)
        // The refused code must leave the user info from registration unchanged, with an empty
        // username.
        assertEquals("", JSONObject(AppPrefs.getUserInfo()).getString("username"))
    }
}
