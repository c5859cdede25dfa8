/*
 * Holds a video session's token, API key and session id, and exposes the session info's pages, its
 * event stream and a navigation event to observers. The Factory passes in the three credentials,
 * and the session info defaults to SessionStore's.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData as LiveValue
import androidx.lifecycle.asLiveData as toLiveData
import app.SingleLiveEvent as NavigationEvent
import com.opentok.android.Session
import kotlinx.coroutines.flow.SharedFlow

class SessionViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val sessionInfo: SessionInfo = SessionStore.sessionInfo,
) : ViewModel() {

    /**
     * Has no value until a Session is set.
     */
    val session: LiveValue<Session> = LiveValue()
    val pages: LiveData<List<PageItem>> = sessionInfo.pages.toLiveData()
    val receivers: SharedFlow<SessionInfo.SessionEvent> = sessionInfo.receivers
    /**
     * Void events carry no payload, only the fact that navigation was triggered.
     */
    val navigation: NavigationEvent<Void> = NavigationEvent<Void>()

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String,
    ) : ViewModelProvider.Factory {
        // The cast is unchecked: whatever class is requested, a SessionViewModel is returned.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SessionViewModel(
                token = token,
                apiKey = apiKey,
                sessionId = sessionId,
            ) as T
        }
    }
}
