/*
 * A paywall screen that reads launch flags from the intent, loads product info in a coroutine and
 * starts a purchase from the continue button once that info is loaded. updateLoadingState hides
 * the retry button and shows it again, after a delay on a cold start or at once otherwise, and
 * onNewIntent re-runs it with the new flags. onResume logs a page view and stamps the resume time,
 * which onStop uses to log the time spent here. The screen finishes when the TimeTicker observer
 * fires.
 */
package com.pack.deeply.words.pages.activity

import app.billing.NetworkProbe
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.vpn.BottomPanelController
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.ProductInfoItem
import common.TimeTicker
import databinding.WorldCupPayWallBinding
import util.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WorldCupPayWallActivity : BaseActivity<WorldCupPayWallBinding>() {

    override fun createBinding() = WorldCupPayWallBinding.inflate(layoutInflater)

    private var loadJob: Job? = null
    private val util by lazy { WorldCupPayWallUtil(this) }

    private var productInfo: ProductInfoItem? = null

    internal var animator: BottomPanelController? = null

    private var premiumType = ""

    private var coldStart = true
    private val countdownSeconds = 3
    private var lastResumeTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the fields are set before the base class runs; missing
        // extras fall back to false and an empty string.
        coldStart = intent.getBooleanExtra("cold_start", false)
        premiumType = intent.getStringExtra("premium_type") ?: ""
        if (com.bumptech.glide.c_2.O().getBoolean("app_is_first_open_02", true)) {
            com.bumptech.glide.c_2.O().putBoolean("app_is_first_open_02", false)
        }
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#101010")
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see these extras.
        setIntent(intent)
        coldStart = intent.getBooleanExtra("cold_start", false)
        premiumType = intent.getStringExtra("premium_type") ?: ""
        updateLoadingState()
    }

    override fun initObservers() {
        TimeTicker.observe(this, TimeTicker.stateLiveData) { finish() }
    }

    override fun initState(savedInstanceState: Bundle?) {
        updateLoadingState()

        binding?.retryButton?.onClick {
            // Each tap starts a fresh load and overwrites productInfo with whatever it returns.
            lifecycleScope.launch { productInfo = util.loadProductInfo() }
        }

        binding?.apply {
            val payAnimator = BottomPanelController(payWay.root)

            payAnimator.start()
            animator = payAnimator

            payWay.hintText.setTextColor("#99FFFFFF".toColorInt())
            payWay.titleText.setTextColor(Color.WHITE)
            payWay.subtitleText.setTextColor(Color.WHITE)
            payWay.detailText.setTextColor(Color.WHITE)
            premiumContinue.onClick {
                // Taps do nothing while productInfo is still null.
                productInfo?.let { util.purchase(it) }
            }
        }
        lifecycleScope.launch { productInfo = util.loadProductInfo() }
    }

    private fun updateLoadingState() {
        // Cancels a pending delayed show so a repeated call cannot reveal the button early with
        // stale flags.
        loadJob?.cancel()
        binding?.retryButton?.visibility = View.GONE

        // On a cold start the button only shows up after a short countdown
        if (coldStart) {
            loadJob = lifecycleScope.launch(Dispatchers.Main) {
                // With countdownSeconds at 3 this waits 3 * 1000 = 3000 ms.
                delay(countdownSeconds * 1000L)
                binding?.retryButton?.visibility = View.VISIBLE
            }
        } else {
            binding?.retryButton?.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        val params = NetworkProbe()
        params.register("premium_pv") { bundle ->
            if (premiumType.isNotEmpty()) {
                bundle.putString("premium_type", premiumType)
            }
        }
        params.flushLogs()
    }

    override fun onStop() {
        super.onStop()
        // Zero means no resume since the last stop, so a second onStop logs nothing; the reset
        // below restores that state.
        if (lastResumeTime > 0){
            NetworkProbe().apply {
                register("premium_leave") { bundle ->
                    val du = System.currentTimeMillis() - lastResumeTime
                    // Integer division truncates, so a 4999 ms stay is logged as "4".
                    val duration = (du / 1000L).toString()
                    bundle.putString("duration", duration)
                }
            }.flushLogs()
            lastResumeTime = 0
        }
    }

}
