package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.EventRepository
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import java.io.IOException
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The account login's password page: o.LoginPresenter and its view. */
interface LoginContract {

    interface LoginView {
        val lifecycleOwner: LifecycleOwner
        val passwordInputValue: String
        fun displayPasswordInputHint(hint: String)
        fun displayButtonText(text: String)
        fun displayForgotPasswordText(text: String)
        fun showForgotPasswordText()
        fun hideForgotPasswordText()
        fun showButton()
        fun hideButton()
        fun enableButton()
        fun disableButton()
        fun showProgressBar()
        fun hideProgressBar()
        fun showNoInternetDialog()
        fun showErrorOnPasswordInputField(error: String)
        fun showRecoverPasswordFragment(email: String)

        /** The event list of the signed-in account. */
        fun showEventListFragment(account: String)
    }

    interface LoginActions {
        fun onScreenShown()
        fun onForgotPasswordClicked()
        fun onLoginClicked()
        fun onPasswordChanged()
    }
}

/** The lifecycle-bound coroutine scope of a screen. */
object LifecycleScopes {
    @JvmStatic
    fun of(owner: LifecycleOwner) = owner.lifecycleScope
}

/** The account sign-in of o.LoginPresenter (AccountDataModel: POST /account/signin). */
object LoginUser {

    @JvmStatic
    fun repository() = this

    /**
     * Signs in with the branding and scheme of [metadata] (BaseActivationPresenter.loginMetadata()); the
     * sign-in request carries no event domain, so [eventDomain] is not sent.
     */
    fun signIn(
        email: String,
        password: String,
        metadata: Map<String, String>,
        @Suppress("UNUSED_PARAMETER") eventDomain: String
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> = DataModels.accountDataModel().signIn(
        email, password,
        metadata["branding"] ?: AppEnvironment.branding(),
        metadata["scheme"] ?: AppEnvironment.scheme()
    )
}

/** What o.LoginPresenter is built with and calls after a sign-in. */
object LoginProviders {

    @JvmStatic
    fun defaultScheduler(): PresenterConfig = PresenterConfigs.defaultSize()

    /** The account a sign-in token belongs to. */
    class AccountInvitation(val account: String)

    object Invitations {
        /** The brand server's invitation lookup of a sign-in token (the path is not in the source: chosen beside
         *  /tokens/invitations/validate and /revoke). */
        val url: String get() = ServerConfig.baseUrl() + "/tokens/invitations/account"

        /** Asks the brand server for the account the sign-in [token] belongs to (POST {token} -> {account}). */
        suspend fun getInvitation(token: String): NetworkResult<AccountInvitation> = withContext(Dispatchers.IO) {
            var code: Int? = null
            try {
                RemoteUrlLoader(url).post(mapOf("token" to token)).use { response ->
                    code = response.code
                    val body = response.body?.string().orEmpty()
                    if (!response.isSuccessful) throw IOException(body)
                    val answer = ObjectMapperFactory.getObjectMapper().readValue(body, Map::class.java)
                    NetworkResult.Success(AccountInvitation(answer["account"] as String))
                }
            } catch (e: Exception) {
                NetworkResult.Error(e, code)
            }
        }
    }

    object Navigation {
        /** Stores the signed-in account (type account_login, with its token), then calls [onSaved]. */
        fun navigate(account: String, token: String, onSaved: () -> Unit) {
            val stored = DBAccount(
                id = account,
                type = DBAccount.Type.AccountLogin,
                branding = AppEnvironment.branding(),
                identifier = account,
                token = token,
            )
            AppServices.scope.launch {
                EventRepository.instance.persistAccount(stored)
                onSaved()
            }
        }
    }

    @JvmField
    val invitations = Invitations

    @JvmField
    val navigation = Navigation
}
