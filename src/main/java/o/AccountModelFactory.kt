/*
 * Builds the account model over a new network source; DataModels invokes it lazily.
 */
package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountNetworkDataSource

object AccountModelFactory: () -> Any {
    override fun invoke(): Any = AccountDataModel(AccountNetworkDataSource())
}
