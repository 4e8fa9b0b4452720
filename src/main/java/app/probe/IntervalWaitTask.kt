/*
 * Hands the interval wait, in seconds, to NodeSpeedMonitor.sampleSpeedLoop.
 */
package app.probe

internal suspend fun intervalWaitTask(intervalSec: Int) {
    NodeSpeedMonitor.sampleSpeedLoop(intervalSec)
}
