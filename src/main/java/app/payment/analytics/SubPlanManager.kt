/*
 * Process-wide holder of third-party subscription plan state. Plan and renew configs enter through
 * saveSubPlanConfig and saveRenewConfig, where they are version-checked and persisted under
 * e_2.i() keys. The plan list is then published through plansState. Writes are gated on
 * isThirdPaymentsEnabled or AppPrefs.isNeedThreePay(). Order and plan-source analytics go out
 * through NetworkProbe with the bundler callbacks.
 */
package app.payment.analytics

import app.async.AppPrefs
import app.billing.NetworkProbe
import app.bootstrap.DispatchLambda
import app.work.AppContextHolder
import billing.dto.RemoteConfigDto
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.bean.ProductInfoItem
import com.pack.deeply.words.pages.bean.SubPlanConfig
import app.config.ConfigMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import org.json.JSONObject

object SubPlanManager {

    @Volatile
    private var plans: List<ProductInfoItem> = emptyList()
    val plansState: MutableStateFlow<List<*>> = MutableStateFlow(plans)
    val plansFlow = plansState.asStateFlow()
    private val configDecoder: Json = Json { DispatchLambda(2)(this) }
    private var enabled = true

    /**
     * Replaces the plan list and pushes it to plansState. The enabled value is what
     * getAvailablePlans later reports as the plan source.
     */
    fun updatePlanConfig(config: SubPlanConfig, enabled: Boolean) {
        this.enabled = enabled
        this.plans = config.list
        plansState.value = plans
    }

    /**
     * Any unmapped payType, including 0 and negatives, is reported as tbank.
     */
    fun payMethodName(payType: Int): String {
        return when (payType) {
            1 -> "sberpay"
            2 -> "yoomoney"
            3 -> "crypto"
            else -> "tbank"
        }
    }


    /**
     * Returns the plans only when isNeedThreePay or the third_payments flag is set, and an empty
     * list otherwise. While is_plan_source_reported is unset, each call also logs sub_plan_ru with
     * the current enabled value. It then sets that flag, so the report goes out once.
     */
    fun getAvailablePlans(): List<ProductInfoItem> {
        val available = if (AppPrefs.isNeedThreePay()) {
            plans
        } else if (e_2.i().getBoolean("third_payments", false)) {
            plans
        } else {
            emptyList()
        }

        val source = enabled
        if (!e_2.i().getBoolean("is_plan_source_reported", false)) {
            NetworkProbe().also { logEvent ->
                logEvent.register(
                    key = "sub_plan_ru",
                    block = LocalFlagBundler(source, LocalFlagBundler.KIND_BUNDLE_FLAG)
                )
            }.flushLogs()
            e_2.i().putBoolean("is_plan_source_reported", true)
        }
        return available
    }

    var thirdPaymentsState: String? = null

    /**
     * The country check runs only on the first call. thirdPaymentsState becomes YES when first
     * country, store location or SIM location is RU (ignoring case) and third_payments is set.
     * Later flag changes go unseen while the cache is non-null.
     */
    fun isThirdPaymentsEnabled(): Boolean {
        if (thirdPaymentsState == null) {
            thirdPaymentsState = if (
                (AppPrefs.getFirstCountry().equals("RU", ignoreCase = true) ||
                        AppPrefs.getUserStoreLocation().equals("RU", ignoreCase = true) ||
                        AppPrefs.getUserSimLocation().equals("RU", ignoreCase = true)) &&
                e_2.i().getBoolean("third_payments", false)
            ) "YES" else "NO"
        }
        // isNeedThreePay overrides the cached answer, but the cache is filled first regardless.
        if (AppPrefs.isNeedThreePay()) return true
        return thirdPaymentsState == "YES"
    }

    @Volatile
    var subPlanList: List<Any>? = null

    @Volatile
    var lastUpdate: Long = 0L
    var cachedText: String? = null

    var cacheFlag: Boolean = false
    var pendingOrder: PayEventBean? = null

    /** When the pending order was created (ms); 0 while none is pending. */
    @Volatile
    var orderTimestamp: Long = 0L

    /** The paid order the success page reports (sku, amount paid, pay way). */
    @Volatile
    var detailData: PaidOrderDetail? = null

    /** True once a third-party purchase is paid; open pay screens close on it. */
    val purchaseState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The RU paywall test's variant, read from prefs once per process. */
    var paywallVariant: String? = null

    /**
     * Logs order_create_third for the pending order with the given outcome. An empty base makes
     * the bundler fall back to the current base URL.
     */
    fun reportOrderCreate(
        retryCount: Int,
        result: String,
        code: String,
        msg: String,
        base: String,
        batch: String
    ) {
        val order = pendingOrder ?: return
        val logEvent = NetworkProbe()
        logEvent.register(
            key = "order_create_third",
            block = OrderCreateBundler(
                result,
                code,
                msg,
                order,
                base,
                retryCount,
                batch,
            )
        )
        logEvent.flushLogs()
    }

    /**
     * Takes the digits after the first v in config_version: v12 gives 12 and rev7 gives 7. Blank
     * input, bad JSON, a missing key or no match all give 0.
     */
    private fun parseConfigVersion(json: String): Int {
        if (json.isBlank()) return 0
        val parsed = runCatching {
            JSONObject(json).optString("config_version", "").let { version ->
                Regex("v(\\d+)").find(version)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
            }
        }
        return parsed.getOrDefault(0)
    }

    internal fun decodeConfig(json: String): RemoteConfigDto {
        return configDecoder.decodeFromString(RemoteConfigDto.serializer(), json)
    }

    /**
     * Stores a renew config only when it is allowed, its version is positive, and either nothing
     * is stored or it is newer. For example, with v3 stored, v5 is written and v3 is skipped. A
     * write also clears AppContextHolder.cachedConfig.
     */
    fun saveRenewConfig(configStr: String) {
        if (!isThirdPaymentsEnabled() && !AppPrefs.isNeedThreePay()) return
        val newVersion = parseConfigVersion(configStr)
        if (newVersion <= 0) return

        var localVersionStr = e_2.i().getString("RU_renew", "")
        val localVersion = parseConfigVersion(localVersionStr)
        if (localVersionStr.isNullOrBlank() || newVersion > localVersion) {
            e_2.i().putString("RU_renew", configStr)
            AppContextHolder.cachedConfig = null
        }
    }

    fun saveSubPlanConfig(configStr: String) {
        if (!isThirdPaymentsEnabled() && !AppPrefs.isNeedThreePay()) return

        // A config that fails to decode or map is dropped silently.
        val cfg = runCatching { ConfigMapper.toPlanConfig(decodeConfig(configStr)) }.getOrNull() ?: return
        val currVersion = AppPrefs.getCurrComboConfigVersion()
        // An incoming config whose version equals the current combo version is ignored.
        if (currVersion == cfg.configVersion) return

        val groupName = cfg.groupName
        e_2.i().putString("curr_combo_type", groupName)
        val groupDec = cfg.pageTitle
        e_2.i().putString("curr_combo_group_des", groupDec)
        val configVersion = cfg.configVersion
        e_2.i().putString("curr_combo_config_version", configVersion)
        e_2.i().putString("sub_plan_ru", configStr)
        // Plans are replaced with enabled set to false, which getAvailablePlans then reports as
        // the plan source.
        updatePlanConfig(cfg, false)
    }

    /**
     * Prefixes a fixed symbol and a space to the stored group description, falling back to a
     * built-in Russian default.
     */
    fun getComboTitle(): String {
        return "\uD83D\uDD25 " + e_2.i().getString(
            "curr_combo_group_des",
            "Ваша удачная весенняя распродажа"
        )
    }

}
