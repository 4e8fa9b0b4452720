/*
 * Lists purchasable products vertically and lets the user buy the chosen one or restore purchases
 * through PremiumViewModel. Tapping an item only stores the product with premiumType in
 * pendingPurchase; the first action button hands that pair to purchase. Products already cached in
 * PremiumStore fill the list at once, otherwise loadProducts runs, and a loading overlay covers
 * the list for at most ten seconds. LanguageManager.premiumEvents emitting true closes the screen,
 * and onResume and onStop report a page view and the visit length to Tracker.
 */
package com.pack.deeply.words.pages2

import adapters.PremiumAdapter
import adapters.SpacingDecoration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import cache.SubscriptionCache
import databinding.PremiumBinding
import dialogs.SettingLanguageDialog
import kotlinx.coroutines.launch
import listeners.PageAdapterListener
import manager.LanguageManager
import premium.PremiumViewModel
import services.PremiumStore
import services.Tracker
import util.ClickUtils

class PremiumActivity : BaseActivity<PremiumBinding>() {

    private val viewModel by viewModels<PremiumViewModel>()
    private lateinit var adapter: PremiumAdapter
    /**
     * Taken from saved state on recreation, otherwise from the premium_type extra, and empty when
     * neither has it.
     */
    private var premiumType: String = ""
    /**
     * Stays null until a list item is tapped, and is then replaced on each tap.
     */
    private var pendingPurchase: Pair<*, *>? = null
    /**
     * Set in onResume and used by onStop to compute the visit duration.
     */
    private var resumeTimeMillis = 0L

    override fun inflateBinding(): PremiumBinding {
        return PremiumBinding.inflate(layoutInflater)
    }

    override fun setupObservers() {
        // Reads adapter, which only setupViews assigns, so setupViews must run first or the
        // lateinit access throws.
        if (PremiumStore.products.isNotEmpty()) {
            // The list was already filled, nothing left to set up.
            if (adapter.items.isNotEmpty()) {
                return
            }
            adapter.setData(PremiumStore.products, SubscriptionCache.items)
            binding?.lottieView?.c()
            binding?.loadingLayout?.visibility = View.GONE
        }
        lifecycleScope.launch {
            // Runs when the cache is empty, and also after cached items were just placed in an
            // empty adapter.
            viewModel.loadProducts()
        }
        val loadingDialog = SettingLanguageDialog(this)
        viewModel.loading.observe(this) {
            // True shows the loading dialog, and any other value dismisses it.
            if (it == true) loadingDialog.show() else loadingDialog.dismiss()
        }
        LanguageManager.collectWithLifecycle(this, LanguageManager.premiumEvents) {
            if (it == true) finish()
        }
    }

    override fun setupViews(savedInstance: Bundle?) {
        premiumType = if (savedInstance != null) {
            savedInstance.getString("type") ?: ""
        } else {
            intent.getStringExtra("premium_type") ?: ""
        }
        binding?.let { it ->
            it.lottieView.let { animationView ->
                it.loadingLayout.visibility = View.VISIBLE
                animationView.setAnimation("refresh.json")
                animationView.setImageAssetsFolder("images/")
                animationView.e()
                animationView.f()
                // Stop the loading animation if the products take too long.
                animationView.postDelayed({
                    // The timeout hides the overlay whether or not products have arrived, but
                    // skips this if the activity is already finishing.
                    if (!isFinishing) {
                        animationView.c()
                        binding?.loadingLayout?.visibility = View.GONE
                    }
                }, 10_000L)
            }
        }
        binding?.let { premiumBinding ->
            ClickUtils.setOnSingleClick(premiumBinding.tvActionFirst) {
                // pendingPurchase is passed as it is, so it is still null if no item was tapped.
                viewModel.purchase(this@PremiumActivity, pendingPurchase)
            }
            ClickUtils.setOnSingleClick(premiumBinding.tvActionThird) {
                viewModel.restore(this@PremiumActivity)
            }
        }
        PremiumStore.listener = PageAdapterListener(this, 1)
        // Starts empty; setupObservers fills it from PremiumStore once the cache has products.
        adapter = PremiumAdapter(mutableListOf())
        adapter.onItemClick = { product ->
            pendingPurchase = Pair(product, premiumType)
        }
        binding?.let { premiumBinding ->
            ClickUtils.setOnSingleClick(premiumBinding.tvTopAction) { finish() }
            ClickUtils.setOnSingleClick(premiumBinding.ivTopAction) { finish() }
            ClickUtils.setOnSingleClick(premiumBinding.tvActionSecond) {
                viewModel.restore(this@PremiumActivity)
            }
        }
        binding?.let { premiumBinding ->
            premiumBinding.recyclerView.adapter = adapter
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding?.let { premiumBinding ->
            premiumBinding.recyclerView.addItemDecoration(SpacingDecoration(mapOf("SPACE_BOTTOM" to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F, resources.displayMetrics).toInt())))
        }
    }

    override fun applyWindowInsets() {
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        Tracker.report(Tracker().apply { addEvent("premium_pv") {
            it.putString("type", premiumType)
        } })
    }

    override fun onStop() {
        super.onStop()
        Tracker.report(Tracker().apply { addEvent("premium_tab_leave") {
            // Measures from the last onResume, so each stop reports only the latest visible
            // stretch.
            it.putLong("duration", System.currentTimeMillis() - resumeTimeMillis)
        } })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the type across recreation so setupViews does not read it from the intent again.
        outState.putString("type", premiumType)
    }

    override fun onDestroy() {
        binding?.lottieView?.c()
        super.onDestroy()
    }
}
