/*
 * Revokes an account's invitation token through the account data model and observes the result
 * while the owner's lifecycle allows it.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.map
import com.prirero.android.domain.db.dto.DBAccount

/**
 * [InvitationRevoker.Revoker] that revokes the invitation token of an account
 */
class LifecycleRevoker(
    private val owner: LifecycleOwner
) : InvitationRevoker.Revoker {

    /**
     * Every revoke shares this one observer, so each call's listener is passed in through the
     * mapped result instead.
     */
    private val observer by lazy(RevokeResultHandler())

    override fun revoke(account: DBAccount, listener: InvitationRevoker.Callback?) {
        val model = DataModels.accountDataModel()
        val data = model.revokeTokenInvitation(account.token ?: "")
        val pairedResult = data.map(ResultPairMapper(listener))
        pairedResult.observe(owner, observer)
    }
}
