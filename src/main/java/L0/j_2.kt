/*
 * Forwards to the platform ContentInfo.Builder: k makes a builder from a clip and its source, then
 * x, y and z set its flags, link URI and extras.
 */
package L0

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/** Platform content-info builder calls (API 31 and above). */
object j_2 {
    @JvmStatic
    fun k(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    @JvmStatic
    fun x(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun y(builder: ContentInfo.Builder, uri: Uri?) {
        // The uri is handed to the builder as given, null included.
        builder.setLinkUri(uri)
    }

    @JvmStatic
    fun z(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
