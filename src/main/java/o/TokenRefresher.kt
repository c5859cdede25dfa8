package o

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ApiService
import app.EventRepository

/**
 * Renews the session token when a server answers 401 (TokenAuthenticator asks it before retrying): the open event's
 * node session is renewed through o.SessionChecker (ApiService.renewSession, on a client without the authenticator);
 * a node that refuses it three times drops the event, as the session check does.
 */
class TokenRefresher(
    private val sessions: SessionRepository = SessionRepository(),
    private val api: () -> ApiService = { EventRepository.instance.api }
) {

    /** True when the open event's session was renewed and the request may be retried; false with no open event. */
    suspend fun refreshToken(): Boolean {
        val event = sessions.event ?: return false
        var renewed = true
        SessionChecker(sessions, api(), LocalBroadcastManager.getInstance(MainApplication.context))
            .renewSession(event) { renewed = false }
        return renewed
    }

    companion object {
        @JvmStatic
        val instance = TokenRefresher()
    }
}
