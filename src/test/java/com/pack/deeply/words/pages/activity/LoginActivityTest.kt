package com.pack.deeply.words.pages.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import app.async.AppPrefs
import app.binding.LoginEmailBinding
import app.binding.SendEmailCodeBinding
import app.network.UserSession
import backend.StandInBackend
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.pointTheAppAt
import start.show
import start.tap

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val backend = StandInBackend().start()

    @Before
    fun pointTheAppAtTheBackend() {
        // Runs before each test, after the backend started in the field initialiser.
        pointTheAppAt(backend)
    }

    @After
    fun stopTheBackend() {
        backend.stop()
        // Clears the backend.url property so that no later test reads this stopped backend's
        // address.
        System.clearProperty("backend.url")
    }

    /** Runs the main looper until [activity] starts another screen, which it returns. */
    private fun nextScreen(activity: Activity): Intent {
        // Up to 300 rounds of 100 ms looper time and 10 ms real sleep. The return inside let
        // leaves nextScreen itself, and AssertionError follows only when no round found a started
        // screen.
        repeat(300) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        throw AssertionError("no screen started from $activity")
    }

    @Test
    fun theEmailedCodeSignsTheUserIn() {
        // Blocks until the session's registration check has finished, so the screens start with it
        // done.
        runBlocking { UserSession.checkRegistrationWithFallback() }
        val address = "someone@mail.example"

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        show("login", login.window.decorView)
        tap(login.binding!!.loginBtEmail)
        val email = Robolectric.buildActivity(LoginEmailActivity::class.java, nextScreen(login)).setup().get()
        (email.binding as LoginEmailBinding).run {
            // Nothing lies over the screen's first row (an action bar did).
            val bar = Rect().also { email.findViewById<View>(androidx.appcompat.R.id.action_bar_container)?.getGlobalVisibleRect(it) }
            val button = Rect().also { assertTrue(emailContinue.getGlobalVisibleRect(it)) }
            // If there is no action bar container, the safe call leaves bar empty, and an empty
            // Rect intersects nothing, so the check passes.
            assertFalse(Rect.intersects(bar, button))
            loginEditEmail.setText(address)
            emailContinue.performClick()
        }
        val code = Robolectric.buildActivity(SendEmailCodeActivity::class.java, nextScreen(email)).setup().get()
        (code.binding as SendEmailCodeBinding).run {
            editCode.setText(backend.lastCodeFor(address))
            sendCodeContinue.performClick()
        }
        assertEquals(MainActivity::class.java.name, nextScreen(code).component?.className)
        // Sign-in stores the user info as JSON whose username is the entered address.
        assertEquals(address, JSONObject(AppPrefs.getUserInfo()).getString("username"))
    }
}
