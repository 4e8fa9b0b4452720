/*
 * Starts StartupTask in the caller's scope without waiting for it. When third-party payments or
 * the stored flag is on, it loads the subscription plan config. An encoded cached copy is tried
 * first and a bundled raw resource is the fallback. A config is applied only when it parses and
 * its list is non-empty; the cached path passes false to updatePlanConfig and the raw path passes
 * true. Trial expiry is scheduled every time, whatever happens to the config.
 */
package app.bootstrap

import app.async.AppPrefs
import app.config.ConfigMapper
import app.payment.analytics.SubPlanManager
import app.resources.StringRes
import app.work.AppContextHolder
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.bean.SubPlanConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import subscription.vip.VipTrialManager

internal object SubPlanConfigLoader {
    fun load(externalScope: CoroutineScope) {
        externalScope.launch { StartupTask.run() }
        if (SubPlanManager.isThirdPaymentsEnabled() || AppPrefs.isNeedThreePay()) {
            val appCtx = AppContextHolder.getApplication()
            val cached = e_2.i().e("sub_plan_ru", "")
            // A blank cache gives null, and any decode or mapping error also gives null, so a
            // corrupt cache falls through to the raw resource and does not throw.
            val cachedConfig = runCatching {
                if (cached.isNotBlank()) ConfigMapper.toPlanConfig(SubPlanManager.decodeConfig(cached)) else null
            }.getOrNull() as SubPlanConfig?
            if (cachedConfig != null && cachedConfig.list.isNotEmpty()) {
                SubPlanManager.updatePlanConfig(cachedConfig, false)
            } else {
                // 缓存为空时回退到内置的 raw 配置
                val rawConfig = runCatching {
                    // `use` closes the stream even if reading fails; any failure here leaves the
                    // plan config as it was.
                    val text = appCtx.resources.openRawResource(StringRes.sub_plan_config)
                        .bufferedReader()
                        .use { it.readText() }
                    ConfigMapper.toPlanConfig(SubPlanManager.decodeConfig(text))
                }.getOrNull() as SubPlanConfig?
                if (rawConfig != null && rawConfig.list.isNotEmpty()) {
                    SubPlanManager.updatePlanConfig(rawConfig, true)
                }
            }
        }
        // This runs whether or not any plan config was applied, and whether or not payments are
        // enabled.
        VipTrialManager.scheduleTrialExpiry(externalScope)
    }
}
