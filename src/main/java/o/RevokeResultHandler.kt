/*
 * Builds an observer that routes each revoke result to its paired callback: success and error
 * notify it, loading only logs, and any other result is ignored.
 */
package o

import androidx.lifecycle.Observer
import com.prirero.android.models.result.NetworkResult

class RevokeResultHandler : () -> Observer<Pair<InvitationRevoker.Callback?, NetworkResult<*>>> {
    override fun invoke() = Observer<Pair<InvitationRevoker.Callback?, NetworkResult<*>>> { (listener, result) ->
        when (result) {
            is NetworkResult.Success -> listener?.onRevokeSuccess()

            is NetworkResult.Error -> {
                Logger.logError(result.exception)
                // With a null listener the error is still logged but no callback hears it.
                listener?.onRevokeError(result.httpCode)
            }

            is NetworkResult.Loading -> Logger.log("revoking invitation token...")

            else -> {
            }
        }
    }
}
