/*
 * Handles OkHttp authentication challenges by refreshing the token and retrying the request. The
 * lock stops concurrent challenges from refreshing at once, and runBlocking holds the network
 * thread until the refresh ends. A failed refresh or any exception returns null, so OkHttp stops
 * retrying.
 */
package o

import o.ErrorReporter as CrashReporter


import o.AppServices as AppContainer
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        synchronized(this) {
            try {
                val wasTokenRefreshed = runBlocking { AppContainer.tokenRefresher().refreshToken() }

                if (wasTokenRefreshed) {
                    // Rebuilds the same request, so the new token is not set here.
                    return response.request.newBuilder().build()
                } else {
                    return null
                }
            } catch (e: Exception) {
                CrashReporter.report(e)
                return null
            }
        }
    }
}
