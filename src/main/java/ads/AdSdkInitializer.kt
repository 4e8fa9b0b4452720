package ads

import app.adinit.AdInit
import app.work.AppContextHolder
import com.google.android.gms.ads.MobileAds

/**
 * 按所选广告 SDK 初始化 CAS 或 AdMob；初始化立即失败时标记 [AdDisplayManager.adLoader] 完成。
 */
internal class AdSdkInitializer {

    suspend fun run() {
        // Registers the app lifecycle tracker while the app starts, before the first screen.
        AdDisplayManager.getState()
        // Ordinal 0 takes the CAS path and 1 takes AdMob; any other ordinal throws out of run.
        when (AdInit.adSource().ordinal) {
            0 -> {
                // Any exception while building or initializing is caught, and adLoader.complete(Unit)
                // still runs, the same as in the AdMob branch.
                runCatching {
                    val builder = R4.k(5)
                    builder.c = "CAS_ID_PLACEHOLDER"
                    (builder.d as HashMap<String, String>).put("FB_dp", "")
                    builder.b = CasInitListener()
                    // 包名与 casId 不一致时启用测试广告
                    builder.a = AppContextHolder.getContext().packageName != "CAS_ID_PLACEHOLDER"
                    builder.e(AppContextHolder.getContext())
                }
                    .onFailure {
                        AdDisplayManager.adLoader.complete(Unit)
                    }
            }
            1 -> {
                // Taken before initialize so the time reported by the completion listener covers
                // the whole SDK start.
                val startTime = System.currentTimeMillis()
                runCatching {
                    MobileAds.initialize(AppContextHolder.getContext(), AdSdkInitListener(startTime))
                }
                    .onFailure {
                        // 初始化立即失败时直接放行，避免广告一直等待
                        AdDisplayManager.adLoader.complete(Unit)
                    }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
