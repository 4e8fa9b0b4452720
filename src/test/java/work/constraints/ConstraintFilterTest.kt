package work.constraints

import androidx.work.Constraints
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executors
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConstraintFilterTest {
    @Test
    fun aSpecIsHeldBackOnlyByAConstraintTheDeviceDoesNotMeet() {
        val trackers = Trackers(RuntimeEnvironment.getApplication(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()))
        val filter = ConstraintFilter(trackers)
        val free = WorkSpec("free", "SendLogWorker")
        val charging = WorkSpec("charging", "SendLogWorker").copy(
            constraints = Constraints.Builder().setRequiresCharging(true).build()
        )
        // The test device is not plugged in.
        assertTrue(filter.isEligible(free))
        assertFalse(filter.isEligible(charging))
    }
}
