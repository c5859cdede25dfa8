/*
 * Renews the stored event's server session, retrying up to three times and tearing the event down
 * after repeated 401 responses. checkSession reads the event from SessionRepository and reports
 * false only when renewSession's failure callback fires. renewSession builds the renew URL from
 * the event. On the third 401 it records a RUM error, removes the event and broadcasts a teardown
 * intent through the local broadcast manager. SessionCallable is a Callable that returns its
 * holder.
 */
package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager as EventTracker
import app.ApiService
import com.datadog.android.rum.GlobalRumMonitor as Monitoring
import com.datadog.android.rum.RumErrorSource
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.delay
import java.util.concurrent.Callable

class SessionChecker(
    private val sessionRepository: SessionRepository,
    private val api: ApiService,
    private val eventTracker: EventTracker
) : SessionValidator {

    /**
     * Returns true when there is no stored event, when renewal succeeds, or when it fails for
     * non-401 reasons; only three 401 responses make it false.
     */
    override suspend fun checkSession(): Boolean {
        var valid = true
        sessionRepository.event?.let { event ->
            renewSession(event) { valid = false }
        }
        return valid
    }

    override suspend fun renewSession(event: PrireRoEvent, onFailure: (() -> Unit)?) {
        // nodeUrl is concatenated as is, so a trailing slash there gives a double slash in the
        // path.
        val endpoint = event.nodeUrl + String.format("/api/v1/eid/%s/renew-session", event.eid)
        val headers = event.serverAuthHeaders
        var failures = 0
        var attempts = 0
        // A success returns at once, while a non-401 error retries immediately without any delay.
        while (attempts < 3) {
            attempts += 1
            val response = api.renewSession(endpoint, headers).execute()
            if (response.isSuccessful) {
                return
            }
            if (401 == response.code()) {
                failures += 1
                // Reached only when all three attempts got 401, since failures never exceeds
                // attempts.
                if (failures == 3) {
                    onFailure?.invoke()
                    Monitoring.get().addError(
                        "Impossible to renew session after 3 retries.",
                        RumErrorSource.NETWORK,
                        null,
                        emptyMap()
                    )
                    sessionRepository.removeEvent(event)
                    // Counted after removal, so the flag is true when the removed event was the
                    // last one.
                    val toLandingFlag = sessionRepository.countEvents() == 0
                    // Broadcast the teardown; go to landing when the count is zero
                    Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT").let {
                        it.putExtra(
                            "SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING",
                            toLandingFlag
                        )
                        eventTracker.sendBroadcast(it)
                    }
                } else {
                    // Random backoff before the next attempt
                    val backoffDelay = (0L..1000L).random()
                    delay(backoffDelay)
                }
            }
            // Ends after the third attempt whatever its status.
            if (attempts >= 3) {
                return
            }
        }
    }

    class SessionCallable(
        private val holder: SessionHolder
    ) : Callable<Any?> {
        override fun call(): Any? {
            // What the holder resolves to is not in the source: the callable hands the holder itself.
            return holder
        }
    }

}
