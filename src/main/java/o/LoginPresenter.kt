/*
 * Drives a password login screen: it sets labels when the screen appears, enables login only for a
 * non-blank password, and on click signs in through the user repository when online. The sign-in
 * LiveData is observed on the view's lifecycle. A success with no error string fetches the
 * invitation for the returned token and navigates. An error result or a reported error string
 * restores the controls and shows a wrong-password message. Texts come from translate, using the
 * activation type's own strings or fixed keys as fallbacks.
 */
package o

import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.Observer as LiveDataObserver
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import common.NetworkUtils as Connectivity
import o.LoginProviders as Providers
import o.LoginUser as User
import o.PresenterConfig as Scheduler

class LoginPresenter private constructor(
        private val eventDomain: String,
        private val email: String,
        private val view: LoginContract.LoginView,
        scheduler: Scheduler
) : BasePresenter(view, scheduler), LoginContract.LoginActions {

    /**
     * Public entry point that fills in the scheduler from Providers.defaultScheduler(), so callers
     * supply only the domain, email and view.
     */
    constructor(
            eventDomain: String,
            email: String,
            view: LoginContract.LoginView
    ) : this(eventDomain, email, view, Providers.defaultScheduler())

    /**
     * Resolved once at construction; each of its nullable text fields overrides the matching
     * default translation key.
     */
    private val activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    /**
     * Built on the first login click and reused as the observer for every later sign-in LiveData.
     */
    private val resultObserver by lazy {
        LiveDataObserver<NetworkResult<DsInvitationTokenResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A Success can still carry an error message; only a null or empty error
                    // counts as a completed login.
                    if (result.data.error.isNullOrEmpty()) {
                        onLoginSuccessful(result.data.token)
                    } else {
                        onLoginFailed()
                    }
                }
                is NetworkResult.Error -> {
                    Logger.logError(result.exception)
                    onLoginFailed()
                }
                is NetworkResult.Loading -> Logger.logInfo("account sing in...")
            }
        }
    }

    override fun onScreenShown() {
        // The button stays disabled until onPasswordChanged sees a non-blank password.
        view.disableButton()

        view.hideProgressBar()
        view.displayPasswordInputHint(translate(activationType.passwordPlaceholder ?: "activation.account_login_screen.password_placeholder"))
        view.displayButtonText(translate(activationType.loginButtonTitle ?: "activation.account_login_screen.login_button_title"))
        view.displayForgotPasswordText(translate(activationType.forgottenPasswordLabel ?: "activation.account_login_screen.forgotten_password_label"))
    }

    //region Actions

    override fun onForgotPasswordClicked() {
        view.showRecoverPasswordFragment(email)
    }

    override fun onLoginClicked() {
        // When offline, the controls are left as they are and only a dialog is shown.
        if (Connectivity.isOnline()) {
            // The button is hidden before the request so it cannot be pressed again while in
            // flight; onLoginFailed or restoreLoginViews bring it back.
            view.apply {
                hideButton()
                hideForgotPasswordText()
                showProgressBar()
            }
            User.repository().signIn(
                    email = email,
                    password = view.passwordInputValue,
                    metadata = loginMetadata(),
                    eventDomain = eventDomain
            ).observe(view.lifecycleOwner, resultObserver)
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onPasswordChanged() {
        // Whitespace-only input such as three spaces keeps the button disabled.
        if (view.passwordInputValue.isNotBlank())
            view.enableButton() else view.disableButton()
    }

    //endregion

    //region Handlers

    fun onLoginSuccessful(token: String) {
        trackEvent(
                ActivationInfo.Type.AccountLogin,
                LoginProperty.State.Ok,
                null
        )
        // Exceptions thrown in this coroutine, for example by getInvitation, reach
        // LoginExceptionHandler and are only logged; restoreLoginViews runs only for a non-Success
        // result.
        LifecycleScopes.of(view.lifecycleOwner).launch(LoginExceptionHandler(CoroutineExceptionHandler.Key)) {
            val result = Providers.invitations.getInvitation(token)
            if (result is NetworkResult.Success) {
                val data = result.data
                // The lambda that shows the event list is handed to navigate, which decides when
                // to call it.
                Providers.navigation.navigate(
                        account = data.account,
                        token = token
                ) { view.showEventListFragment(data.account) }
            } else {
                // A failed invitation lookup restores the controls without an error message or a
                // failure event, because success was already tracked.
                restoreLoginViews()
            }
        }
    }

    private fun restoreLoginViews() {
        view.apply {
            hideProgressBar()
            showButton()
            showForgotPasswordText()
        }
    }

    fun onLoginFailed() {
        // Ko is tracked both for a reported error string and for a network error.
        trackEvent(
                ActivationInfo.Type.AccountLogin,
                LoginProperty.State.Ko,
                null
        )
        view.apply {
            hideProgressBar()
            showButton()
            showForgotPasswordText()
            // Both failure kinds show the same wrong-password text.
            showErrorOnPasswordInputField(translate(activationType.accountLoginWrongPassword
                    ?: "activation.account_login_screen.wrong_password"))
        }
    }

    //endregion
}
