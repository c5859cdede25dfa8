/*
 * Builds the password model over a new network source; DataModels invokes it lazily.
 */
package o

import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

object PasswordModelFactory: () -> Any {
    override fun invoke(): Any = PasswordDataModel(PasswordNetworkDataSource())
}
