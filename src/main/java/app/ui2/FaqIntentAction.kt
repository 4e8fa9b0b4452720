/*
 * Opens a FAQ contact target from the detail screen. Index 0 treats target as a web address and
 * opens it with ACTION_VIEW; any other index treats it as an email recipient for ACTION_SENDTO.
 * Each launch runs inside AdDisplayManager.runWithStateReset under its own tag, web or support.
 * Any exception from the launch is caught by runCatching and turned into a short failed-to-open
 * toast instead of crashing the screen.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import ads.AdDisplayManager
import app.telsalia.AppUtils
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.FAQDetailActivity

class FaqIntentAction(val activity: FAQDetailActivity,
                      val target: String, val index: Int) : () -> Unit {
    override operator fun invoke() {
        when (index) {
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
                runCatching {
                    AdDisplayManager.runWithStateReset("web") { activity.startActivity(intent) }
                }.onFailure {
                    AppUtils.showShortToast(activity, activity.getString(StringResourceIds.failed_to_open))
                }
            }
            else -> {
                // The mailto: scheme makes ACTION_SENDTO offer only mail apps, with target as the
                // recipient.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + target))
                runCatching {
                    AdDisplayManager.runWithStateReset("support") { activity.startActivity(intent) }
                }.onFailure {
                    AppUtils.showShortToast(activity, activity.getString(StringResourceIds.failed_to_open))
                }
            }
        }
    }
}
