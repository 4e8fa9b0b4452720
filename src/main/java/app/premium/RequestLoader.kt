/*
 * Sets the owner's loading flag, runs one EmailCodeSender request on the IO dispatcher, clears the
 * flag, then passes the response to callback.
 */
package app.premium

import app.network.EmailCodeSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestLoader(
    private val owner: EmailCodeViewModel,
    private val query: String,
    private val callback: (Pair<*, *>) -> Any?,
) {
    suspend operator fun invoke() {
        owner.loading.value = true

        val response = withContext(Dispatchers.IO) {
            EmailCodeSender(1, query, "").send()
        }

        // If send throws, loading stays true and callback is not called.
        owner.loading.value = false
        callback(response)
    }
}
