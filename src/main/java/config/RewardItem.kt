package config

/** One rewarded-time level: [requiredCount] rewarded ads watched earn [minutes] of time. */
class RewardItem(@JvmField val minutes: Int, @JvmField val requiredCount: Int)
