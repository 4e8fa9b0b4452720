/*
 * Handles several MineActivity callbacks in one class and picks the action by kind. Kinds 0 and 1
 * turn loading on and start logout or loadMineActivity on the IO dispatcher in the view model
 * scope. Kind 2 switches between the guest and VIP views. Any other kind finishes the activity
 * when it receives false.
 */
package app.ui2

import android.view.View
import prefs.PrefsReader
import com.pack.deeply.words.pages.activity.MineActivity
import com.bumptech.glide.e_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MineActivityClickHandler(
    private val activity: MineActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val activity = activity

        when (kind) {
            0 -> {
                // Kinds 0 and 1 cast arg to View, so any other argument throws ClassCastException;
                // the view itself is never used.
                val it = arg as View
                activity.viewModel.loading.setValue(true)
                activity.viewModel.viewModelScope.launch(Dispatchers.IO) { MineLogoutCoroutine(activity).run() }
            }

            1 -> {
                val it = arg as View
                activity.viewModel.loading.value = true
                activity.viewModel.viewModelScope.launch(Dispatchers.IO) { loadMineActivity(activity) }
            }

            2 -> {
                val isVip = arg as Boolean
                activity.binding?.guestView?.visibility = if (isVip) View.GONE else View.VISIBLE
                activity.binding?.vipView?.visibility = if (isVip) View.VISIBLE else View.GONE
                // 如果是VIP用户，显示到期时间
                if (isVip) {
                    activity.binding?.mineVipTimeRl?.visibility = View.VISIBLE
                    // The expiration time is read as a long that defaults to 0; zero or a negative
                    // value means none is stored, and the text is cleared.
                    val expirationTime = PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time")
                    if (expirationTime > 0) {
                        // M and d print without leading zeros, so single-digit months and days
                        // appear unpadded in the year/month/day text.
                        val formatter = SimpleDateFormat("yyyy/M/d", Locale.getDefault())
                        val expireDate = Date(expirationTime)
                        activity.binding?.mineVipTimeTv?.text = formatter.format(expireDate)
                    } else {
                        activity.binding?.mineVipTimeTv?.text = ""
                    }
                } else {
                    activity.binding?.mineVipTimeRl?.visibility = View.GONE
                }
            }

            else -> {
                // True leaves the activity open; false finishes it.
                val success = arg as Boolean
                if (success) return
                activity.finish()
            }
        }
        return Unit
    }
}
