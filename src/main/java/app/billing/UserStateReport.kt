/*
 * Builds one JSON snapshot of the user's country, VIP, trial, connection and settings state from
 * stored preferences, NodeStore buckets and device ABIs. run nests that snapshot under ally, next
 * to a fixed randy entry, and sends it through the given EventSink as a one-element event array.
 */
package app.billing

import ad.config.CountryGroups
import android.os.Build
import app.async.AppPrefs
import app.network.NodeStore
import com.bumptech.glide.e_2
import org.json.JSONObject
import prefs.PrefsReader

class UserStateReport(private val uploader: EventSink) {

    suspend fun run() {
        val data = JSONObject()
            .put("ip_state", AppPrefs.getFirstCountry())
            .put("user_state", AppPrefs.getFirstCountry())
            .put("vip", PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > System.currentTimeMillis() + AppPrefs.getNtpOffsetMs())
            .put("paid_vip",
                PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > System.currentTimeMillis() + AppPrefs.getNtpOffsetMs() &&
                        AppPrefs.payStatus != "8" &&
                        e_2.i().getString("vip_source", "") != "ru_one_hour_trial"
            )
            .put("trail_vip", e_2.i().getBoolean("ru_trial_vip_granted", false))
            .put("fir_contime", e_2.i().getString("user_first_connect_time", ""))
            .put("byeapi", e_2.i().getBoolean("Byeapi", true))
            .put("is_connected", e_2.i().getBoolean("user_is_connected", false))
            .put("is_net", e_2.i().getBoolean("user_is_net", false))
            .put("adblocker", AppPrefs.isUserUseAdblock())
            .put("killswitch", e_2.i().getBoolean("user_use_kill_switch", false))
            .put("campaign1", e_2.i().getString("user_campaign", ""))
            .put("sb", e_2.i().getString("sb_config_switch_last", "b"))
            .put("type", CountryGroups.resolveCountryGroup(AppPrefs.getFirstCountry()).lowercase())
            .put("sb_ad", e_2.i().getString("sb_ad", "0011"))
            .put("oapk", "gw")
            .put("cpu_type", Build.SUPPORTED_ABIS.joinToString(","))
            .put("is_log", e_2.i().getBoolean("user_is_login", false))
            .put("device_count", e_2.i().getInt("user_city_devices_count", 0))
            .put("ip_city", e_2.i().getString("user_city_location", ""))
            .put("free_bucket_id", NodeStore.getFreeBucket())
            .put("vip_bucket_id", NodeStore.getVipBucket())

        // When no combo type is set, AB_group is left out entirely instead of being sent empty.
        if (AppPrefs.currComboType.isNotEmpty()) {
            data.put("AB_group", AppPrefs.currComboType)
        }

        uploader.sendEvents(arrayOf(JSONObject().put("randy", "ally").put("ally", data)))
    }
}
