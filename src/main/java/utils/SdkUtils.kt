package utils

import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.MediationNativeAd
import com.velvovik.sdk.nativead.CASNativeView

/** Fills a native ad view's slots with the ad's assets; a slot whose asset is missing is hidden. */
object SdkUtils {

    /** The ad's label ("Ad" mark) in its slot; the network draws its own choices mark in [container]. */
    @JvmStatic
    fun populateAdChoices(view: CASNativeView, container: ViewGroup, placement: Int, ad: MediationNativeAd) {
        val label = view.adLabelView ?: return
        val text = ad.adLabel
        if (!text.isNullOrEmpty()) label.text = text
        label.visibility = View.VISIBLE
    }

    @JvmStatic
    fun populateMedia(view: CASNativeView, ad: MediationNativeAd) {
        val slot = view.mediaView ?: return
        slot.removeAllViews()
        val media = if (ad.hasMediaContent) ad.createMediaContentView(slot.context) else null
        if (media != null) {
            (media.parent as? ViewGroup)?.removeView(media)
            slot.addView(media, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            slot.visibility = View.VISIBLE
        } else {
            slot.visibility = View.GONE
        }
    }

    @JvmStatic
    fun populateTextAssets(view: CASNativeView, ad: MediationNativeAd) {
        view.headlineView?.text = ad.headline
        view.bodyView?.let { setText(it, ad.body) }
        view.callToActionView?.let { setText(it, ad.callToAction) }
    }

    @JvmStatic
    fun populateIcon(view: CASNativeView, ad: MediationNativeAd) {
        val slot = view.iconView ?: return
        val icon = ad.icon
        val uri = ad.iconUri
        when {
            icon != null -> slot.setImageDrawable(icon)
            uri != null -> slot.setImageURI(uri)
            else -> {
                slot.visibility = View.GONE
                return
            }
        }
        slot.visibility = View.VISIBLE
    }

    private fun setText(slot: android.widget.TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            slot.visibility = View.GONE
        } else {
            slot.text = text
            slot.visibility = View.VISIBLE
        }
    }
}
