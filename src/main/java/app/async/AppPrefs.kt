package app.async

import ad.config.RemoteAdConfigStore
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.util.TypedValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.events.NotificationChannels
import app.payment.analytics.SubPlanManager
import app.ui.ViewBindingFragment
import com.bumptech.glide.e_2
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.base.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import language.Language
import okhttp3.internal.connection.RealCall
import prefs.PrefsReader
import java.util.Locale

/**
 * App-wide state and the preferences behind it: stored values under their keys, the flows that
 * screens collect, and helpers that build premium intents and collect flows.
 */
object AppPrefs {

lateinit var application: SoApplication
var initialized = false

val textFlow = MutableStateFlow("")

val groupedStateFlow = MutableStateFlow("off" to emptyList<com.pack.deeply.words.pages.bean.Server>())
val isSharedFlagOne = MutableStateFlow(false)
// A signal, not a state: a screen closes when it is sent, not on its start value.
val isSharedFlagTwo = MutableSharedFlow<Boolean>()

// Null until the first job is started; callers check isActive before starting another.
var primaryScope: Job? = null
var secondaryScope: Job? = null

/**
 * Seeded from prefs once, when AppPrefs is first loaded; setUserLogin keeps it in step with the
 * stored value afterwards.
 */
val isLoginFlow = MutableStateFlow(e_2.i().b("user_is_login", false))

val dnsSwitchFlow = MutableStateFlow(0)

val sharedFlagFlow = MutableStateFlow(false)

// 应用支持的语言列表：显示名、Locale、中文名
val languages = mutableListOf(
    Language("English", Locale.forLanguageTag("en"), "\u82f1\u8bed"),
    Language("\u0627\u0644\u0639\u0631\u0628\u064a\u0629", Locale.forLanguageTag("ar-MA"), "\u963f\u62c9\u4f2f\u8bed"),
    Language("Deutsch", Locale.forLanguageTag("de-DE"), "\u5fb7\u8bed"),
    Language("Espa\u00f1ol", Locale.forLanguageTag("es-ES"), "\u897f\u73ed\u7259\u8bed"),
    Language("Fran\u00e7ais", Locale.forLanguageTag("fr-FR"), "\u6cd5\u8bed"),
    Language("\u0939\u093f\u0902\u0926\u0940", Locale.forLanguageTag("hi-IN"), "\u5370\u5730\u8bed"),
    Language("Bahasa Indonesia", Locale.forLanguageTag("id-ID"), "\u5370\u5c3c\u8bed"),
    Language("Italiano", Locale.forLanguageTag("it-IT"), "\u610f\u5927\u5229\u8bed"),
    Language("\u65e5\u672c\u8a9e", Locale.forLanguageTag("ja-JP"), "\u65e5\u672c\u8bed"),
    Language("\ud55c\uad6d\uc5b4", Locale.forLanguageTag("ko-KR"), "\u97e9\u8bed"),
    Language("Nederlands", Locale.forLanguageTag("nl-NL"), "\u8377\u5170\u8bed"),
    Language("Polski", Locale.forLanguageTag("pl-PL"), "\u6ce2\u5170\u8bed"),
    Language("Portugu\u00eas", Locale.forLanguageTag("pt-PT"), "\u8461\u8404\u7259\u8bed"),
    Language("Rom\u00e2n\u0103", Locale.forLanguageTag("ro-RO"), "\u7f57\u9a6c\u5c3c\u4e9a\u8bed"),
    Language("\u0420\u0443\u0441\u0441\u043a\u0438\u0439", Locale.forLanguageTag("ru-RU"), "\u4fc4\u8bed"),
    Language("Svenska", Locale.forLanguageTag("sv-SE"), "\u745e\u5178\u8bed"),
    Language("\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22", Locale.forLanguageTag("th-TH"), "\u6cf0\u8bed"),
    Language("T\u00fcrk dili", Locale.forLanguageTag("tr-TR"), "\u571f\u8033\u5176\u8bed"),
    Language("\u7e41\u9ad4\u4e2d\u6587", Locale.forLanguageTag("zh-TW"), "\u4e2d\u6587")
)

/**
 * 获取当前组合配置版本号。
 */
fun getCurrComboConfigVersion(): String {
    return e_2.i().e("curr_combo_config_version", "")
}

/**
 * 获取用户语言。
 */
fun getUserLanguage(): String = e_2.i().e("user_language", "")


/**
 * 获取应用主题类型。
 */
fun getAppThemeType(): String = e_2.i().e("app_theme_type", "System")



/**
 * 获取首个国家/地区标识。
 */
fun getFirstCountry(): String {
    // The getter and setter must use the same key, including the suffix, or saved values are never
    // read back.
    return e_2.i().e("first_country_223", "")
}

/**
 * 保存首个国家/地区标识。
 */
@JvmStatic
fun setFirstCountry(country: String) {
    e_2.i().i("first_country_223", country)
}

/**
 * 获取传输协议开关状态（整数型）。
 */
fun getTransportSwitch(): Int {
    return e_2.i().c("transport_switch", 0).toInt()
}

/**
 * 获取协议开关状态。
 */
fun getProtocolSwitch(): String = e_2.i().e("protocol_switch", "auto")

/**
 * 获取协议开关状态（带版本号）。
 */
fun getProtocolSwitch230(): String = e_2.i().e("protocol_switch_230", "Auto")

/**
 * 获取防护开关状态。
 */
fun getProtectSwitch(): String = e_2.i().e("protect_switch_237", "Off")

/**
 * 获取 DNS 切换状态。
 */
fun getDnsSwitch(): Int = e_2.i().c("dns_switch", 0).toInt()

/**
 * 保存 DNS 切换状态。
 */
fun setDnsSwitch(switch: Int) {
    e_2.i().g("dns_switch", switch)
}

/**
 * 保存 user_curr_connect_state 状态。
 */
fun setCurrConnectState(state: Boolean) {
    e_2.i().f("user_curr_connect_state", state)
}

/**
 * 保存用户是否已登录，并同步更新登录状态流。
 */
fun setUserLogin(isLogin: Boolean) {
    // Prefs are written before the flow changes, so a collector that reads user_is_login from
    // prefs sees the new value.
    e_2.i().f("user_is_login", isLogin)
    isLoginFlow.value = isLogin
}

    /**
     * 获取用户信息字符串。
     */
    fun getUserInfo(): String = e_2.i().e("user_info", "")

    /**
     * 保存用户信息字符串。
     */
    fun setUserInfo(info: String) {
        e_2.i().i("user_info", info)
    }


    /**
     * 获取用户ID。
     */
fun getUserId(): String = e_2.i().e("user_id", "")


/**
 * 用户是否使用广告拦截（user_use_adblock）。
 */
fun isUserUseAdblock(): Boolean {
    return e_2.i().b("user_use_adblock", false)
}

/**
 * 读取 HTTP 域名（http_domain）。
 */
fun getHttpDomain(): String {
    return e_2.i().e("http_domain", "")
}

/**
 * 是否需要第三方支付（is_need_3_pay）。
 */
fun isNeedThreePay(): Boolean {
    return e_2.i().b("is_need_3_pay", false)
}

fun saveNeedThreePay(need: Boolean) {
    e_2.i().f("is_need_3_pay", need)
}


/**
 * 获取 NTP 时间（ntp_time）。
 */
fun getNtpTime(): Long {
    // When nothing is stored, 0 is returned, the same as a stored value of 0.
    return PrefsReader.readLong(0L, e_2.i(), "ntp_time")
}

/**
 * 获取 NTP 时间偏移（ms）。
 */
@JvmStatic
fun getNtpOffsetMs(): Long {
    return PrefsReader.readLong(0L, e_2.i(), "ntp_offset_ms")
}


/**
 * Help 页面展示时间（show_help）。
 */
fun getShowHelpTime(): Long {
    return PrefsReader.readLong(0L, e_2.i(), "show_help")
}

    fun getAppLanguage() = e_2.i().e("app_language", "en")

    fun getUserToken(): String {
        return e_2.i().e("user_token", "")
    }

    fun setUserToken(token: String) {
        e_2.i().j("user_token", token)
    }

// 对应 user_store_location
fun getUserStoreLocation(): String = e_2.i().e("user_store_location", "")

@JvmStatic
fun setUserStoreLocation(value: String?) {
    e_2.i().i("user_store_location", value)
}

// 对应 user_sim_location
fun getUserSimLocation(): String = e_2.i().e("user_sim_location", "")

@JvmStatic
fun setUserSimLocation(value: String?) {
    e_2.i().i("user_sim_location", value)
}

// 对应 last_country
@JvmStatic
fun setLastCountry(country: String) {
    e_2.i().i("last_country", country)
}

/** The stored country that setLastCountry writes; empty while none is set. */
fun countryCode(): String = e_2.i().e("last_country", "")

/** The country of the mobile network the device is on, upper case; empty without one. */
fun networkCountryCode(): String = runCatching {
    (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso.uppercase(Locale.ROOT)
}.getOrDefault("")

/** Whether the connect in progress was started by the user's tap. */
var isClickConnect = false

/**
 * 创建付费页面 Intent。
 *
 * @param context 上下文
 * @param type 付费入口 Key
 * @return 配置好 type 参数的 Intent
 */
fun createPremiumIntent(context: Context, type: String): android.content.Intent {
    // 如果需要第三方支付，使用 PremiumActivity2
    val actClass = if (SubPlanManager.isThirdPaymentsEnabled()) {
        com.pack.deeply.words.pages.activity.PremiumActivity2::class.java
    } else {
        com.pack.deeply.words.pages.activity.PremiumActivity::class.java
    }
    return android.content.Intent(context, actClass).apply {
        putExtra("premium_type", type)
    }
}

/**
 * 根据第三方支付开关和远程配置决定使用哪个付费页面。
 *
 * 逻辑：
 * 1. 如果需要第三方支付，使用 PremiumActivity2
 * 2. 如果配置中 sku.freeTrialEnabled=true，使用 PremiumSimpleActivity
 * 3. 否则使用 PremiumActivity
 *
 * @param context 上下文
 * @param type 付费入口 Key
 * @param isHomePremium 是否从首页进入
 * @return 配置好 type 参数的 Intent
 */
@JvmStatic
fun createPremiumIntentByConfig(context: Context, type: String, isHomePremium: Boolean): android.content.Intent {
    // 1. 如果需要第三方支付，使用 PremiumActivity2
    val actClass = if (SubPlanManager.isThirdPaymentsEnabled()) {
         com.pack.deeply.words.pages.activity.PremiumActivity2::class.java
    } else {
        // 2. 检查 sku.freeTrialEnabled
        val currConfig = RemoteAdConfigStore.currentGroup()
        // A missing config group, sku or flag counts as no free trial and falls through to
        // PremiumActivity.
        val isShowFreeTrial = currConfig?.sku?.freeTrialEnabled ?: false
        if (isShowFreeTrial) {
            // 3. 显示 PremiumSimpleActivity（免费试用）
             com.pack.deeply.words.pages.activity.PremiumSimpleActivity::class.java
        } else {
            // 4. 默认 PremiumActivity
             com.pack.deeply.words.pages.activity.PremiumActivity::class.java
        }
    }
    // The extra keys match the other premium builders, so every page choice receives the same
    // keys.
    return android.content.Intent(context, actClass).apply {
        putExtra("premium_type", type)
        putExtra("is_home_premium", isHomePremium)
    }
}

/**
 * 创建付费页面 Intent（简化版）。
 *
 * @param context 上下文
 * @param type 付费入口 Key
 * @param isHomePremium 是否从首页进入
 * @return 配置好 type 参数的 Intent
 */
@JvmStatic
fun createPremiumSimpleIntent(context: Context, type: String, isHomePremium: Boolean): android.content.Intent {
    // 如果需要第三方支付，使用 PremiumActivity2
    val actClass = if (SubPlanManager.isThirdPaymentsEnabled()) {
        com.pack.deeply.words.pages.activity.PremiumActivity2::class.java
    } else {
        com.pack.deeply.words.pages.activity.PremiumSimpleActivity::class.java
    }
    return android.content.Intent(context, actClass).apply {
        putExtra("premium_type", type)
        putExtra("is_home_premium", isHomePremium)
    }
}

/** 付费状态 */
val payStatus get() = e_2.i().e("pay_status", "")

/**
 * 当前选中的路由模式
 */
val routingMode get() = e_2.i().e("use_routing_mode", "smart")
/**
 * The default of -1 separates a value that was never stored from a stored time of 0.
 */
val freePremiumHubTime: Long
    get() = PrefsReader.readLong(-1L, e_2.i(), "free_premium_hub_time")

val currComboType: String
    get() = e_2.i().e("curr_combo_type", "A")

fun vibrate(context: SoApplication){
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // Devices without a vibrator get neither feedback nor an error.
    if (vibrator.hasVibrator()) {
        // VibrationEffect only exists from API 26, so older devices get a plain duration in
        // milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(NotificationChannels.createVibrationEffect())
        } else {
            // 旧版本设备使用时长参数（毫秒）
            vibrator.vibrate(50)
        }
    }
}



// 扩展函数：将 RealCall 的异步回调封装为挂起函数，入队失败时取消协程
suspend fun awaitCall(call: RealCall): Any? =
    suspendCancellableCoroutine { continuation ->
        val callback = ResponseCallback2(continuation, 0)
        // If enqueue throws, the callback never fires, so the continuation is cancelled to stop
        // the caller suspending forever; the caller then sees a cancellation rather than the
        // thrown error.
        try {
            call.enqueue(callback)
        } catch (e: Throwable) {
            continuation.cancel()
        }
    }

fun <T> collectInViewLifecycle(
    fragment: ViewBindingFragment<*>,
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collect: (T) -> Unit
) {
    // The view lifecycle is used because the view can be destroyed and recreated while the
    // fragment lives; repeatOnLifecycle stops collection below the given state and restarts it
    // from scratch each time the state is reached again.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
            flow.collect { collect(it) }
        }
    }
}

fun <T> collectInFragment(fragment: ViewBindingFragment<*>, flow: SharedFlow<T>, collect: (T) -> Unit) {
    collectInViewLifecycle(fragment, flow, Lifecycle.State.STARTED, collect)
}

fun <T> collectInActivity(activity: BaseActivity<*>, flow: SharedFlow<T>, collect: (T) -> Unit) {
    // Unlike the fragment helper, collection continues while the activity is stopped and ends only
    // when lifecycleScope is cancelled.
    activity.lifecycleScope.launch {
        flow.collect { collect(it) }
    }
}


/**
 * Converts 6dp to pixels and truncates. For example, a density of 2.75 gives 16.5, which becomes
 * 16.
 */
fun dp6ToPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics
).toInt()
}
