package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.AppServices
import o.PresenterConfig

/** What the activation and account presenters are built with. */
typealias PresenterInterceptor = PresenterConfig

object Dependencies {
    /** The scope delayed input handling runs in. */
    @JvmStatic
    val scope: CoroutineScope
        get() = AppServices.scope

    @JvmStatic
    fun presenterInterceptor(): PresenterInterceptor = PresenterConfig()

    @JvmStatic
    fun activationInteractor(): PresenterConfig = PresenterConfig()

    @JvmStatic
    fun accountRepository(): AccountTokenLogin = AccountTokenLogin()
}

/** The account data model (changePassword ...). */
object Repositories {
    @JvmStatic
    fun account() = o.DataModels.passwordDataModel()
}

typealias LiveDataObserver<T> = androidx.lifecycle.Observer<T>

/** Logs a message of the activation screens. */
fun logMessage(message: String?) = o.Logger.logMessage(message)

fun Throwable.logException() = o.Logger.logError(this)

/** The invitation look-ups of the activation screens (PIN validation). */
object RepositoryProvider {
    @JvmStatic
    fun invitationRepository() = o.DataModels.accountDataModel()
}

/** Whether the device is online. */
object ConnectivityUtils {
    @JvmStatic
    fun isConnected(): Boolean = common.NetworkUtils.isOnline()
}

/** Stores the accounts an activation signs in. */
class AccountTokenLogin {
    /** Saves the email account holding the invitation token, then calls [onSaved] on the main thread. */
    fun loginWithToken(email: String, token: String, onSaved: () -> Unit) {
        val account = com.prirero.android.domain.db.dto.DBAccount(
            id = email,
            type = com.prirero.android.domain.db.dto.DBAccount.Type.Email,
            branding = o.AppEnvironment.branding(),
            identifier = email,
            token = token,
        )
        o.AppServices.scope.launch {
            EventRepository.instance.persistAccount(account)
            onSaved()
        }
    }
}
