package app.work

import android.content.Context
import com.bumptech.glide.e_2
import com.pack.deeply.words.app.SoApplication
import app.billing.ThirdPayHistoryOrder
import org.json.JSONObject

/**
 * The application and its context for code that has neither at hand, plus the parsed "RU_renew"
 * upgrade config that SubPlanManager stores and drops from this cache when a newer one arrives.
 */
object AppContextHolder {
    @JvmStatic
    fun getApplication(): SoApplication = SoApplication.instance

    @JvmStatic
    fun getContext(): Context = SoApplication.instance

    @JvmStatic
    var cachedConfig: JSONObject? = null

    /** The stored upgrade config, or null when none is stored or it does not parse. */
    @JvmStatic
    fun loadConfig(): JSONObject? =
        runCatching { JSONObject(e_2.i().e("RU_renew", "")) }.getOrNull()

    /** The user's A/B group, whose entry the upgrade config's group_configs is keyed by. */
    @JvmStatic
    fun getGroupKey(): String = e_2.i().e("curr_combo_type", "A")

    /**
     * The tag the transport runtime's Logging logs under: "TRuntime." and the given tag, cut to
     * the 23 characters Log.isLoggable allows below API 26.
     */
    @JvmStatic
    fun logTag(tag: String): String =
        "TRuntime.$tag".let { if (android.os.Build.VERSION.SDK_INT < 26 && it.length > 23) it.substring(0, 23) else it }

    /** dp in pixels on the application's display, rounded to the nearest pixel. */
    @JvmStatic
    fun toPx(dp: Int): Int = listDividerHeight(getContext(), dp)

    /** The gap between the pay lists' rows, in dp. */
    @JvmStatic
    fun defaultSpacing(): Int = 10

    /** The gap between the pay wall's plan rows, in dp. */
    @JvmStatic
    fun dividerSize(): Int = 10

    /** The pay lists' row gap in pixels on context's display. */
    @JvmStatic
    fun listDividerHeight(context: Context, dp: Int = defaultSpacing()): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * The plan of the user's newest third-party order (the one that runs longest), by its product
     * id; NONE without an order.
     */
    @JvmStatic
    fun getUserPlanType(history: List<Any>): UserPlanType {
        val order = history.filterIsInstance<ThirdPayHistoryOrder>().maxByOrNull { it.expireTs }
            ?: return UserPlanType.NONE
        val id = order.productId.lowercase()
        return when {
            "week" in id -> UserPlanType.WEEKLY
            "month" in id -> UserPlanType.MONTHLY
            "year" in id -> UserPlanType.YEARLY
            else -> UserPlanType.OTHER
        }
    }

    /** Launch figures the "reach_home" event reports; the launch screen sets them as it hands over. */
    @JvmStatic
    var isFirstOpen: Boolean = false

    @JvmStatic
    var splashMs: Long = 0L

    @JvmStatic
    var adShown: Boolean = false

    @JvmStatic
    var paywallShown: String = ""
}
