package com.pack.deeply.words.pages.activity

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.probe.SelectionResult
import app.probe.VpnManager
import app.probe.XrayProxyNode
import backend.StandInBackend
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.bean.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import start.show
import start.tap

/** The feedback and rating screens send the tapped category with the typed address and text. */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own started backend, and
     * the URL property is set before the test body builds a screen.
     */
    private val backend = StandInBackend().start().also { System.setProperty("backend.url", it.url) }

    @After
    fun stopTheBackend() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    /**
     * Runs main-looper tasks due within the next 500 ms of simulated time. Without it, posted
     * adapter updates and click handlers would not have run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(list: RecyclerView, text: String) {
        // The list's rows are only attached after the looper runs, and single() throws if no row,
        // or more than one, shows the text.
        idle()
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.item_name).text == text }
        assertTrue(row.performClick())
        idle()
    }

    /** The form the backend got, with [part] in it. */
    private fun form(part: String): String {
        // Drops carriage returns so that the CRLF line breaks of a multipart body match the
        // \n-separated strings the assertions expect. An empty string means no matching report has
        // arrived yet.
        val sent = { backend.reports.firstOrNull { part in it }.orEmpty().replace("\r", "") }
        // Waits at most 100 rounds of 50 ms sleep plus an idle. If nothing arrives, the empty form
        // makes the assertions fail with it as their message.
        repeat(100) { if (sent().isEmpty()) { Thread.sleep(50); idle() } }
        return sent()
    }

    @Test
    fun submitReportsTheTappedCategoryTheAddressAndTheText() {
        val node = XrayProxyNode("n1", Server(V2ray_IP = "203.0.113.7"), "vless", "203.0.113.7", 443, "{}")
        runBlocking { VpnManager.connectNode(SelectionResult(node, listOf(node), emptyList(), "gsdk_random", "fast"), "server") }
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val screen = activity.binding!!
        assertTrue(tap(screen.feedRequestLl))
        tapRow(screen.recycler, "Report bugs")
        screen.feedEmail.setText("user@example.com")
        screen.feedComments.setText("the list is empty")
        assertTrue(screen.feedSubmit.isEnabled)
        show("feedback", activity.window.decorView)
        tap(screen.feedSubmit)
        val form = form("name=\"typology\"")
        assertTrue(form, "name=\"typology\"\nContent-Length: 11\n\nReport Bugs" in form)
        assertTrue(form, "name=\"email\"\nContent-Length: 16\n\nuser@example.com" in form)
        assertTrue(form, "name=\"comment\"\nContent-Length: 17\n\nthe list is empty" in form)
        assertTrue(form, "name=\"server\"\nContent-Length: 11\n\n203.0.113.7" in form)
    }

    @Test
    fun theAddCellOpensThePickerAndThePickedImagesAreKeptInTheirOrder() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        idle()
        // The add cell shows its image, and a tap on it opens the picker.
        val add = activity.binding!!.feedAddImage.getChildAt(0)
        assertTrue(add.isShown && add.findViewById<ImageView>(R.id.feed_add_image).drawable != null)
        assertTrue(add.performClick())
        // The add cell's tap must have started an activity for result. Its intent is needed to
        // hand the picked images back.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        val picked = listOf("first", "second").map { Uri.fromFile(File(activity.cacheDir, "$it.png").apply { writeText(it) }) }
        // Two URIs in one ClipData make up a multi-select result, each file holding its own name
        // as text so the order can be read back.
        val data = Intent().apply { clipData = ClipData.newRawUri("", picked[0]).apply { addItem(ClipData.Item(picked[1])) } }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data)
        idle()
        // Only the first two stored paths are compared, by reading each file's text.
        assertEquals(listOf("first", "second"), activity.imagePaths.take(2).map { File(it).readText() })
    }

    @Test
    fun theRatingScreenReportsTheTappedOption() {
        val activity = Robolectric.buildActivity(RateFeedBackActivity::class.java).setup().get()
        tapRow(activity.findViewById(R.id.recycler), "Slow speed")
        activity.findViewById<TextView>(R.id.feed_comments).text = "pages load slowly"
        show("rating", activity.window.decorView)
        tap(activity.findViewById(R.id.feed_submit))
        val form = form("name=\"typology\"")
        // "Slow speed" is 10 characters, matching Content-Length 10.
        assertTrue(form, "name=\"typology\"\nContent-Length: 10\n\nSlow speed" in form)
    }
}
