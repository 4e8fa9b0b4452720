package app.work

import android.content.Context
import com.bumptech.glide.e_2
import com.pack.deeply.words.app.SoApplication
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
}
