package app.db2

import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.firebase.db.TrackingDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackingManagerTest {
    private val app = RuntimeEnvironment.getApplication() as SoApplication

    private val endpoint = "https://test-reports.backend.example/e"

    private fun event(name: String) =
        JSONObject().put("randy", name).put(name, JSONObject().put("step", 1)).put("mildred", JSONObject().put("polkadot", "u1"))

    @Test
    fun paymentEventsQueueFirstAndTheSameEventIsQueuedOnceWithinTheReuseWindow() = runBlocking {
        withContext(Dispatchers.IO) { TrackingDatabase.getInstance(app).clearAllTables() }
        // A send was just scheduled, so the throttle holds the next ones back and no send empties the queue read below.
        val manager = TrackingManager(app).apply { lastRefreshAt = System.currentTimeMillis() }
        manager.enqueue(event("a_launch_1"), endpoint)
        manager.enqueue(event("pay_success"), endpoint)
        manager.enqueue(event("pay_success"), endpoint)
        // The app's own start-up reports queue alongside, to the report service's own address.
        val queued = manager.dao.getPending(System.currentTimeMillis()).filter { it.endpoint == endpoint }
        assertEquals(listOf("pay_success" to 2, "a_launch_1" to 1), queued.map { it.eventKey.substringBefore("|") to it.priority })
    }
}
