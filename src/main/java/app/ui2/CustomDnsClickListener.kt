/*
 * Handles clicks on the custom DNS screen, with the action picked by index. Index 0 finishes the
 * activity with result code 102. Indexes 1 and 2 store DNS switch 0 or 1 and update the radio
 * buttons to match. Any other index stores 2 only when the activity's ip matches ipPattern.
 */
package app.ui2

import android.view.View
import app.async.AppPrefs
import app.telsalia.AppUtils
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.CustomDNSActivity

class CustomDnsClickListener(private val activity: CustomDNSActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(index){
            0 -> {
                activity.setResult(102)
                activity.finish()
            }
            1 -> {
                AppPrefs.setDnsSwitch(0)
                activity.updateRadioSelection(0)
            }
            2 -> {
                AppPrefs.setDnsSwitch(1)
                activity.updateRadioSelection(1)
            }
            else -> {
                // On a mismatch, nothing is stored and the radio selection is left as it was; only
                // a toast is shown.
                if (activity.ipPattern.matcher(activity.ip).matches()) {
                    AppPrefs.setDnsSwitch(2)
                    activity.updateRadioSelection(2)
                } else {
                    AppUtils.showShortToast(
                        activity,
                        activity.getString(StringResourceIds.invalid_dns_address)
                    )
                }
            }
        }
    }
}
