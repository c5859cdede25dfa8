/*
 * Function object that tags each network result with one fixed revoke callback, so an observer
 * receives both together.
 */
package o

import com.prirero.android.models.result.NetworkResult

class ResultPairMapper(
    private val listener: InvitationRevoker.Callback?
) : (NetworkResult<*>) -> Pair<InvitationRevoker.Callback?, NetworkResult<*>> {
    override fun invoke(result: NetworkResult<*>) = listener to result

}
