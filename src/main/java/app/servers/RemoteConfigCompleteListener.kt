package app.servers

import ad.config.RemoteAdConfigStore
import app.payment.analytics.SubPlanManager
import com.bumptech.glide.e_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.pack.deeply.words.app.SoApplication

/**
 * Told when the start-up remote config fetch ([kind] 3, from RemoteConfigSetup) ends. After a
 * successful fetch, the third-payments flag and the plan and renewal configs that the config
 * carries are stored where SubPlanManager reads them, the redeem switch where the mine tab reads
 * it, the one-hour trial switch where VipTrialManager reads it, and the ad and pay config where
 * RemoteAdConfigStore keeps it; a failed fetch, or a value the config lacks, leaves what is stored.
 */
class RemoteConfigCompleteListener(private val application: SoApplication, private val kind: Int) :
    OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        if (kind != 3 || !task.isSuccessful) return
        val config = application.remoteConfig
        for (switch in listOf("third_payments", "redeem_switch", "ru_vip_trail")) {
            if (config.getString(switch).isNotBlank()) e_2.i().putBoolean(switch, config.getBoolean(switch))
        }
        config.getString("sub_plan_ru").takeIf { it.isNotBlank() }?.let { SubPlanManager.saveSubPlanConfig(it) }
        config.getString("RU_renew").takeIf { it.isNotBlank() }?.let { SubPlanManager.saveRenewConfig(it) }
        RemoteAdConfigStore.saveConfig(application, config.getString("remote_ad_config"))
    }
}
