package config

/**
 * The rewarded-time settings the app holds (ads.rewarded: the cooldown between rewards, the daily
 * limit and the levels); null while none were given, and the screen then uses its defaults.
 */
object RewardConfigHolder {
    @Volatile
    private var config: Config? = null

    fun current(): Config? = config

    class Config(@JvmField val ads: Ads?)

    class Ads(@JvmField val rewarded: Rewarded?)

    class Rewarded(@JvmField val cooldownSec: Int, @JvmField val dailyLimit: Int, @JvmField val levels: List<RewardItem>)
}
