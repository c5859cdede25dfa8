/*
 * Runs the account creation screen. Three conditions must all hold to enable the button: the
 * latest strength check passed, the confirmation equals the password, and allLegalAccepted is
 * true. updateButtonState checks them again after each change. start sets up the labels first.
 * onButtonClicked signs up and, on success, passes the view a Bundle for the PIN confirmation
 * screen. Both network calls observe their result until the first non-Loading value and then
 * remove their observer, so each reacts once.
 */
package common

import android.os.Bundle
import androidx.lifecycle.Observer
import app.BaseActivationPresenter
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import com.prirero.givdemo15.R
import o.AppEnvironment
import o.DataModels
import o.Logger

/**
 * Account creation: the password is checked with the brand server as it is typed, the confirmation must
 * match and the legal requirements be accepted; the account is then signed up (POST /account/signup) and the
 * confirmation screen asks for the PIN the server mails.
 */
class AccountCreatePresenter(
    private val repository: AccountDataModel<out AccountDataSource>,
    private val email: String,
    private val view: AccountCreateContract.View,
) : BaseActivationPresenter(view), AccountCreateContract.Presenter {

    /**
     * Labels and flags come from the account-login activation type. Each label falls back to a
     * fixed translation key when it is null.
     */
    private val activationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)
    private var passwordAccepted = false

    override fun start() {
        view.hideProgressBar()
        view.displayPasswordInputHint(localize(activationType.passwordPlaceholder ?: "activation.account_login_screen.password_placeholder"))
        view.displayPasswordConfirmationInputHint(localize("account.account_reset_password.confirm_password"))
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        // Policies are shown when there are legal requirements, unless hideLegals is exactly true;
        // null counts as showing them.
        if (legalRequirements.isNotEmpty() && activationType.hideLegals != true) view.addPrireRoPolicies(legalRequirements)
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { view.showNoticesHtml(it) }
        // passwordAccepted starts false, so the button starts disabled.
        updateButtonState()
    }

    /** The brand server judges the password's strength: strong enough shows green, else red. */
    override fun onPasswordChanged(password: String) {
        // The flag is reset before any check, so the button stays disabled while the new password
        // is judged. A blank password returns with the button disabled.
        passwordAccepted = false
        updateButtonState()
        if (password.isBlank()) return
        val result = DataModels.passwordDataModel().checkPasswordStrength(password)
        // The presenter has no lifecycle of its own, so the result is observed forever. The
        // observer removes itself on the first final value.
        result.observeForever(object : Observer<NetworkResult<*>> {
            override fun onChanged(value: NetworkResult<*>) {
                if (value is NetworkResult.Loading) return
                result.removeObserver(this)
                // This drops stale answers. If the result for "abc1" arrives while the field
                // already shows "abc12", nothing changes, and passwordAccepted stays false until
                // the newer check answers.
                if (password != view.getPasswordInputValue()) return
                // Any result other than Success, such as Error, counts as weak.
                passwordAccepted = value is NetworkResult.Success<*>
                if (passwordAccepted) {
                    view.displayPasswordDescription(localize("account.password.strong"), R.color.green)
                } else {
                    view.displayPasswordDescription(localize("account.password.weak"), R.color.red_default)
                }
                updateButtonState()
            }
        })
    }

    override fun onPasswordConfirmationChanged(passwordConfirmation: String) {
        // A blank confirmation reports no match, even when the password is blank too.
        if (passwordConfirmation.isNotBlank() && passwordConfirmation == view.getPasswordInputValue()) {
            view.displayPasswordConfirmMatch(localize("account.account_reset_password.confirm_password_match"))
        } else {
            view.displayPasswordConfirmNotMatch(localize("account.account_reset_password.confirm_password_no_match"))
        }
        // The match message is only for display; updateButtonState compares the two fields itself.
        updateButtonState()
    }

    override fun onPolicyCheckBoxClicked() = updateButtonState()

    private fun updateButtonState() {
        val password = view.getPasswordInputValue()
        // For example, with an accepted password "Secret9!" and confirmation "Secret9", the button
        // stays disabled.
        if (passwordAccepted && password == view.getPasswordConfirmationInputValue() && allLegalAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onButtonClicked() {
        // The button is hidden while the request runs, so it cannot be sent twice. It is shown
        // again on any final result.
        view.hideButton()
        view.showProgressBar()
        val result = repository.signUp(email, view.getPasswordInputValue(), AppEnvironment.branding(), AppEnvironment.scheme())
        result.observeForever(object : Observer<NetworkResult<DsAccountLoginSignUpResponse>> {
            override fun onChanged(value: NetworkResult<DsAccountLoginSignUpResponse>) {
                if (value is NetworkResult.Loading) return
                result.removeObserver(this)
                view.hideProgressBar()
                view.showButton()
                // A Success whose data carries a non-empty error is handled as a failure.
                if (value is NetworkResult.Success && value.data.error.isNullOrEmpty()) {
                    trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)
                    view.showActivationSuccess(confirmation(value.data.token))
                } else {
                    (value as? NetworkResult.Error)?.let { Logger.error(it.exception) }
                    // The HTTP code is only available for Error results. A Success carrying an
                    // error is tracked with null.
                    trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, (value as? NetworkResult.Error)?.httpCode)
                    view.showErrorDialog(localize("general.error"), localize("account.account_create.failed"), localize("general.ok"))
                }
            }
        })
    }

    /**
     * Each text uses the activation type's own key when it has one, otherwise a fixed default key.
     * The token from the sign-up answer is passed on as temporary_pin_token.
     */
    private fun confirmation(token: String) = Bundle().apply {
        putString("title", localize(activationType.confirmationTitle ?: "activation.account_login_screen.confirmation_title"))
        putString("message", localize(activationType.confirmationText ?: "activation.account_login_screen.confirmation_text"))
        putString("user_email", email)
        putString("button_text", localize(activationType.confirmationOpenEmailButton
            ?: "activation.account_login_screen.confirmation_open_email_button"))
        putString("question_text", localize(activationType.confirmationSecondaryText
            ?: "activation.account_login_screen.confirmation_secondary_text"))
        putString("resend_text", localize(activationType.confirmationSecondaryButtonTitle
            ?: "activation.account_login_screen.confirmation_secondary_button_title"))
        putBoolean("is_account_activation", true)
        putString("temporary_pin_token", token)
        putSerializable("form_values_arg", HashMap<String, String>())
    }
}
