package app.dialogs

import android.app.Activity
import android.view.View
import app.async.AppPrefs
import app.async.NetUtils

/**
 * Clicks of the Telegram subscribe dialog: action 0 (the close icon) only dismisses; any other
 * action opens the channel (the Russian one when the first country is RU, as the FAQ page does)
 * and dismisses.
 */
class DataSink(
    private val owner: TelegramDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (action != 0) {
            val url = if (AppPrefs.getFirstCountry().equals("ru", ignoreCase = true)) {
                "https://t.me/sample_channel_ru"
            } else {
                "https://t.me/sample_channel"
            }
            val context = owner.mContext
            if (context is Activity) NetUtils.openUrlInTab(context, url) else NetUtils.openUrl(context, url)
        }
        owner.dismiss()
    }
}
