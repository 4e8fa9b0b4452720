/*
 * Starts each probe as an IO-dispatcher async in the caller's scope and selects whichever finishes
 * first. A true result returns at once; a false one is dropped and the loop waits on the rest,
 * giving false when none remain or when the list is empty.
 */
package app.probe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select

/**
 * 并发跑所有探活。单条抛异常视为 false；任一返回 true 即返回 true 并取消其余。
 */
class RaceProbes(private val probes: ArrayList<HeadProbe>) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // 每条探活各起一个 async 并发跑；任一返回 true 即立即拿 true，不等慢的
        val deferred = probes.map { probeN ->
            scope.async(Dispatchers.IO) {
                // 捕异常返回 false，单条失败不拖垮整个 coroutineScope
                SafeBoolCall { probeN() }()
            }
        }.toMutableList()
        try {
            while (deferred.isNotEmpty()) {
                val (d, result) = select<Pair<Deferred<Boolean>, Boolean>> {
                    deferred.forEach { d ->
                        d.onAwait { r -> d to r }
                    }
                }
                // Removing the finished deferred stops select from returning it again.
                deferred.remove(d)
                if (result) return true
            }
            return false
        } finally {
            // 提前返回 / 抛错时清掉残留
            deferred.forEach { it.cancel() }
        }
    }
}
