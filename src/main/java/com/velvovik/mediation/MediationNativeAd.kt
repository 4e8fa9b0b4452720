package com.velvovik.mediation

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.MediationBid
import com.velvovik.sdk.nativead.NativeAssets

/**
 * A network's native ad: its assets (unset ones stay null) and the calls that bind it into the
 * native view it is rendered in. The impression is counted when the rendered view is first seen
 * on screen; a network that counts it itself reports it from onViewImpression.
 */
abstract class MediationNativeAd : MediationBid() {

    var headline: String? = null
    var body: String? = null
    var callToAction: String? = null
    var adLabel: String? = null
    var icon: Drawable? = null
    var iconUri: Uri? = null
    var starRating: Double? = null
    var hasMediaContent = false
    var hasVideoContent = false

    /** The view the network shows the ad's media in, or null without media. */
    open fun createMediaContentView(context: Context): View? = null

    /** The ad was rendered in [view]; its clickable assets are [assets]. */
    open fun onRenderedInView(view: ViewGroup, container: ViewGroup, assets: NativeAssets, listener: AdContentListener) {
        overrideImpressionHandling(view)
    }

    open fun onDetachFromView(view: ViewGroup, container: ViewGroup, assets: NativeAssets) {
        preDrawListener?.let { if (view.viewTreeObserver.isAlive) view.viewTreeObserver.removeOnPreDrawListener(it) }
        preDrawListener = null
    }

    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    /** Waits for [view] to be visible on screen, then reports the impression once (onViewImpression). */
    fun overrideImpressionHandling(view: View) {
        val observer = view.viewTreeObserver
        val preDraw = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (view.isShown && view.getGlobalVisibleRect(Rect())) {
                    if (view.viewTreeObserver.isAlive) view.viewTreeObserver.removeOnPreDrawListener(this)
                    onViewImpression(view)
                }
                return true
            }
        }
        preDrawListener = preDraw
        observer.addOnPreDrawListener(preDraw)
    }

    open fun onViewImpression(view: View) {
        listener?.onAdImpression(this)
    }
}

typealias NativeAdBase = MediationNativeAd
