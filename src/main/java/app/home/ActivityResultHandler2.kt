/*
 * Handles the results returned by the settings screens; resId tells which launcher this instance
 * serves. Cases 0–2 each wait for their own result code (101, 102, 103). Only on that code do they
 * re-read the saved choice from preferences and write a localized label into the host's
 * SettingsPanelBinding. The fallback case handles the VPN permission prompt: RESULT_OK logs an
 * event and enables the kill switch through the host, and any other result only logs a failure.
 */
package app.home

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.async.AppPrefs
import app.billing.NetworkProbe
import app.resources.StringResourceIds
import app.binding.SettingsPanelBinding
import app.ui2.EventBundleBuilder
import com.bumptech.glide.e_2

// Handles the results of the settings screens; resId selects which result is expected.
class ActivityResultHandler2(
    val host: AdvancedFragment,
    val resId: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (resId) {
            0 -> {
                // Any other code, such as RESULT_CANCELED from a back press, leaves the label
                // unchanged.
                if (result.resultCode == 101) {
                    // An unset preference defaults to "1", so it shows the balanced label;
                    // unrecognized values leave the label as it was.
                    val type = e_2.i().getString("smart_hob_type", "1")
                    when (type) {
                        "0" -> {
                            (host.binding as SettingsPanelBinding?)?.labelTen?.text = host.getString(StringResourceIds.aggressive)
                        }
                        "1" -> {
                            (host.binding as SettingsPanelBinding?)?.labelTen?.text = host.getString(StringResourceIds.banlanced)
                        }
                        "2" -> {
                            (host.binding as SettingsPanelBinding?)?.labelTen?.text = host.getString(StringResourceIds.off)
                        }
                        else -> Unit
                    }
                }
            }

            1 -> {
                if (result.resultCode == 102) {
                    // The binding is cast as nullable, so a result arriving after the view is gone
                    // updates nothing instead of throwing.
                    val binding = host.binding as SettingsPanelBinding?
                    if (binding != null) {
                        // DNS modes 0, 1 and 2 map to auto, local and custom; any other stored
                        // value falls back to the auto label.
                        binding.labelFour?.text = when (AppPrefs.getDnsSwitch()) {
                            0 -> host.requireActivity().getString(StringResourceIds.auto_simple)
                            1 -> host.requireActivity().getString(StringResourceIds.local)
                            2 -> host.requireActivity().getString(StringResourceIds.custom)
                            else -> host.requireActivity().getString(StringResourceIds.auto_simple)
                        }
                    }
                }
            }

            2 -> {
                if (result.resultCode == 103) {
                    val binding = host.binding as SettingsPanelBinding?
                    if (binding != null) {
                        // The stored protocol name is shown verbatim unless it equals "Auto",
                        // which is replaced with the localized auto text.
                        binding.labelNine.text = if (AppPrefs.getProtocolSwitch230() == "Auto") {
                            host.requireActivity().getString(StringResourceIds.auto_simple)
                        } else {
                            AppPrefs.getProtocolSwitch230()
                        }
                    }
                }
            }

            else -> {
                // The permission result is logged with EventBundleBuilder 28 on success and 29 on
                // failure; enableKillSwitch runs only on success.
                if (result.resultCode == Activity.RESULT_OK) {
                    NetworkProbe().apply {
                        register("perm_add", EventBundleBuilder(28))
                        this.flushLogs()
                    }
                    host.enableKillSwitch()
                } else {
                    NetworkProbe().apply {
                        register("per_fail", EventBundleBuilder(29))
                        this.flushLogs()
                    }
                }
            }
        }
    }
}
