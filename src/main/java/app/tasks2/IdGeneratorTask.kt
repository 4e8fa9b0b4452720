/*
 * For kind 0, loads a Lottie animation from a raw resource; for every other kind, hands out the
 * next id from the next_job_scheduler_id counter in a WorkDatabase. maxId serves as the resource
 * id in the first case and as the upper bound of the id range in the second.
 */
package app.tasks2

import app.jobs.WorkManagerHolder
import app.work.DatabaseEntry
import androidx.work.impl.WorkDatabase
import com.airbnb.lottie.LottieAnimationView
import java.util.concurrent.Callable

class IdGeneratorTask(
    val maxId: Int,
    val kind: Int,
    val target: Any?,
) : Callable<Any> {

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val target = target as LottieAnimationView
                val it = maxId
                val cacheKey = if (target.k) AnimationLoader.rawResCacheKey(it, target.context) else null
                return AnimationLoader.fromRawRes(target.context, it, cacheKey)
            }
        }
        val target = target as WorkManagerHolder
        val database: WorkDatabase = target.database as WorkDatabase
        var currentId = database.x().q("next_job_scheduler_id")?.toInt() ?: 0

        val nextId = if (currentId == Integer.MAX_VALUE) 0 else currentId + 1
        database.x().u(DatabaseEntry("next_job_scheduler_id", nextId.toLong()))

        // An id outside 0..maxId falls back to 0 and restarts the counter at 1.
        var res = currentId
        // With maxId 100, a stored 150 first writes 151, then overwrites it with 1 and returns 0;
        // a stored 5 returns 5 and leaves 6.
        if (currentId !in (0..maxId)) {
            res = 0
            (target.database as WorkDatabase).x().u(DatabaseEntry("next_job_scheduler_id", 1L))
        }
        return res
    }
}
