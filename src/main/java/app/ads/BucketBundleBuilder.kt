package app.ads

import android.os.Bundle

/**
 * 多模式  bucket Bundle 构建者（让带 bucket 的多个事件把字段写到 Bundle）。
 *   mode=0:
 *    putBoolean("should", shouldShow)
 *     putString("type", bucketId)
 *   mode=1：putString("bucket_id", bucketId)，bucket_type 为 shouldShow ? "vip" : "normal"
 */
internal class BucketBundleBuilder private constructor(
    private val bucketId: String,          //  type / bucket_id
    private val shouldShow: Boolean,       //  should / vip
    private val mode: Int
) : (Bundle) -> Unit {

    /**
     * Argument order picks the mode: (String, Boolean) gives mode 1 and (Boolean, String) gives
     * mode 0.
     */
    constructor(bucketId: String, vip: Boolean) : this(bucketId, vip, 1)

    constructor(shouldShow: Boolean, type: String) : this(type, shouldShow, 0)

    override fun invoke(p: Bundle) {
        if (mode == 0) {
            p.putBoolean("should", shouldShow)
            p.putString("type", bucketId)
        } else {
            p.putString("bucket_id", bucketId)
            // vip true is reported as "vip", false as "normal".
            p.putString("bucket_type", if (shouldShow) "vip" else "normal")
        }
    }
}
