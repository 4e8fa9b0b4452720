/*
 * Shows a native ad, loaded elsewhere, full screen, and closes it on any of several exits.
 * initState takes the pending presenter from AdDisplayManager. It then wires the close button,
 * starts a countdown collector and asks the presenter to render into the container. A close tap, a
 * back press, the countdown ending and the activity stopping all go through dismissAd, which
 * notifies, destroys and drops the presenter before finishing.
 */
package com.pack.deeply.words.pages.activity

import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import ads.AdDisplayManager
import app.binding.NativeAdBinding
import com.pack.deeply.words.base.BaseActivity
import util.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads3.NativeAd2
import app.resources.LayoutRes
import app.resources.ViewIds
import app.adplace.AdScene
import viewbase.BaseBinding

class NativeAdActivity : BaseActivity<NativeAdBinding>() {
    var adPresenter: NativeAd2? = null
    var adScene: AdScene = AdScene.COLD


    override fun initState(savedInstanceState: Bundle?) {
        // Matches the "ad_scene" extra against enum names exactly; a missing extra or an unknown
        // name falls back to COLD.
        adScene = AdScene.entries.firstOrNull { it.name == intent.getStringExtra("ad_scene") }
            ?: AdScene.COLD

        val presenter = AdDisplayManager.currentLoader
        // The loader is cleared as soon as it is read, so only one activity consumes it; with none
        // waiting there is nothing to show and the screen closes at once.
        AdDisplayManager.currentLoader = null
        if (presenter == null) {
            finish()
            return
        }

        adPresenter = presenter
        binding?.closeIv?.onClick {
            dismissAd("native_close_click")
        }
        lifecycleScope.launch(Dispatchers.Main) {
            adPresenter?.createCountdownFlow()
                ?.collect { remainingSeconds ->
                    when {
                        // A value of 3 shows "3s"; a value of 0 or below hides the label and ends
                        // the ad.
                        remainingSeconds > 0 -> {
                            binding?.countDownTv?.visibility = View.VISIBLE
                            binding?.countDownTv?.text = "${remainingSeconds}s"
                        }

                        else -> {
                            binding?.countDownTv?.visibility = View.GONE
                            dismissAd("native_countdown_finished")
                        }
                    }
                }
        }
        binding?.apply { presenter.show(adContainer, adScene) }
    }

    override fun initObservers() {
    }

    override fun handleBack() {
        dismissAd("native_back_press")
    }

    /**
     * Can run more than once, for example a close tap followed by onStop: after the first call
     * adPresenter is null, so onClose and destroy are skipped, and the finishing check stops
     * finish from being called again.
     */
    fun dismissAd(reason: String) {
        adPresenter?.let { presenter ->
            presenter.onClose?.invoke("")
        }
        adPresenter?.destroy()
        adPresenter = null
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen, even briefly, ends the ad rather than letting it resume later.
        dismissAd("native_activity_stopped")
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_ad_native, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = ViewIds.ad_container
        val adContainer = b_2.m<ConstraintLayout>(missingId, view)
        if (adContainer != null) {
            missingId = ViewIds.closeIv
            val closeIv = b_2.m<ImageView>(missingId, view)
            if (closeIv != null) {
                missingId = ViewIds.countDownTv
                val countDownTv = b_2.m<TextView>(missingId, view)
                if (countDownTv != null) {
                    return NativeAdBinding(view as ConstraintLayout, adContainer, closeIv, countDownTv)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
