package app.extras

import android.os.Bundle

/** Adds a connection report's extra field, picked by kind (8: the raw stop reason as fail_detail). */
class ReasonExtras(private val value: Any?, private val kind: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("fail_detail", value?.toString() ?: "")
    }
}
