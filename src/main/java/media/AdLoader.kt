package media

import android.os.Bundle

/** Restores an [AdResult] from the Bundle it was saved in. */
interface AdLoader {
    fun fromBundle(bundle: Bundle): AdResult
}
