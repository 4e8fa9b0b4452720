/*
 * Runs SendLogWorker directly, without WorkManager scheduling, over rows queued in
 * TrackingDatabase. Before each test, backend.url points at the backend, start work is awaited and
 * the tables are cleared; after it, the backend stops. One test checks that a queued log reaches
 * the backend and leaves nothing to retry. The other sends to a closed port and checks each row's
 * retry count and its backoff by priority.
 */
package com.pack.deeply.words.firebase.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.credit.AppEnvironment
import backend.StandInBackend
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.firebase.db.TrackingDatabase
import com.pack.deeply.words.firebase.db.TrackingLogEntity
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.awaitStartWork

@RunWith(RobolectricTestRunner::class)
class SendLogWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as SoApplication
    private val backend = StandInBackend().start()
    /**
     * The DAO comes from the database's getInstance, the same one the worker is given the app for.
     */
    private val dao = TrackingDatabase.getInstance(app).trackingDao()

    @Before
    fun pointTheAppAtTheBackend() = runBlocking {
        System.setProperty("backend.url", backend.url)
        // The start's own events, queued for the backend it knew, go with its background work.
        awaitStartWork()
        // Room refuses clearAllTables on the main thread, hence the IO dispatcher; clearing after
        // start work drops the start's own queued rows.
        withContext(Dispatchers.IO) { TrackingDatabase.getInstance(app).clearAllTables() }
    }

    @After
    fun stopTheBackend() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    private fun runWorker() = runBlocking {
        val executor = Executors.newSingleThreadExecutor()
        // WorkerParameters is built by hand. The factory creates no worker, and either updater
        // throws, so any progress or foreground call fails the test.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.IO, WorkManagerTaskExecutor(executor), object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, p: WorkerParameters) = null
            },
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") },
        )
        // doWork is called inside runBlocking and returns once the worker has sent and updated the
        // rows.
        SendLogWorker(app, params).doWork()
    }

    private fun queue(content: String, priority: Int) = runBlocking {
        // Each row records its endpoint from AppEnvironment.baseUrl() at the moment it is queued.
        dao.insert(TrackingLogEntity(logContent = content, priority = priority, endpoint = AppEnvironment.baseUrl()))
    }

    @Test
    fun dueLogsArePostedToTheirEndpointAndThenDropped() {
        queue("""{"randy":"pay_success"}""", TrackingLogEntity.PRIORITY_CRITICAL)
        runWorker()
        // The started app's own events (its start-up registration) may be queued beside it.
        assertTrue(backend.reports.contains("""{"randy":"pay_success"}"""))
        // No next retry time means no row is left pending.
        assertEquals(null, runBlocking { dao.getNextRetryAt() })
    }

    @Test
    fun failedSendsWaitABackoffByPriorityWithOneRetryMore() {
        // ServerSocket(0) takes a free port and use closes it at once, so connections to that port
        // are refused.
        System.setProperty("backend.url", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        queue("""{"randy":"pay_success"}""", TrackingLogEntity.PRIORITY_CRITICAL)
        queue("""{"randy":"a_launch_1"}""", TrackingLogEntity.PRIORITY_HIGH)
        val before = System.currentTimeMillis()
        runWorker()
        val spread = System.currentTimeMillis() - before
        // associateBy keeps one row per priority, which holds here because each priority was
        // queued once.
        val rows = runBlocking { dao.getPending(Long.MAX_VALUE) }.associateBy { it.priority }
        // A failed send counts one retry on each row.
        assertEquals(listOf(1, 1), rows.values.map { it.retryCount })
        // The next retry time is the send time plus the backoff, and the send happens within the
        // worker's run. Worked example: if the run took 300 ms, the priority-2 row must lie
        // between 5,000 and 5,300 ms after before, and the priority-1 row between 15,000 and
        // 15,300 ms.
        assertTrue(rows.getValue(2).nextRetryAt - before in 5_000L..5_000L + spread)
        assertTrue(rows.getValue(1).nextRetryAt - before in 15_000L..15_000L + spread)
    }
}
