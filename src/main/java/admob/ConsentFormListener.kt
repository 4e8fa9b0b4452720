package admob

import app.vip.SwitchDispatcher
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** Tells the caller that consent handling has ended once the consent form closes (or none was needed). */
class ConsentFormListener(private val callback: SwitchDispatcher) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        callback.onSuccess(null)
    }
}
