package com.pack.deeply.words.pages.activity

import android.os.Looper
import backend.StandInBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The feedback screen's submit sends the typed address as the report's e-mail and the text as its comment. */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    private val backend = StandInBackend().start().also { System.setProperty("backend.url", it.url) }

    @After
    fun stopTheBackend() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun submitReportsTheAddressAsTheEmailAndTheTextAsTheComment() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        activity.requestTitle = "Report bugs"
        activity.binding!!.feedEmail.setText("user@example.com")
        activity.binding!!.feedComments.setText("the list is empty")
        activity.binding!!.feedSubmit.performClick()
        val form = { backend.reports.firstOrNull { "name=\"typology\"" in it }.orEmpty().replace("\r", "") }
        repeat(100) { if (form().isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        assertTrue(form(), "name=\"email\"\nContent-Length: 16\n\nuser@example.com" in form())
        assertTrue(form(), "name=\"comment\"\nContent-Length: 17\n\nthe list is empty" in form())
    }
}
