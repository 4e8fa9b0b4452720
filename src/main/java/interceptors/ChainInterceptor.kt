package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** First interceptor of the report client: hands each request on down the chain. */
class ChainInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
