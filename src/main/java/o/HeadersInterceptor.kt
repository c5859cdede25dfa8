/*
 * Rewrites each outgoing OkHttp request. Accept and Content-Type are set to JSON only when the
 * caller left them unset. User-Agent is always set, replacing any value already present.
 */
package o

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds required headers to outgoing requests
 */
class HeadersInterceptor : Interceptor {

    private val acceptHeader = "Accept"
    private val contentTypeHeader = "Content-Type"
    private val jsonContentType = "application/json"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Building new request
        val requestBuilder = request.newBuilder()

        // Adding Accept header
        if (request.header(acceptHeader) == null) {
            requestBuilder.header(acceptHeader, jsonContentType)
        }

        // Adding Content-Type header
        if (request.header(contentTypeHeader) == null) {
            requestBuilder.header(contentTypeHeader, jsonContentType)
        }

        // The environment is looked up on every request, so the User-Agent is read per call and
        // not fixed when the interceptor is built.
        val environment = AppEnvironment.Provider.current()

        // Adding User-Agent header
        requestBuilder.header("User-Agent", environment.userAgent())

        return chain.proceed(requestBuilder.build())
    }
}
