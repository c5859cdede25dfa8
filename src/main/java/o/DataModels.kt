/*
 * Keeps one lazily built instance each of the activation, password and account models. Each is
 * produced by its factory object on first access and cast back from Any to its model type by the
 * accessor.
 */
package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import kotlin.Lazy

/** Holds the lazily created data models.
 */
object DataModels {
    /**
     * Kotlin's default lazy is synchronized, so each factory runs once even if several threads ask
     * first; if it throws, the next access retries.
     */
    private val activationModel: Lazy<*> = lazy(ActivationModelFactory)
    private val passwordModel: Lazy<*> = lazy(PasswordModelFactory)
    private val accountModel: Lazy<*> = lazy(AccountModelFactory)

    @JvmStatic
    fun activationDataModel(): ActivationDataModel = activationModel.value as ActivationDataModel
    @JvmStatic
    fun passwordDataModel(): PasswordDataModel<out PasswordNetworkDataSource> = passwordModel.value as PasswordDataModel<out PasswordNetworkDataSource>
    @JvmStatic
    fun accountDataModel(): AccountDataModel<out AccountDataSource> = accountModel.value as AccountDataModel<out AccountDataSource>
}
