package app.ui2

import app.network.LoadPremiumText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PremiumStateTask(activity: com.pack.deeply.words.pages.activity.PremiumActivity) {
    // A null result finishes the screen; any non-null text, even an empty one, is shown.
    val expiryInfo = withContext(Dispatchers.IO) { LoadPremiumText() } as String?
    if (expiryInfo != null) {
        withContext(Dispatchers.Main) { PremiumTextCoroutine(activity, expiryInfo) }
    } else {
        withContext(Dispatchers.Main) { PremiumFinishCoroutine(activity) }
    }
}
