package consent

import android.app.Activity

/** The privacy consent flow the ad SDK runs: the activity its consent form is shown over. */
class PrivacyFlow(@JvmField var host: Activity? = null)
