/*
 * Runs an email activation screen in two modes, account login or standard, chosen in setUp from
 * the launch Bundle. setUp fills the view's hint, description and button label from the chosen
 * activation type, falling back to fixed localization keys, and leaves the button disabled. Input
 * changes and refresh re-check whether the button may be enabled. On continue, input containing
 * "@" is validated and sent through EmailActivationCallback; any other input goes to a
 * legal-requirements lookup as a short code. The callback shows a confirmation or custom form on
 * success, or calls onBackEndError; either way it restores the button and hides the progress bar.
 */
package o


import o.AppServices as ServiceLocator
import android.os.Bundle
import android.util.Patterns
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.io.File
import java.util.HashMap

/**
 * Presenter for the email activation page, used for both standard and account login activation.
 */
class ActivationPagePresenter private constructor(
    private val arguments: Bundle?,
    internal val view: EmailActivationContract.View,
    repository: ActivationRepository
) : BaseActivationPagePresenter<EmailActivationContract.View>(view, repository),
    EmailActivationContract.Presenter {

    /**
     * Set by setUp from the "is_account_activation" argument. Read again by onBackEndError and the
     * callback to pick the tracking type and the fallback localization keys.
     */
    internal var isAccountActivation = false
    /**
     * Assigned only in setUp, so a success callback before setUp throws
     * UninitializedPropertyAccessException. Each nullable text field on it is a localization key,
     * replaced by a hard-coded key when null.
     */
    internal lateinit var activationType: ActivationInfo.ActivationType

    /**
     * Takes the repository from the service locator, so callers only supply the arguments and the
     * view.
     */
    constructor(arguments: Bundle?, view: EmailActivationContract.View) :
        this(arguments, view, ServiceLocator.activationRepository())

    /**
     * @see BaseActivationPagePresenter.setUp
     */
    override fun setUp() {
        preparePage()

        // Policies are added only when the list is non-empty; legalRequirements() is called once
        // for the check and once for the value.
        if (!BaseActivationPagePresenter.legalRequirements().isEmpty()) {
            view.addPrireRoPolicies(BaseActivationPagePresenter.legalRequirements())
        }

        // Null arguments or a missing key both give false, which selects the standard mode.
        isAccountActivation = arguments?.getBoolean("is_account_activation") ?: false

        if (isAccountActivation) {
            activationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)

            // In account mode the hint and description are shown exactly as passed in the
            // arguments, without localize, and may be null when absent.
            view.displayEmailInputHint(arguments?.getString("email_hint"))
            view.displayEmailInputDescription(arguments?.getString("email_description"))
        } else {
            activationType = activationTypeFor(ActivationInfo.Type.Standard.id)

            // In standard mode the type's placeholder and hint are localization keys, for example
            // a null placeholder localizes "activation.email_login_screen.placeholder".
            view.displayEmailInputHint(
                localize(
                    activationType.placeholder ?: "activation.email_login_screen.placeholder"
                )
            )
            view.displayEmailInputDescription(
                localize(
                    activationType.hint ?: "activation.email_login_screen.hint"
                )
            )
        }
        view.displayButtonText(
            localize(
                activationType.continueLabel ?: "instantiation.continue_button_title"
            )
        )
        // Starting state: progress hidden, button visible but disabled until updateButtonState
        // sees non-blank input and valid mandatory pages.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()

        // display html notices if any
        val noticesHtml = activationType.noticesHtml
        // Notices are shown only when the text is non-null and non-empty, after StringUtils.toHtml
        // converts it.
        if (noticesHtml != null && !noticesHtml.isEmpty()) {
            view.showNoticesHtml(StringUtils.toHtml(noticesHtml))
        }
    }

    /**
     * @see BaseActivationPagePresenter.refresh
     */
    override fun refresh() {
        updateButtonState()
    }

    /**
     * @see EmailActivationContract.Presenter
     */
    override fun onEmailInputChanged(shortCode: String) {
        // The parameter is not used; updateButtonState reads the current field value from the
        // view.
        updateButtonState()
    }

    /**
     * @see EmailActivationContract.Presenter
     */
    override fun onContinueClicked() {
        val email: String = view.getEmailInputValue()
        // The click is tracked every time, before any validation.
        BaseActivationPagePresenter.trackClickToStart()
        if (email.contains("@")) {
            // check reads the field from the view again and shows an inline error itself when it
            // fails, so nothing more is needed here.
            if (check(view.getEmailInputValue())) {
                // The button is hidden and progress shown before the task starts, so it can't be
                // tapped again while the request runs.
                view.hideButton()
                view.showProgressBar()
                EmailActivationCallback(this).execute(email, BaseActivationPagePresenter.getPageIndex())
            }
        } else {
            // Passes the brand from from(), the short code, a callback holding this presenter and
            // the raw input, and a tag naming this presenter.
            ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
                from(),
                StringUtils.toShortCode(email),
                app.BaseActivationPresenter.LegalRequirementsCallback(this, email),
                "ActivationPagePresenter"
            )
        }
    }

    /**
     * Shows an error on the input field when the email is blank or malformed.
     */
    private fun check(email: CharSequence): Boolean {
        // Blank input gets a fixed English message rather than a translated one.
        if (email.isBlank()) {
            view.showErrorOnTextInputField("This field cannot be empty")
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showErrorOnTextInputField(StringUtils.translate("account.email.invalid") ?: "")
            return false
        }
        return true
    }

    /**
     * Callback notifying backend error (activation not successful for any reason)
     *
     * @param exception exception
     */
    fun onBackEndError(exception: BackEndTask.BackEndException?) {
        // A null exception, as passed from onError, shows no dialog but is still tracked as a
        // failed login with a null code.
        if (exception != null) {
            view.showBackEndErrorDialog(exception.code, exception.detail)
        }
        if (isAccountActivation) {
            trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, exception?.code)
        } else {
            trackLogin(ActivationInfo.Type.Standard, LoginProperty.State.Ko, exception?.code)
        }
        // Undoes the hidden-button and progress state set in onContinueClicked.
        view.showButton()
        view.hideProgressBar()
    }

    private fun updateButtonState() {
        // The button is enabled only when the field is non-blank and every mandatory page is
        // valid.
        if (view.getEmailInputValue().isBlank() || !areAllMandatoryPagesValid()) {
            view.disableButton()
        } else {
            view.enableButton()
        }
    }

    /**
     * Callback used to notify the presenter of activation completion.
     */
    class EmailActivationCallback internal constructor(private val presenter: ActivationPagePresenter) :
        EmailActivationTask() {

        /**
         * The result is cast without a check; a null or differently typed result throws here.
         */
        override fun onSuccess(result: Any?) {
            val dsEmailActivationResponse = result as DsEmailActivationResponse
            // Account activation always ends on the confirmation screen; only the standard path
            // checks for a custom form.
            if (presenter.isAccountActivation) {
                val temporaryPincode: String = dsEmailActivationResponse.token
                presenter.trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

                // Activation response
                val data: Bundle = newBundle()
                // Each confirmation text uses the type's key if present, else an
                // "activation.account_login_screen" key, and is passed through localize.
                data.putString(
                    "title",
                    presenter.localize(
                        presenter.activationType.confirmationTitle
                            ?: "activation.account_login_screen.confirmation_title"
                    )
                )

                data.putString(
                    "message",
                    presenter.localize(
                        presenter.activationType.confirmationText
                            ?: "activation.account_login_screen.confirmation_text"
                    )
                )
                data.putString("user_email", presenter.view.getEmailInputValue())

                // Activation button
                data.putString(
                    "button_text",
                    presenter.localize(
                        presenter.activationType.confirmationOpenEmailButton
                            ?: "activation.account_login_screen.confirmation_open_email_button"
                    )
                )
                data.putString(
                    "question_text",
                    presenter.localize(
                        presenter.activationType.confirmationSecondaryText
                            ?: "activation.account_login_screen.confirmation_secondary_text"
                    )
                )
                data.putString(
                    "resend_text",
                    presenter.localize(
                        presenter.activationType.confirmationSecondaryButtonTitle
                            ?: "activation.account_login_screen.confirmation_secondary_button_title"
                    )
                )
                // Flag, temporary PIN token and an empty form-values map are passed along with the
                // texts.
                data.putBoolean("is_account_activation", true)
                data.putString("temporary_pin_token", temporaryPincode)
                data.putSerializable(
                    "form_values_arg",
                    HashMap<Any, Any>()
                )
                // The button and progress bar are reset before navigating, matching the error
                // path.
                presenter.view.showButton()
                presenter.view.hideProgressBar()
                presenter.view.showActivationSuccess(data)
            } else {
                presenter.trackLogin(ActivationInfo.Type.Standard, LoginProperty.State.Ok, null)
                // A non-empty form list means extra fields must be filled in: the whole response
                // and the email go to the form screen, and the token is not passed on.
                if (dsEmailActivationResponse.form.size > 0) { // a custom form has to be filled in
                    val email: String = presenter.view.getEmailInputValue()

                    // show custom form
                    val arguments: Bundle = newBundle()
                    arguments.putParcelable("email_activation_response_arg", dsEmailActivationResponse)
                    arguments.putSerializable("email_user_arg", email)
                    presenter.view.showButton()
                    presenter.view.hideProgressBar()
                    presenter.view.showActivationForm(arguments)
                } else {
                    // With no form, this builds the same confirmation Bundle as the account path,
                    // but with "activation.email_login_screen" fallback keys and the flag set to
                    // false.
                    val temporaryPincode: String = dsEmailActivationResponse.token

                    // Activation response
                    val data: Bundle = newBundle()
                    data.putString(
                        "title",
                        presenter.localize(
                            presenter.activationType.confirmationTitle
                                ?: "activation.email_login_screen.confirmation_title"
                        )
                    )
                    data.putString(
                        "message",
                        presenter.localize(
                            presenter.activationType.confirmationText
                                ?: "activation.email_login_screen.confirmation_text"
                        )
                    )
                    data.putString("user_email", presenter.view.getEmailInputValue())

                    // Activation button
                    data.putString(
                        "button_text",
                        presenter.localize(
                            presenter.activationType.confirmationOpenEmailButton
                                ?: "activation.email_login_screen.confirmation_open_email_button"
                        )
                    )
                    data.putString(
                        "question_text",
                        presenter.localize(
                            presenter.activationType.confirmationSecondaryText
                                ?: "activation.email_login_screen.confirmation_secondary_text"
                        )
                    )
                    data.putString(
                        "resend_text",
                        presenter.localize(
                            presenter.activationType.confirmationSecondaryButtonTitle
                                ?: "activation.email_login_screen.confirmation_secondary_button_title"
                        )
                    )
                    data.putBoolean("is_account_activation", false)
                    data.putString("temporary_pin_token", temporaryPincode)
                    data.putSerializable(
                        "form_values_arg",
                        HashMap<Any, Any>()
                    )
                    presenter.view.showButton()
                    presenter.view.hideProgressBar()
                    presenter.view.showActivationSuccess(data)
                }
            }
        }

        /**
         * A generic failure carries no BackEndException, so the presenter shows no dialog and only
         * tracks the failure and restores the button.
         */
        override fun onError(t: Throwable) {
            super.onError(t)
            presenter.onBackEndError(null)
        }

        /**
         * The BackEndException, which may itself be null, is passed to the presenter after the
         * base handling.
         */
        override fun showError(e: BackEndTask.BackEndException?) {
            super.showError(e)
            presenter.onBackEndError(e)
        }
    }

    /**
     * Yields one fixed file: both next and forDepth first prepare its parent directory when it has
     * one. next returns null once the file is in visitedFiles, forDepth ignores depth, and peek
     * always returns null.
     */
    class ParentDirectoryResolver(private val file: File) : FileUtils.FileSource {
        override fun next(visitedFiles: Set<File>): File? {
            val parentFile = file.parentFile
            if (parentFile != null) {
                create(parentFile)
            }
            return if (visitedFiles.contains(file)) null else file
        }

        override fun forDepth(depth: Int): File? {
            val parentFile = file.parentFile
            if (parentFile != null) {
                create(parentFile)
            }
            return file
        }

        override fun peek(): File? {
            return null
        }

        companion object {
            /**
             * A file with no parent, such as File("a.txt"), skips this step.
             */
            private fun create(dir: File) {
                FileUtils.prepareDirectory(dir, false, `FileUtils$8`.INSTANCE)
            }
        }
    }

    companion object {
        /**
         * Creates an empty bundle of arguments.
         *
         * @return empty bundle of arguments
         */
        private fun newBundle(): Bundle {
            // A new Bundle is made for each call, so the success and form Bundles never share
            // entries.
            val arguments: Bundle = Bundle()
            return arguments
        }
    }
}
