/*
 * Contract for a session identified by a Long id. Its account-ready callback also receives a
 * revoke callback, which reports success or an optional error code.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount

interface SessionController {

    fun sessionId(): Long

    fun clearSession()

    fun refresh()

    fun update(id: Long, lastRefresh: Long, timeout: Float)

    fun interface AccountCallback {
        fun onAccountReady(account: DBAccount, callback: RevokeCallback)
    }

    interface RevokeCallback {
        fun onRevokeSuccess()
        fun onRevokeError(errorCode: Int?)
    }
}
