// Stand-in for a media library's data request under an obfuscated name (in no served artifact):
// where and which bytes of a resource to read, as AppUtils.createDownloadRequest builds one.
package H0

import android.net.Uri

class i_2(
    @JvmField val uri: Uri,
    @JvmField val uriPositionOffset: Long,
    @JvmField val httpMethod: Int,
    @JvmField val httpBody: ByteArray?,
    @JvmField val httpRequestHeaders: Map<String, String>,
    @JvmField val position: Long,
    @JvmField val length: Long,
    @JvmField val key: String?,
    @JvmField val flags: Int,
)
