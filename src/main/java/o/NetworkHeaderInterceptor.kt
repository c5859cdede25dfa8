package o

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The network-level interceptor of the app client (HeadersInterceptor sets the request headers at
 * the application level). No header is known to be set on the wire only, so requests pass unchanged.
 */
class NetworkHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
