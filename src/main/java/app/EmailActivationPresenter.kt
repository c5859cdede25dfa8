/*
 * Drives the email activation screen: it reads the screen's Bundle arguments, fills the view, and
 * on resend chooses between a password reset, a public login request and a default email
 * activation request. Callback classes for those requests drive this presenter's view, and the
 * email one also sets pinToken. Entered PINs are sent with pinToken and the stored form values,
 * and one lazily built observer turns the validation result into a tracked token login or an error
 * message. loadArguments must run before showDetails, onPinEntered or showEmailSentDialog, since
 * email and activationType are lateinit.
 */
package app

import android.os.Bundle
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.util.concurrent.TimeUnit

class EmailActivationPresenter(
    private val recoverToken: String,
    internal val arguments: Bundle?,
    val view: EmailActivationContract.View
) : BaseActivationPresenter(view as ActivationContract.View, Dependencies.activationInteractor()),
    EmailActivationContract.Presenter {

    private var isAccountActivation: Boolean = false
    private var isPublicActivation: Boolean = false
    private var isRecoverPassword: Boolean = false
    lateinit var activationType: ActivationInfo.ActivationType
    lateinit var email: String
    /**
     * Empty means no PIN token is held yet; set from arguments or by EmailActivationCallback after
     * a successful request.
     */
    internal var pinToken: String = ""
    /**
     * Replaced by the form_values_arg map when present; otherwise sent empty with the PIN.
     */
    private var formValues: HashMap<String, String> = HashMap()

    override fun loadArguments() {
        // Throws if arguments is null, unlike showDetails and updateResendText, which skip a null
        // Bundle.
        arguments!!.apply {
            isRecoverPassword = getBoolean("is_recover_password", false)
            isAccountActivation = getBoolean("is_account_activation")
            isPublicActivation = getBoolean("is_public_activation")

            // Account and recover-password flags win over the public flag: with
            // is_account_activation and is_public_activation both true the type is AccountLogin;
            // with none set it is Standard.
            activationType = when {
                isAccountActivation || isRecoverPassword -> {
                    activationTypeFor(ActivationInfo.Type.AccountLogin.id)
                }
                isPublicActivation -> {
                    activationTypeFor(ActivationInfo.Type.PublicLogin.id)
                }
                else -> activationTypeFor(ActivationInfo.Type.Standard.id)
            }

            email = getString("user_email", "")
            pinToken = getString("temporary_pin_token", "")
            // A token carried in from arguments means a PIN is already pending, so PIN entry is
            // shown right away.
            if (pinToken.isNotEmpty()) view.showPinLayout()

            @Suppress("UNCHECKED_CAST")
            (getSerializable("form_values_arg") as HashMap<String, String>?)?.let {
                formValues = it
            }
        }
    }

    override fun showDetails() {
        arguments?.let {
            view.displayTitleText(it.getString("title", ""))
            // Puts two line breaks and the email where {0} appears; a missing message gives an
            // empty text.
            view.displayDescriptionText(it.getString("message").orEmpty().replace("{0}", "\n\n$email"))

            if (pinToken.isBlank()) {
                view.displayQuestionText(it.getString("question_text", ""))
            }

            view.hideProgressBar()
            view.displayOpenEmailText(it.getString("button_text", ""))
            view.displayResendText(it.getString("resend_text", ""))
        }
    }

    /**
     * Built once on first PIN entry and reused by every later validation call.
     */
    private val resultObserver by lazy {
        TokenValidationCallbackFactory(this).invoke()
    }

    override fun onResendClicked() {
        if (ConnectivityUtils.isConnected()) {
            view.hideResendText()
            view.showProgressBar()

            // Each special flow returns early, so the default activation request below runs only
            // when neither recover-password nor public activation is set.
            if (isRecoverPassword) {
                resetPassword(email, recoverToken)
                return
            } else if (isPublicActivation) {
                // Public login needs the type's endpoint and the public_login_params map from
                // arguments.
                activationType.endpoint?.let { endpoint ->
                    @Suppress("UNCHECKED_CAST")
                    val args = arguments!!.getSerializable("public_login_params") as HashMap<String, String>
                    PublicLoginCallback(this, endpoint, args).execute()
                }
                return
            }

            //Default
            EmailActivationCallback(this).execute(email, BaseActivationPresenter.getPageIndex())

        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onOpenEmailClicked() {
        view.openEmailApp()
    }

    override fun onResetSucceeded() {
        view.hideProgressBar()
        view.showResendText()
        showEmailSentDialog()
    }

    override fun onResetFailed() {
        view.hideProgressBar()
        view.showResendText()
        view.showToastMessage("Error, check your email and try again :(")
    }

    override fun onPinEntered(enteredPin: CharSequence) {

        // Sends the typed PIN with the token from the last email request or from arguments, plus
        // the form values.
        val data = EmailPinRequestData(enteredPin.toString(), pinToken, formValues)
        RepositoryProvider.invitationRepository()
            .validateTokenInvitation(data, BaseActivationPresenter.getPageIndex())
            .observe(view.lifecycleOwner, resultObserver)
    }


    override fun updateResendText() {
        view.displayResendText(arguments?.getString("resend_text", ""))
    }

    fun showEmailSentDialog() {
        // Activation types without their own dialog texts fall back to the default email login
        // keys.
        val title = localize(activationType.emailResendDialogTitle
                ?: "activation.email_login_screen.dialog_title")
        val message = localize(activationType.emailResendDialogMessage
                ?: "activation.email_login_screen.dialog_message")

        (view as ActivationContract.View).show(title, message, localize("general.ok"), null)
    }

    /**
     * Takes the presenter explicitly and builds the observer that handles PIN validation results.
     */
    private inner class TokenValidationCallbackFactory(private val offsets: EmailActivationPresenter) {

        operator fun invoke(): LiveDataObserver<NetworkResult<DsInvitationTokenResponse>> {
            val off: EmailActivationPresenter = offsets

            return LiveDataObserver { networkResult ->

                when (networkResult) {
                    is NetworkResult.Success -> {

                        val token: String = networkResult.data.token
                        // A successful validation is tracked with no error code before the token
                        // login; the event list opens in the login completion callback.
                        off.trackLogin(
                            off.activationType.type,
                            LoginProperty.State.Ok,
                            null
                        )

                        Dependencies.accountRepository().loginWithToken(off.email, token) {
                            off.view.showEventListFragment(off.email)
                        }
                    }
                    is NetworkResult.Error -> {
                        networkResult.exception.logException()

                        // The HTTP code doubles as the tracked error id and picks the message
                        // below, with unlisted codes opening the backend error dialog; when it is
                        // null only the invalid-code layout and field clearing happen.
                        val errorId: Int? = networkResult.httpCode
                        off.trackLogin(
                            off.activationType.type,
                            LoginProperty.State.Ko,
                            errorId
                        )

                        off.view.showInvalidCodeLayout()
                        off.view.clearPinFields(2000)

                        errorId?.let {
                            // Backend error codes for PIN validation
                            when (errorId) {
                                1159 ->
                                    off.view
                                        .displayInvalidCodeText(off.localize("activation.email_login_screen.expired_pin_code"))
                                1161 ->
                                    off.view
                                        .displayInvalidCodeText(off.localize("activation.email_login_screen.invalid_pin_code"))
                                1162 ->
                                    off.view
                                        .displayInvalidCodeText(off.localize("activation.email_login_screen.reached_limit_pin_code"))
                                1163 ->
                                    off.view
                                        .displayInvalidCodeText(off.localize("activation.email_login_screen.invalid_pin_code_limit"))
                                else -> (off.view as ActivationContract.View).showBackEndErrorDialog(errorId, null)
                            }
                        }
                    }
                    is NetworkResult.Loading -> logMessage("validating token...")
                }
            }
        }
    }

    /**
     * Reports time left until the status's expiresAt, which turns negative once that moment
     * passes; the private no-arg constructor leaves the status-taking one as the only way to build
     * it.
     */
    class ExpiryCountdown private constructor() : Countdown {

        private lateinit var status: ExpiringStatus

        constructor(status: ExpiringStatus) : this() {
            this.status = status
        }

        override fun remainingMillis(): Long {
            return status.expiresAt - System.currentTimeMillis()
        }

        override fun remainingNanos(): Long {
            // Example: expiresAt 1500 ms ahead gives 1,500,000,000 ns; precision stays at
            // milliseconds.
            return TimeUnit.MILLISECONDS.toNanos(status.expiresAt - System.currentTimeMillis())
        }
    }
}
