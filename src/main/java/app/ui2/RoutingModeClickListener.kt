package app.ui2

import android.view.View
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.activity.RoutingModeActivity

class RoutingModeClickListener(val activity: RoutingModeActivity,
                               val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 closes the screen. 1 applies smartMode, and any other index applies globalMode, each
        // first passed to e_2 under use_routing_mode.
        when (index) {
            0 -> {
                activity.finish()
            }
            1 -> {
                e_2.i().i("use_routing_mode", activity.smartMode)
                activity.applyRoutingMode(activity.smartMode)
            }
            else -> {
                e_2.i().i("use_routing_mode", activity.globalMode)
                activity.applyRoutingMode(activity.globalMode)
            }
        }
    }
}
