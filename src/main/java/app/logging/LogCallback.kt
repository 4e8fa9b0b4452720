package app.logging

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/** Where an HTTP client's logging interceptor writes; [kind] names the client in the tag. */
class LogCallback(private val kind: Int) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("http-$kind", message)
    }
}
