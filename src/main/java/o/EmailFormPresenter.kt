/*
 * Turns an email activation response passed in the arguments into an input form, then checks and
 * forwards what the user enters. populateForm reads the response, stores the token and email,
 * records each field in fieldsByKey, and has the view add a spinner or text input for it.
 * onFormChanged then enables the button only when the form is valid. onConfirm reads each value
 * back by its key and hands the view a bundle for the confirmation screen. Until populateForm has
 * run, fieldsByKey is empty, so the form counts as valid.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo

/**
 * Presenter of the email activation form: shows the fields of the activation response
 * and passes the entered values on to the confirmation screen.
 */
internal class EmailFormPresenter private constructor(
    private val arguments: Bundle?,
    private val view: EmailFormContract.View,
    bufferValue: BufferSize
) : BaseActivationPresenter(view, bufferValue), EmailFormContract.Callback {

    /**
     * Resolved once at construction. Each of its nullable titles and texts falls back to a default
     * text key before being passed to text().
     */
    private val activationType = findActivationType(ActivationInfo.Type.Standard.id)
    private val fieldsByKey = HashMap<String, ActivationInfo.Field>()
    /**
     * token and userEmail stay empty if the arguments or the response are absent, and onConfirm
     * puts them into the bundle unchanged.
     */
    private var token: String = ""
    private var userEmail: String = ""

    constructor(arguments: Bundle?, view: EmailFormContract.View) :
            this(arguments, view, BufferPool.acquire())

    override fun populateForm() {
        val loginResponse = arguments?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg")

        loginResponse?.let { loginResponse ->
            this.token = loginResponse.token
            // The `!!` cannot fail here, because the response was read from these same arguments.
            // A missing email yields "".
            userEmail = arguments!!.getString("email_user_arg", "")

            // Fields are shown in the order of their values
            val fields = loginResponse.form.toList()
                .sortedBy { it.second }
                .toMap()

            for ((key, field) in fields) {
                fieldsByKey[key] = field

                // Only Select fields get a spinner filled from field.values. Every other parsed
                // type becomes a text field that receives that type.
                if (ActivationInfo.Field.FieldType.fromString(field.type) == ActivationInfo.Field.FieldType.Select) {
                    view.addSpinnerInputField(key, field.values, field.label)
                } else {
                    view.addTextInputField(ActivationInfo.Field.FieldType.fromString(field.type), key, field.label, field.placeholder)
                }
            }

            // The button starts disabled and changes only when onFormChanged checks the entered
            // values.
            view.disableButton()

            // createAccount chooses between the create title and the update title.
            if (loginResponse.createAccount) {
                view.displayTitleText(text(activationType.emailFormCreateTitle ?: "activation.email_login_screen.email_form_create"))
            } else {
                view.displayTitleText(text(activationType.emailFormUpdateTitle ?: "activation.email_login_screen.email_form_update"))
            }

            view.displayButtonText(text("general.continue"))
        }
    }

    override fun onConfirm() {
        if (isFormValid()) {
            val userDetails = HashMap<String, String>()
            // Values are read from the view by the same keys the response used, so the map sent on
            // matches the server's form keys.
            for (key in fieldsByKey.keys) {
                userDetails[key] = view.getValueFromViewWithTag(key)
            }

            val confirmationBundle = Bundle()
            confirmationBundle.apply {
                putString("title", text(activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title"))
                putString("message", text(activationType.confirmationText ?: "activation.email_login_screen.confirmation_text"))
                putString("user_email", userEmail)
                putString("button_text", text(activationType.confirmationOpenEmailButton ?: "activation.email_login_screen.confirmation_open_email_button"))
                putString("question_text", text(activationType.confirmationSecondaryText ?: "activation.email_login_screen.confirmation_secondary_text"))
                putString("resend_text", text(activationType.confirmationSecondaryButtonTitle ?: "activation.email_login_screen.confirmation_secondary_button_title"))
                putBoolean("is_account_activation", false)
                putString("temporary_pin_token", token)
                putSerializable("form_values_arg", userDetails)
            }

            view.showButton()
            view.showActivationSuccess(confirmationBundle)
        }
    }

    /**
     * Returns false at the first required field whose value is blank, including one that is only
     * spaces, such as "  ". Optional fields never fail, and an empty map passes.
     */
    private fun isFormValid(): Boolean {
        for ((key, field) in fieldsByKey) {
            val value = view.getValueFromViewWithTag(key)
            if (!field.optional && value.isBlank()) return false
        }
        return true
    }

    override fun onFormChanged() {
        if (isFormValid()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
