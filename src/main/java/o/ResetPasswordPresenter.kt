/*
 * Runs a password-reset screen. onViewReady fills in the given email and the localized texts.
 * onEmailChanged turns the button on or off, and onContinueClicked checks connectivity and email
 * format before showing progress and calling sendResetRequest. Either result callback brings the
 * button back. On success, the view gets a bundle of localized confirmation texts and the
 * submitted address.
 */
package o

import android.os.Bundle
import android.util.Patterns

import com.prirero.android.models.ActivationInfo

class ResetPasswordPresenter private constructor(
    private val email: String,
    private val source: String,
    private val view: AccountResetContract.View,
    bufferSize: BufferSize,
) : BasePresenter(view, bufferSize), AccountResetContract.Presenter {

    constructor(email: String, source: String, view: AccountResetContract.View) : this(
        email, source, view, BufferPool.defaultSize()
    )

    /**
     * Supplies optional override keys for the button and confirmation texts. Each use falls back
     * to a fixed localization key when its override is null.
     */
    private val activationType = ActivationInfo.Type.AccountLogin.id.activationTypeFor()

    /**
     * Starts as the constructor email and changes only after an entered address passes validation,
     * so the success bundle names the address that was actually submitted.
     */
    private var requestedEmail: String = email

    override fun onViewReady() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        view.setEmailInputValue(email)
        view.displayTitleText("account.account_reset_password.title".localize())
        view.displayDescriptionText("account.account_reset_password.subtitle".localize())
        view.displayEmailInputHint("activation.account_login_screen.email_placeholder".localize())
        view.displayButtonText((activationType.continueLabel ?: "instantiation.continue_button_title").localize())
    }

    override fun onEmailChanged(inputText: String) {
        // Blank or whitespace-only input disables the button. The email format is checked only on
        // continue.
        if (inputText.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onContinueClicked() {
        if (!ConnectivityChecker.isConnected()) {
            view.showNoInternetDialog()
            return
        }

        // Reads the field rather than the constructor email, because the user may have edited it;
        // this local shadows the property.
        val email = view.getEmailInputValue()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showErrorOnEmailInputField("account.email.invalid".localize())
            return
        }

        // The button stays hidden until one of the result callbacks shows it again, so it cannot
        // be pressed twice during a request.
        view.hideButton()
        view.showProgressBar()
        requestedEmail = email
        sendResetRequest(email, source)
    }

    override fun onResetSucceeded() {
        view.hideProgressBar()
        view.showButton()

        val bundle = Bundle()
        bundle.putString(
            "title", (activationType.passwordResetConfirmationTitle
                ?: "activation.account_login_screen.password_reset.confirmation_title").localize()
        )
        bundle.putString(
            "message", (activationType.passwordResetConfirmationText
                ?: "activation.account_login_screen.password_reset.confirmation_text").localize()
        )
        bundle.putString("user_email", requestedEmail)
        bundle.putString(
            "button_text", (activationType.passwordResetConfirmationOpenEmailButton
                ?: "activation.account_login_screen.password_reset.confirmation_open_email_button").localize()
        )
        bundle.putString(
            "question_text", (activationType.passwordResetConfirmationSecondaryText
                ?: "activation.account_login_screen.password_reset.confirmation_secondary_text").localize()
        )
        bundle.putString(
            "resend_text", (activationType.passwordResetConfirmationSecondaryButtonTitle
                ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title").localize()
        )
        // Marks the bundle as a password-recovery result for showRecoverSuccess.
        bundle.putBoolean("is_recover_password", true)
        view.showRecoverSuccess(bundle)
    }

    override fun onResetFailed() {
        view.hideProgressBar()
        view.showButton()
        view.showToastMessage("Error, check your email and try again :(")
    }
}
