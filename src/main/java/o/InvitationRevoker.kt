package o


import o.AppServices as Injector
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Transformations
import com.prirero.android.domain.db.dto.DBAccount

/**
 * [Revoker] that revokes the invitation token of an account
 */
class InvitationRevoker private constructor(
    private val owner: LifecycleOwner,
    dependencies: Dependencies
) : Revoker {

    constructor(owner: LifecycleOwner) : this(owner, Injector.defaultDependencies())

    /**
     * Lazy, so one observer is built on the first revoke and reused by every later call.
     */
    private val observer by lazy(RevokeResultHandler())

    override fun revoke(account: DBAccount, listener: RevokeListener?) {
        val model = AccountDataHolder.getModel()
        val data = model.revokeTokenInvitation(account.token ?: "")
        val pairedResult = Transformations.map(data, ResultPairMapper(listener))
        // Each revoke adds another observation, bound to the owner's lifecycle.
        pairedResult.observe(owner, observer)
    }
}
