package o

import app.EventRepository
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

/** The third-party login page: a form built from the activation type, posted to its endpoint. */
interface ThirdPartyLoginContract {

    interface ActivationView : app.ActivationScreen.Form {
        /** Lays out the fields added so far. */
        fun prepareForm()

        /** Clears the error shown on any field. */
        fun resetErrors()
    }

    interface ActivationCallbacks : app.ActivationScreen.Observer
}

fun ThirdPartyLoginActivation.prepareForm() = view.prepareForm()

fun ThirdPartyLoginActivation.resetErrors() = view.resetErrors()

/** The brand the login request names (its branding header): the accounts' brand. */
@Suppress("UnusedReceiverParameter")
fun ThirdPartyLoginActivation.deviceToken(): String = AppEnvironment.current().hostName()

/** The login is tracked as the activation pages' logins are. */
fun app.BaseActivationPresenter.logActivation(type: ActivationInfo.Type, state: LoginProperty.State, errorCode: Int?) =
    trackLogin(type, state, errorCode)

/** The public and third-party login requests. */
object ApiProvider {
    private val loginDataSource by lazy { LoginDataSource() }

    @JvmStatic
    fun activationApi(): LoginDataSource = loginDataSource
}

/** The store of the accounts an activation signs in. */
fun AppServices.accountRepository(): EventRepository = EventRepository.instance

fun AppServices.activationSize(): PresenterConfig = PresenterConfigs.defaultSize()

suspend fun EventRepository.saveAccount(account: DBAccount) = persistAccount(account)

/**
 * The query of the url a third-party login answers with. What the app does with it is not in this
 * build's code (nothing else reads it): it is only logged.
 */
@Suppress("UnusedReceiverParameter")
fun ThirdPartyLoginActivation.applyQuery(query: String) = Logger.info("third-party login query: $query")
