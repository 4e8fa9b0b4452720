/*
 * Callback that, for KIND_BUNDLE_FLAG, writes the local flag, the current combo group and the
 * config version into a Bundle. For any other kind it passes the flag and the argument to Ha_2.a.
 */
package app.payment.analytics

import android.os.Bundle
import app.async.AppPrefs
import com.inmobi.media.Ha_2
import com.inmobi.media.xi

class LocalFlagBundler(val isLocal: Boolean, val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
            return when (kind) {
                KIND_BUNDLE_FLAG -> {
                    // With this kind, a non-Bundle argument throws ClassCastException at this
                    // cast.
                    p1 as Bundle
                    p1.putBoolean("is_local", isLocal)
                    p1.putString("AB_group", AppPrefs.currComboType)
                    p1.putString("version", AppPrefs.getCurrComboConfigVersion())
                }
                else -> Ha_2.a(isLocal, p1 as xi)
            }
        }

    companion object {
        const val KIND_BUNDLE_FLAG = 0
    }
}
