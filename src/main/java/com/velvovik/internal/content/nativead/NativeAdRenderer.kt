/*
 * Binds NativeAdPresenter ads into a CASNativeView through one FrameLayout container. bindAd
 * detaches the previous presenter's ad and calls renderAd, which fills the assets and calls
 * trackView if the view is attached. trackView hands the view to the mediation ad, records it in
 * the presenter and reports shown or failed. needsRender orders these steps: bindAd sets it,
 * renderAd clears it, and trackView runs only while it is clear and then sets it again.
 */
package com.velvovik.internal.content.nativead

import common.Logs
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import ads.AdError
import ads.AdSize
import com.bumptech.glide.e_2
import com.velvovik.internal.content.ThrowableAdError
import com.velvovik.mediation.MediationLogSource
import com.velvovik.mediation.MediationNativeAd
import com.pack.deeply.words.R
import com.velvovik.sdk.nativead.CASNativeView
import com.velvovik.sdk.nativead.NativeAdBase
import com.velvovik.sdk.nativead.StarRatingView
import java.lang.ref.WeakReference
import utils.SdkUtils

class NativeAdRenderer(context: Context) : MediationLogSource {

    override val logTag: String
        get() = "Native Ad View"

    val container: FrameLayout = FrameLayout(context)
    var ad: MediationNativeAd? = null
    var presenter: NativeAdPresenter? = null
    var adSize: AdSize? = null

    /**
     * True means no tracking is due. trackView proceeds only after renderAd clears it, then sets
     * it back, so one render is tracked once.
     */
    var needsRender: Boolean = true

    fun trackView(view: CASNativeView) {
        val container = container
        if (needsRender) return
        needsRender = true

        val ad = ad
        if (ad == null) return

        val listener = ad.listener
        if (listener == null) {
            if (Logs.isLoggable(this, 5)) {
                Logs.log(
                    this,
                    ad.sourceName + ": " + "Track Native Ad View skipped with mediation ad listener lost",
                    5
                )
            }
            return
        }

        // An expired ad is not rendered; its listener gets onAdExpired instead.
        if (ad.isExpired) {
            listener.onAdExpired(ad)
            return
        }

        try {
            ad.onRenderedInView(view, container, view, listener)
            presenter?.let {
                it.extras.value = WeakReference(view)
            }
        } catch (e: UnsupportedOperationException) {
            listener.onAdFailedToShow(AdError(0, "The ad may have already been destroyed"), ad)
            return
        } catch (fault: Throwable) {
            listener.onAdFailedToShow(
                ThrowableAdError(fault.message ?: "The Native ad render failed", fault),
                ad
            )
            return
        }

        // A container with no parent goes into the view's first child when that child is a
        // ViewGroup, and otherwise into the view itself. If it sits in some other parent, that
        // parent's background is made transparent.
        val parent = container.parent as? ViewGroup
        if (parent == null) {
            view.getChildAt(0)
                ?.let { it as? ViewGroup }
                ?.addView(container)
                ?: view.addView(container)
        } else if (parent !== view) {
            parent.setBackgroundColor(Color.TRANSPARENT)
        }
        listener.onAdShown(ad)
    }

    /**
     * Example: a WRAP_CONTENT width with an ad size takes its pixel width, and without an ad size
     * stays WRAP_CONTENT. A fixed 300 px width becomes MATCH_PARENT. Null params give MATCH_PARENT
     * in both directions.
     */
    fun createLayoutParams(params: ViewGroup.LayoutParams?): FrameLayout.LayoutParams {
        if (params == null) {
            return FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Wrap-content sizes take the ad size when known, other sizes fill the parent
        var width = params.width
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val adSize = adSize
            if (adSize != null) {
                width = adSize.getWidthPixels(container.context)
            }
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        var height = params.height
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val adSize = adSize
            if (adSize != null) {
                height = adSize.getHeightPixels(container.context)
            }
        } else {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return FrameLayout.LayoutParams(width, height)
    }

    fun detachAd(view: CASNativeView, ad: MediationNativeAd) {
        try {
            // Acts only when the given ad equals the one held, so detaching a stale ad leaves the
            // current one untouched. The field is cleared before onDetachFromView, so it stays
            // null even if that call throws.
            if (this.ad == ad) {
                this.ad = null
                ad.onDetachFromView(view, container, view)
            }
        } catch (fault: Throwable) {
            Logs.log(this, "Detach from view error " + Log.getStackTraceString(fault), 6)
        }
    }

    fun renderAd(view: CASNativeView, ad: MediationNativeAd, adChoicesPlacement: Int) {
        val prevAd = this.ad
        if (prevAd != null) {
            detachAd(view, prevAd)
        }
        this.ad = ad

        if (view.hasOnClickListeners()) {
            view.setOnClickListener(null)
        }
        for (clickableView in view.clickableViews) {
            if (clickableView.hasOnClickListeners()) {
                clickableView.setOnClickListener(null)
            }
        }

        val container = container
        // The container is moved in only when it is not already this view's child, and the view's
        // other children are cleared first.
        if (container.parent !== view) {
            view.removeAllViewsInLayout()
            view.requestLayout()
            e_2.G(container)
            view.addView(container)
        }

        // Each asset is filled in its own try, so a failing asset is logged and the rest still
        // render.
        try {
            SdkUtils.populateAdChoices(view, container, adChoicesPlacement, ad)
        } catch (e: Throwable) {
            Logs.log(this, "Populate Ad Choices asset ${Log.getStackTraceString(e)}", 6)
        }

        try {
            SdkUtils.populateMedia(view, ad)
        } catch (e: Throwable) {
            Logs.log(this, "Populate Ad Media asset ${Log.getStackTraceString(e)}", 6)
        }

        try {
            SdkUtils.populateTextAssets(view, ad)
        } catch (e: Throwable) {
            Logs.log(this, "Populate Ad Text assets ${Log.getStackTraceString(e)}", 6)
        }

        try {
            SdkUtils.populateIcon(view, ad)
        } catch (e: Throwable) {
            Logs.log(this, "Populate Ad Icon assets ${Log.getStackTraceString(e)}", 6)
        }

        try {
            val starRatingView: View? = view.starRatingView
            val starRating = ad.starRating
            if (starRatingView != null) {
                // A missing rating or one below 3.0 hides the view. For example, 2.9 hides it,
                // while 4.5 shows it as 4.5 on a StarRatingView or 4.5f on a RatingBar.
                if (starRating == null || starRating < 3.0) {
                    starRatingView.visibility = View.GONE
                } else {
                    starRatingView.visibility = View.VISIBLE
                    if (starRatingView is StarRatingView) {
                        starRatingView.setRating(starRating)
                    } else if (starRatingView is RatingBar) {
                        starRatingView.rating = starRating.toFloat()
                    }
                }
            }
        } catch (e: Throwable) {
            Logs.log(this, "Populate Ad Star Rating assets ${Log.getStackTraceString(e)}", 6)
        }

        val adSize = adSize
        // For ad sizes under 50 in height, the body divider is shown only when the ad has body
        // text.
        if (adSize != null && adSize.height < 50) {
            (view.findViewById<View>(R.id.cas_native_body_divider))?.let { divider ->
                val body = ad.body
                divider.visibility = if (body.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // Clearing the flag lets trackView run; here it is called only if the view is already
        // attached to a window.
        needsRender = false
        if (view.isAttachedToWindow) {
            trackView(view)
        }
    }

    fun bindAd(nativeAd: NativeAdBase?, view: CASNativeView) {
        needsRender = true

        val last = presenter
        // The previous presenter's view comes from its weak reference. If that view still exists,
        // the reference is cleared and that view's own renderer detaches the old ad.
        if (last != null) {
            val holder = last.extras
            val reference = holder.value as WeakReference<*>?
            val lastView = reference?.get() as CASNativeView?
            if (lastView != null) {
                holder.value = null
                lastView.renderer.detachAd(lastView, last.ad)
            }
        }

        val presenter = nativeAd as? NativeAdPresenter
        // Anything other than a NativeAdPresenter, including null, clears both the presenter and
        // the ad field.
        if (presenter == null) {
            this.presenter = null
            ad = null
            return
        }

        this.presenter = presenter
        renderAd(view, presenter.ad, presenter.adChoicesPlacement)
    }
}
