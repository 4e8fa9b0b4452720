package app.events

import android.os.Bundle
import app.connectivity.AppUtils
import com.pack.deeply.words.pages.activity.LoginActivity

/**
 * The bundle of a failed Google sign-in step whose error code and message are known only at run
 * time (kind 3: Firebase authentication): the same keys LoginEventHandler's kinds 1 and 2 log.
 */
class LoginEvents(
    private val activity: LoginActivity,
    private val errCode: String,
    private val errMsg: String,
    private val kind: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("network", AppUtils.getNetworkType(activity))
        bundle.putString("log_method", "google")
        bundle.putString("err_code", errCode)
        bundle.putString("err_msg", errMsg)
    }
}
