package autoscroll

import android.view.View
import android.widget.ListView
import kotlin.math.sign

/**
 * A list's edge auto-scroll while a finger is held near its edge: the posted scroll task reads and
 * updates this state every animation frame.
 */
class AutoScrollController(val targetView: View, val listView: ListView) {
    val scroller = Scroller()
    var animating = false
    var needsReset = false
    var needsCancel = false

    /** Whether the list can still move the way the scroll goes. */
    fun shouldAnimate(): Boolean {
        val direction = sign(scroller.velocity).toInt()
        return direction != 0 && listView.canScrollList(direction)
    }

    /** The scroll's ramp: up over [rampUpMs] from startTime, down over stopDelay after stopTime. */
    class Scroller {
        var startTime = Long.MIN_VALUE
        var stopTime = -1L
        var lastTime = 0L
        var rampValue = 0f
        var stopDelay = 0
        var velocity = 0f
        var rampUpMs = 500

        fun valueAt(time: Long): Float = when {
            time < startTime -> 0f
            stopTime < 0 || time < stopTime ->
                0.5f * ((time - startTime).toFloat() / rampUpMs).coerceIn(0f, 1f)
            else -> (1 - rampValue) + rampValue * ((time - stopTime).toFloat() / stopDelay).coerceIn(0f, 1f)
        }
    }
}
