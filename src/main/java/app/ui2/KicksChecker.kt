/*
 * Fetches the user record and, when it carries a positive kicks count, calls
 * com.bumptech.glide.e_2.i().f with KEY_KICKS_SHOWN, refreshes the activity's user data and shows
 * a GrantDialog naming that count. The steps run in a fixed order: the network call on IO, the key
 * call and refresh on the caller's context, then the dialog texts and display on Main.
 */
package app.ui2

import app.account.AccountState
import app.async.AppPrefs
import app.bootstrap.ServiceFactory
import app.dialogs.GrantDialog
import app.network.fetchUserCoroutine
import app.network.UserSession
import com.pack.deeply.words.pages.activity.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KicksChecker(private val activity: MainActivity) {
    suspend operator fun invoke() {
        // Any exception other than cancellation from fetching, parsing or building the dialog is swallowed, and no dialog
        // appears.
        try {
            var resp = withContext(Dispatchers.IO) { fetchUserCoroutine() }
            if (resp == null) return
            // "kicks" is read from the nested "console" object when present
            var kicks = (resp.optJSONObject("console")?.optInt("kicks") ?: resp.optInt("kicks", 0))
            // Zero, negative or missing counts end here, before the KEY_KICKS_SHOWN call.
            if (kicks <= 0) return
            com.bumptech.glide.e_2.i().f(KEY_KICKS_SHOWN, true)
            activity.getViewModel().refreshUser()
            withContext(Dispatchers.Main) {
                var isRu = AccountState.isVodUser()
                // A VOD user always gets the isRu texts; anyone else gets them only when the app
                // language, lowercased, begins with "ru", so "ru-RU" and "RU" match but "en" does
                // not.
                if (!isRu) {
                    isRu = AppPrefs.getAppLanguage().lowercase().startsWith("ru")
                }
                val ent = kicks
                val title = if (isRu) "\u041f\u043e\u0434\u0430\u0440\u043e\u043a: Premium \u043d\u0430 $ent \u0434\u043d." else "Gift: $ent days of Premium"
                val content = if (isRu) "\u0412 \u0437\u043d\u0430\u043a \u0431\u043b\u0430\u0433\u043e\u0434\u0430\u0440\u043d\u043e\u0441\u0442\u0438 \u0437\u0430 \u043f\u043e\u043a\u0443\u043f\u043a\u0443 \u0434\u043e \u043d\u0430\u0447\u0430\u043b\u0430 \u0430\u043a\u0446\u0438\u0438, \u043c\u044b \u0434\u0430\u0440\u0438\u043c \u0432\u0430\u043c $ent \u0434\u043d. Premium." else "To thank you for your purchase before the promotion, please enjoy $ent days of Premium on us!"
                val action = if (isRu) "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0441\u0435\u0439\u0447\u0430\u0441" else "Connect"
                val listener = ServiceFactory(19)
                val onRevert = MainActivityAction(activity, 0)
                GrantDialog(activity, title, content, action, listener, onRevert).show()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
    }

    companion object {
        private const val KEY_KICKS_SHOWN = "price_guarantee_checked"
    }
}
