package E0

import android.net.Uri
import java.net.URI

/** A media library's argument checks and URI helpers. */
object b_2 {
    /** Throws IllegalArgumentException when [expression] is false. */
    @JvmStatic
    fun d(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    /** [reference] unchanged when it is not null; otherwise IllegalStateException with [message]. */
    @JvmStatic
    fun <T> l(reference: T?, message: Any): T = reference ?: throw IllegalStateException(message.toString())

    /** [referenceUri] resolved against [baseUri]: ("http://a/b/c", "d") gives "http://a/b/d". */
    @JvmStatic
    fun y(baseUri: String?, referenceUri: String?): Uri {
        val base = baseUri ?: ""
        val reference = referenceUri ?: ""
        return Uri.parse(if (base.isEmpty()) reference else URI(base).resolve(reference).toString())
    }
}
