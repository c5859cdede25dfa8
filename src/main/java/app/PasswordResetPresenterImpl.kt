/*
 * Drives the password reset form. bindLabels fills the texts from translations, and edits re-check
 * that the confirmation matches the password, which enables or disables the button. submitPassword
 * swaps the button for a progress bar and sends the token and password to the account repository.
 * The shared observer then opens account login on an ok response, or restores the button and shows
 * the recovery error dialog.
 */
package app



import o.Logger
import o.Translations as Localization
import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PasswordResetPresenterImpl(
    private val token: String,
    val view: PasswordResetContract.View,
    interceptor: PresenterInterceptor = Dependencies.presenterInterceptor()
) : BasePresenter(view, interceptor),
    PasswordResetContract.Presenter {

    /**
     * Built on first use and reused by every submission, so each observe call registers this same
     * instance.
     */
    private val observer by lazy {
        LiveDataObserver<NetworkResult<*>> { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    // The cast requires Success data to be a DsAccountLoginRecoveryResponse.
                    val response = result.data as DsAccountLoginRecoveryResponse
                    // A delivered response that is not ok takes the same path as a network error.
                    if (!response.ok) {
                        showRecoveryError()
                        return@LiveDataObserver
                    }

                    view.hideProgressBar()
                    view.showButton()
                    view.showAccountLoginFragment()
                }
                is NetworkResult.Error -> {
                    Logger.error(result.exception)
                    showRecoveryError()
                }
                is NetworkResult.Loading -> {
                    // Loading only logs, since submitPassword has already shown the progress bar.
                    Logger.write("changing password...")
                }
            }
        }
    }

    override fun bindLabels() {
        view.run {
            hideProgressBar()
            disableButton()

            // A missing translation falls back to an empty string, here and for every label below.
            displayTitleText(Localization.read("account.account_reset_password.title")
                    ?: "")
            displayDescriptionText(
                Localization.read("account.account_reset_password.subtitle") ?: ""
            )
            displayPasswordInputHint(
                Localization.read("account.account_reset_password.password") ?: ""
            )
            displayPasswordConfirmationInputHint(
                Localization.read("account.account_reset_password.confirm_password")
                    ?: ""
            )
            displayPasswordConfirmNotMatch(
                Localization.read("account.account_reset_password.confirm_password_match")
                    ?: ""
            )
            displayButtonText(
                Localization.read("account.account_reset_password.save_password")
                    ?: ""
            )
        }
    }

    /**
     * Handles the entered password after a short delay
     */
    override fun onPasswordChanged(password: String) {
        // Each call launches its own coroutine and nothing here cancels earlier ones, so quick
        // typing runs handlePasswordInput once per call, each 500 ms after that call.
        Dependencies.scope.launch {
            val interval = 500L
            delay(interval)

            handlePasswordInput(password)
        }
    }

    override fun onInputChanged(len: Int?) {
        read(len)
        validateInputs()
    }

    override fun onFormChanged() {
        validateInputs()
    }

    private fun validateInputs() {
        val password = view.passwordInputValue
        val passwordConfirmation = view.passwordConfirmationInputValue

        var inputsAreValid = true

        // Example: password "abc" with confirmation "abc" matches and enables the button; an empty
        // confirmation never matches, even when the password is empty too.
        if (passwordConfirmation.isNotBlank() && passwordConfirmation.contentEquals(password)) {
            view.displayPasswordConfirmMatch("Match")
        } else {
            // These literals replace the translated mismatch text set in bindLabels.
            view.displayPasswordConfirmNotMatch("Passwords must match")
            inputsAreValid = false
        }

        if (inputsAreValid)
            view.enableButton()
        else
            view.disableButton()
    }

    override fun submitPassword() {
        view.hideButton()
        view.showProgressBar()

        // The result is delivered to observer under the view's lifecycle owner.
        Repositories.account()
            .changePassword(token, view.passwordInputValue)
            .observe(view.lifecycleOwner, observer)
    }

    /**
     * Brings the button back so the user can try again after the dialog.
     */
    fun showRecoveryError() {
        view.hideProgressBar()
        view.showButton()

        val title = Localization.read("account.recover_failed.title") ?: ""
        val message = Localization.read("account.recover_failed.text") ?: ""
        val button =
            Localization.read("account.recover_failed.button") ?: ""
        view.showErrorDialog(title, message, button)
    }
}
