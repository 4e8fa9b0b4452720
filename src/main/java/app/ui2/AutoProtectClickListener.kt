/*
 * Handles a click by position: index 0 closes the activity, and any other index opens the system
 * VPN settings on API 24 and above or the general settings screen below that.
 */
package app.ui2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.view.View
import com.pack.deeply.words.pages.activity.AutoProtectActivity

public class AutoProtectClickListener(public val activity: AutoProtectActivity, public val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(index) {
            0 -> {
                activity.finish()
            }
            else -> {
                try {
                    val intent = if (Build.VERSION.SDK_INT >= 24) {
                        Intent("android.settings.VPN_SETTINGS")
                    } else {
                        Intent("android.settings.SETTINGS")
                    }
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(Intent("android.settings.SETTINGS"))
                }
            }
        }
    }
}
