/*
 * Turns one ad analytics event into Bundle fields. Which mode is used depends on the public
 * constructor: the scene constructor selects mode 0 and the format constructor selects mode 1. The
 * four generic fields hold different data in each mode, and invoke casts them back, so a key of
 * the wrong enum type throws ClassCastException.
 */
package app.ads

import android.os.Bundle
import app.adplace.AdFormat
import app.adplace.AdScene

/**
 * 根据传入的 mode 把不同的字段写到 Bundle：
 *   mode=0：按 scene 埋点。
 *   mode=1：按 adFormat 埋点。
 */
internal class AdEventBundleBuilder private constructor(
    private val mode: Int,
    private val key: Enum<*>,  // scene  adFormat
    private val value: String,  // type    adId
    private val flag: Boolean,  // should  auto
    private val params: Any?,  // extras  adSource
    private val stringExtras: Any? // stringExtras  time
) : (Bundle) -> Unit {

    constructor(adFormat: AdFormat, adId: String, adSource: String, time: String?, auto: Boolean) :
        this(1, adFormat, adId, auto, adSource, time)

    constructor(
        scene: AdScene,
        should: Boolean,
        type: String,
        extras: Map<String, Boolean>,
        stringExtras: Map<String, String?>
    ) : this(0, scene, type, should, extras, stringExtras)

    override fun invoke(b: Bundle) {
        if (mode == 0) {
            val scene = key as AdScene
            b.putString("position", scene.value)
            b.putBoolean("should", flag)
            b.putString("type", value)
            b.putString("can", "")
            // Extras are written after the fixed fields, so an extras key such as type or should
            // replaces the value put above.
            @Suppress("UNCHECKED_CAST")
            (params as Map<String, Boolean>).forEach { (k, v) -> b.putBoolean(k, v) }
            @Suppress("UNCHECKED_CAST")
            (stringExtras as Map<String, String?>).forEach { (k, v) -> b.putString(k, v) }
        } else {
            b.putString("ad_type", (key as AdFormat).value)
            b.putString("ad_id", value)
            b.putString("ad_source", AdEventLogger.lastSegment(params as String))
            // time may be null, in which case putString stores null under the key.
            b.putString("time", stringExtras as String?)
            b.putBoolean("auto", flag)
        }
    }
}
