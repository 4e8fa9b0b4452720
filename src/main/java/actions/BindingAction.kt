package actions

import android.view.View
import bindings.ActivityRewardedServersBinding
import com.pack.deeply.words.pages.activity.RewardedServersActivity

/**
 * Click actions that need a screen's binding besides the screen, chosen by [kind]. 16: the
 * header row of the rewarded servers screen takes the selection: its check mark shows and no
 * server row stays marked.
 */
class BindingAction(private val kind: Int, private val binding: Any, private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            16 -> {
                (binding as ActivityRewardedServersBinding).itemCheckIv.visibility = View.VISIBLE
                (owner as RewardedServersActivity).serverAdapter?.selectedIndex = -1
            }
            else -> throw IllegalArgumentException("BindingAction($kind)")
        }
    }
}
