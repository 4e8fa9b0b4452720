/*
 * Handles the two buttons of AddWebsiteDialog. Action 0 checks the trimmed text of binding.f and
 * either adds it or shows the website_inut_toast string; any other action only dismisses
 * dialog.dialog.
 */
package app.dialogs

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.telsalia.AppUtils
import app.resources.StringResourceIds
import java.util.Locale

class WebsiteInputClickListener(val dialog: AddWebsiteDialog, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val regex = (dialog.binding.f as AppCompatEditText).text?.toString()?.trim()
                if (regex != null && Regex("^((https?://)?([\\w-]+\\.)+[\\w-]+(\\.\\w{2,})?(:\\d+)?(/[\\w./?%&=-]*)?|\\w+\\.\\w+)$").matches(regex)) {
                    val adUnitManager = regex.lowercase(Locale.ROOT)
                    dialog.onWebsiteAdded(adUnitManager)
                    val favoriteFans = dialog.binding.f as AppCompatEditText
                    favoriteFans.setText("")
                    val favoriteViewRatio = dialog.dialog
                    favoriteViewRatio?.dismiss()
                } else {
                    val aspectRatio = dialog.context
                    val positionZ = StringResourceIds.website_inut_toast
                    val newExceptionHandlerAssistant = aspectRatio.getString(positionZ)
                    AppUtils.showToast(aspectRatio, 0, newExceptionHandlerAssistant)
                }
            }

            else -> {
                val pointerCaptureEnabled = dialog.dialog
                pointerCaptureEnabled?.dismiss()
            }
        }
    }
}
