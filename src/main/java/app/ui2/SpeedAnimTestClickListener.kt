/*
 * Click handler for the speed-animation test page; its fixed kind selects the action. The staged
 * and stopping sequences are launched in the activity's lifecycle scope, kind 1 sets OPTIMIZED
 * directly, and every kind other than 0 to 2 uses the idle setter.
 */
package app.ui2

import androidx.lifecycle.lifecycleScope
import app.connection.stage.AccelState
import kotlinx.coroutines.launch

/** 加速动画测试页的按钮点击：依 kind 分工 */
class SpeedAnimTestClickListener(
    private val activity: com.pack.deeply.words.pages.activity.SpeedAnimTestActivity,
    private val kind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val a = activity
        when (kind) {
            0 -> a.lifecycleScope.launch { a.runAccelStages() } // 依次播放各阶段
            1 -> a.animator.updateState(AccelState.OPTIMIZED) // 直接切到 STARTED
            2 -> a.lifecycleScope.launch { a.stopAccel() }      // STOPING → IDLE
            else -> a.lifecycleScope.launch { SpeedAnimIdleSetter(a).run() }
        }
    }
}
