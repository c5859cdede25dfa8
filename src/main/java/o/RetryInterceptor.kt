package o

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Tries a request once more when the first attempt fails with an I/O error. */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            chain.proceed(request)
        }
    }
}
