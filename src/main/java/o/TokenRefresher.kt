package o

/**
 * Renews the session token when a server answers 401 (TokenAuthenticator asks it before retrying).
 * This build knows no token-renewal call, so no token is renewed: the 401 reaches the caller, which
 * signs the user in again.
 */
class TokenRefresher {

    /** True when a new token was stored and the request may be retried. */
    suspend fun refreshToken(): Boolean = false

    companion object {
        @JvmStatic
        val instance = TokenRefresher()
    }
}
