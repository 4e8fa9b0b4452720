package contentcompat

import android.content.ClipDescription
import android.net.Uri

/** Content an input method hands an editor: its uri, description and optional link. */
open class BaseContentInfo(
    @JvmField val contentUri: Uri,
    @JvmField val description: ClipDescription,
    @JvmField val linkUri: Uri?,
)
