package com.pack.deeply.words.pages.activity

import androidx.lifecycle.lifecycleScope
import app.payment.analytics.SubPlanManager
import com.pack.deeply.words.pages.bean.ProductInfoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subscription.vip.PayWallViewModel

/**
 * The World Cup paywall's plan and purchase: the first plan offered (null while none is), bought
 * like the other paywalls through the pay way chosen in its inline chooser (1 when it has none).
 */
class WorldCupPayWallUtil(private val activity: WorldCupPayWallActivity) {

    private val viewModel by lazy { PayWallViewModel(activity, activity.lifecycleScope) }

    suspend fun loadProductInfo(): ProductInfoItem? = withContext(Dispatchers.IO) {
        SubPlanManager.getAvailablePlans().firstOrNull()
    }

    fun purchase(product: ProductInfoItem) {
        viewModel.startPurchase(product, activity.animator?.mode ?: 1, "worldCup", "worldCup")
    }
}
