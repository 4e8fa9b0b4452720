/*
 * Shows a dark-themed premium offer screen. It reads launch flags from the intent, fills a list of
 * offers from AdGate products, and hands taps to PremiumViewModel to buy or restore. Leaving goes
 * through goToMain, which opens MainActivity only on a cold start and then finishes. A purchase
 * Success state, an AdGate callback reporting premium, or a matching activity result closes the
 * screen. coldStart and premiumType are set in onCreate and again in onNewIntent, and they drive
 * the close-button timing, the navigation, and the events sent on resume and stop.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import app.billing.NetworkProbe
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.review.SpacingItemDecoration
import com.bumptech.glide.c_2
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseActivity
import viewmodel.PremiumViewModel
import utils.AppUtils
import core.AdGate
import adapter.OfferAdapter
import bindings.WorldCupPremiumBinding
import viewbase.BaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WorldCupPremiumActivity : BaseActivity<WorldCupPremiumBinding>() {

    private fun formatPeriod(period: String?): String {
        val regex = Regex("^P(\\d+)([DWMY])$")
        val match = regex.find(period ?: "")
        val value = match?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 1
        return when (match?.groupValues?.getOrNull(2)) {
            "D" -> if (value == 1) getString(R.string.day) else getString(R.string.days, value.toString())
            "W" -> if (value == 1) getString(R.string.week) else getString(R.string.weeks, value.toString())
            "M" -> if (value == 1) getString(R.string.month) else getString(R.string.months, value.toString())
            "Y" -> if (value == 1) getString(R.string.year) else getString(R.string.years, value.toString())
            else -> getString(R.string.month)
        }
    }

    companion object {
        const val defaultStatus = 0

    }

    /**
     * Starts true but is overwritten from the cold_start extra, which defaults to false, before it
     * is used. A missing extra therefore means not a cold start.
     */
    private var coldStart = true
    private val closeDelaySeconds = 3
    /**
     * Set on each resume and reset to 0 after the leave event, so onStop logs premium_leave at
     * most once per resume.
     */
    private var resumeTime = 0L
    private lateinit var gpAdapter: OfferAdapter
    private val viewModel: PremiumViewModel by viewModels()
    private var priceInfo: Pair<String, String>? = null
    /**
     * Holds the pending delayed reveal of the close button so a later refreshOffers can cancel it.
     */
    private var loadJob: Job? = null

    private var premiumType: String = ""
    /**
     * Kept so onDestroy can clear AdGate's shared callback only while it still points at this
     * instance.
     */
    private var premiumListener: AdGate.PremiumCallback? = null
    private var hasShownOffer = false


    override fun createBinding(): BaseBinding = WorldCupPremiumBinding.inflate(layoutInflater)

    override fun initObservers() {
        AppUtils.observe(this, AppUtils.purchaseState, ::onStateChanged)
    }

    /**
     * Only resets the close button. It hides the button, then shows it after closeDelaySeconds (3
     * × 1000 = 3000 ms) on a cold start, or at once otherwise. Cancelling the old job first stops
     * a timer from an earlier intent from showing the button early.
     */
    private fun refreshOffers() {
        loadJob?.cancel()
        binding?.closeView?.visibility = View.GONE
        if (coldStart) {
            // On a cold start the close button appears only after a delay
            loadJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(closeDelaySeconds * 1000L)
                binding?.closeView?.visibility = View.VISIBLE
            }
        } else {
            binding?.closeView?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Flags are read before super.onCreate, so they are already set when it runs.
        coldStart = intent.getBooleanExtra("cold_start", false)
        premiumType = intent.getStringExtra("premium_type") ?: ""
        if (c_2.O().getBoolean("app_is_first_open_02", true)) {
            c_2.O().putBoolean("app_is_first_open_02", false)
        }
        super.onCreate(bundle);
        window.statusBarColor = Color.parseColor("#101010")
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }

    override fun initState(bundle: Bundle?) {
        refreshOffers()
        binding?.closeView?.onClick { goToMain() }

        binding?.apply {
            discountBadge.visibility = View.GONE

            // Any language code containing "ru" picks the Russian header text and sizes; every
            // other language gets the English ones.
            val lang = AppUtils.language().lowercase()
            val isRu = lang.contains("ru")

            headerView.setHeader(
                label = if (isRu) "ЧЕМПИОНАТ МИРА" else "World Cup",
                title = if (isRu) "СУПЕРЦЕНА" else "Special Offer",
                labelSize = if (isRu) 32f else 45f,
                titleSize = if (isRu) 36f else 35f
            )

            termsTv.onClick { ActivityJumpUtil.openTerms(this@WorldCupPremiumActivity) }
            privacyTv.onClick { ActivityJumpUtil.openPrivacy(this@WorldCupPremiumActivity) }
            restoreTv.onClick { viewModel.restore() }

            gpAdapter = OfferAdapter(ArrayList()).apply {
                onItemClick = { offer, _ ->
                    viewModel.buy(offer, this@WorldCupPremiumActivity)
                }
            }

            val spacing = SpacingItemDecoration()
            offersRv.addItemDecoration(spacing)
            offersRv.layoutManager = LinearLayoutManager(this@WorldCupPremiumActivity)
            offersRv.adapter = gpAdapter

            premiumContinue.onClick { goToMain() }
        }
        // False reports are ignored. A true status finishes the screen directly, without the
        // MainActivity start that goToMain does on a cold start.
        premiumListener = AdGate.PremiumCallback { hasPremium ->
            if (!hasPremium) return@PremiumCallback

            finish()
        }

        AdGate.premiumCallback = premiumListener
        // If products are already loaded, the list is filled at once. The coroutine fills it again
        // after warmUp and syncWithServer, which covers products that arrive only then. An empty
        // product list leaves the adapter untouched.
        val cachedOffers = c_2.Q(true)
        if (AdGate.products.isNotEmpty()) {
            gpAdapter.update(AdGate.products, cachedOffers)
        }
        lifecycleScope.launch {
            viewModel.warmUp()
            viewModel.syncWithServer()
            if (AdGate.products.isNotEmpty()) {
                gpAdapter.update(AdGate.products, cachedOffers)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Another screen may have replaced the shared callback since; clearing only a matching one
        // leaves theirs in place.
        if (AdGate.premiumCallback == premiumListener) {
            AdGate.premiumCallback = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A reused instance takes its flags from the new intent and restarts the close-button
        // timing.
        coldStart = intent.getBooleanExtra("cold_start", false)
        premiumType = intent.getStringExtra("premium_type") ?: ""
        refreshOffers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only this exact request and result pair leaves the screen; any other result is ignored.
        if (requestCode == 100 && resultCode == 101) {
            goToMain()
        }
    }

    private fun onStateChanged(state: AppUtils.PurchaseState) {
        if (state is AppUtils.PurchaseState.Success) {
            goToMain()
        }
    }

    private fun goToMain() {
        // MainActivity is started only for a cold start; otherwise the screen just finishes.
        if (coldStart) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // A new probe is built per event. The premium_type extra, empty when none was passed, is
        // attached to premium_pv and flushed at once.
        NetworkProbe().apply {
            register("premium_pv") { it.putString("premium_type", premiumType) }
        }.flushLogs()
    }

    override fun onStop() {
        super.onStop()
        // A stop with no resume since the last leave event logs nothing.
        if (resumeTime > 0) {
            NetworkProbe().apply {
                register("premium_leave") { it.putString("premium_type", premiumType) }
            }.flushLogs()
            resumeTime = 0L
        }
    }
}
