/*
 * Fills a Bundle for one of three events, chosen by mode, from a key, a value and one Boolean
 * whose field name changes with the mode. The secondary constructor selects mode 2 and stores
 * reason as key and source as value.
 */
package app.ads

import android.os.Bundle
import app.adplace.AdFormat
import app.adplace.AdPlatform
import app.adplace.AdScene
import app.network.NodeStore

/**
 * 多模式 Bundle 构建者。
 *
 * 根据传入的 mode 选择要填入的字段：
 *   mode=0：platform、country、fallback。
 *   mode=1：position、ad_type、has_cache。
 *   mode=2：source、reason、skip_interface、node_cnt。
 */
internal class SourceBundleBuilder(
    private val key: Any,           // platform / scene / reason
    private val value: Any?,         // country / adType / source
    private val skipInterface: Boolean,    // fallback / has_cache / skip_interface
    private val mode: Int
) : (Bundle) -> Unit {

    constructor(source: String, reason: String, skipInterface: Boolean) : this(reason, source, skipInterface, 2)

    override fun invoke(p: Bundle) {
        when (mode) {
            0 -> {
                p.putString("platform", (key as AdPlatform).value)
                p.putString("country", value as String?)
                p.putBoolean("fallback", skipInterface)
            }

            1 -> {
                p.putString("position", (key as AdScene).value)
                p.putString("ad_type", (value as AdFormat).value)
                p.putBoolean("has_cache", skipInterface)
            }

            else -> {
                // Any mode other than 0 and 1 reaches this branch and needs a String key.
                p.putString("source", value as String?)
                p.putString("reason", key as String?)
                p.putBoolean("skip_interface", skipInterface)
                // node_cnt counts the available servers when invoke runs, not when the builder is
                // created.
                p.putInt("node_cnt", NodeStore.getAvailableServers().size)
            }
        }


    }
}
