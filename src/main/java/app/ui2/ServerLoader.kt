/*
 * Loads a server period on the IO dispatcher, then on Main builds the title and subtitle strings,
 * putting in the period label when there is one. It passes the title, plus the subtitle paired
 * with countState's value, to LinkTextHelper.setColoredText.
 */
package app.ui2

import app.async.LinkTextHelper
import app.network.RemoteConfigUtils
import app.network.ServerPeriodLoader
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.ServerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerLoader(
    private val activity: ServerActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val period = withContext(Dispatchers.IO) { ServerPeriodLoader()() }
        withContext(Dispatchers.Main) {
            // With no period, both strings fall back to their unformatted resources; with one, the
            // label from RemoteConfigUtils.periodLabel fills the format argument.
            val xx = (if (period == null) null else activity.getString(StringResourceIds.try_unlimited_server, RemoteConfigUtils.periodLabel(activity, period)))
                ?: activity.getString(StringResourceIds.try_unlimited_server)
            val string = period?.let {
                activity.getString(StringResourceIds.try_unlimited_server_sub, RemoteConfigUtils.periodLabel(activity, it))
            } ?: activity.getString(StringResourceIds.try_unlimited_server_sub)
            val binding = activity.binding
            if (binding != null) {
                val str = xx
                // countState.value must be a non-null Number; a Long such as 5L becomes 5, while
                // null or any other type throws.
                LinkTextHelper.setColoredText(binding.titleView, str, arrayOf(string to ((activity.countState.value as Number).toInt())))
            }
        }
    }
}
