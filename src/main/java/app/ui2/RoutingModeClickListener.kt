package app.ui2

import android.view.View
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.activity.RoutingModeActivity

class RoutingModeClickListener(val activity: RoutingModeActivity,
                               val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 closes the screen. 1 applies SMART_MODE, and any other index applies GLOBAL_MODE, each
        // first passed to e_2 under use_routing_mode.
        when (index) {
            0 -> {
                activity.finish()
            }
            1 -> {
                e_2.i().i("use_routing_mode", activity.SMART_MODE)
                activity.updateModeSelection(activity.SMART_MODE)
            }
            else -> {
                e_2.i().i("use_routing_mode", activity.GLOBAL_MODE)
                activity.updateModeSelection(activity.GLOBAL_MODE)
            }
        }
    }
}
