package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** The event-session check (o.SessionChecker): keeps the open event's node session alive. */
interface SessionValidator {

    /** False once the node refused to renew the open event's session. */
    suspend fun checkSession(): Boolean

    /** Renews [event]'s node session; [onFailure] runs when the node refuses it. */
    suspend fun renewSession(event: PrireRoEvent, onFailure: (() -> Unit)?)
}
