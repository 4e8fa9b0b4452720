/*
 * Checks that the application counts started activities and that starting one leaves exactly one
 * unique periodic work for sending tracking logs.
 */
package app.bootstrap

import android.app.Activity
import androidx.work.WorkManager
import com.pack.deeply.words.app.SoApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {
    private val app = RuntimeEnvironment.getApplication() as SoApplication

    @Test
    fun startedActivitiesAreCountedAndTheFirstStartKeepsThePeriodicLogSendInPlace() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // Both activities are counted once set up, and stopping both brings the count back to
        // zero.
        assertEquals(2, app.activityCount)
        first.pause().stop()
        second.pause().stop()
        assertEquals(0, app.activityCount)
        // The unique-work query waits on its future, so the count is read after the work was
        // enqueued.
        val periodic = WorkManager.getInstance(app).getWorkInfosForUniqueWork("send_tracking_logs_periodic").get()
        assertEquals(1, periodic.size)
    }
}
