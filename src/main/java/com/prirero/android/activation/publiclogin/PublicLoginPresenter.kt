/*
 * Builds and submits the public login form. render adds one input per field of the PublicLogin
 * activation type, adds the policies when they apply, and sets the page texts. submit checks the
 * required fields, posts every field's value to the type's endpoint and reacts to each result
 * state. The fields map is filled only by render and read by submit, so render has to run first;
 * with an empty map, submit finds no blank fields and posts no params.
 */
package com.prirero.android.activation.publiclogin

import android.os.Bundle
import app.ActivationScreen
import app.BaseActivationPresenter
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import o.AppEnvironment
import o.DataModels
import o.Logger
import o.Translations

/**
 * The public login page: a form built from the page's fields, posted to the page's endpoint
 * (ActivationDataModel.activateViaPublicLogin, o.PublicLoginFlow); the server then mails the user, so the
 * confirmation screen follows, where the mail can be asked for again with the same fields.
 */
class PublicLoginPresenter(private val view: View) : BaseActivationPresenter(view), ActivationScreen.Observer {

    interface View : ActivationScreen.Form {
        /** The server mailed the user: shows the confirmation screen with these arguments. */
        fun showActivationSuccess(bundle: Bundle)
    }

    /**
     * Looked up once, when the presenter is created.
     */
    private val activationType = activationTypeFor(ActivationInfo.Type.PublicLogin.id)
    /**
     * Keyed by each field's tag; filled by render and read by submit.
     */
    private val fields = HashMap<String, ActivationInfo.Field>()

    override fun render() {
        // sortedBy on the field itself orders by Field's own comparison. Select fields become
        // spinners with their values; every other type becomes a text input of its parsed type.
        activationType.form.toList().sortedBy { (_, field) -> field }.forEach { (tag, field) ->
            fields[tag] = field
            val type = ActivationInfo.Field.FieldType.fromString(field.type)
            if (type == ActivationInfo.Field.FieldType.Select) view.addSpinnerInputField(tag, field.values, field.label)
            else view.addTextInputField(type, tag, field.placeholder)
        }
        // Policies appear only when there is at least one requirement and hideLegals is not true,
        // so a null hideLegals shows them.
        if (legalRequirements.isNotEmpty() && activationType.hideLegals != true) {
            view.addPrireRoPolicies(legalRequirements)
        }
        // Runs after the policies are added, so the first button state accounts for them.
        updateButtonState()
        view.hideProgressBar()
        view.displayTitleText(localize(activationType.title ?: "activation.public_login_screen.title"))
        view.displayDescriptionText(localize(activationType.text ?: "activation.public_login_screen.text"))
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        // A null or empty notices string shows nothing.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { view.showNoticesHtml(it) }
    }

    override fun updateButtonState() {
        if (allLegalAccepted()) view.enableButton() else view.disableButton()
    }

    override fun submit() {
        // Finds the first required field with a blank value in HashMap iteration order, not screen
        // order; when two fields are empty, only one shows the error per submit.
        val blank = fields.entries.firstOrNull { (tag, field) -> !field.optional && view.getValueFromViewWithTag(tag).isBlank() }
        if (blank != null) {
            view.showErrorOnTextInputFieldWithTag(blank.key, Translations.translate("activation.mandatory_field_error"))
            return
        }
        // With no endpoint, or an empty one, submit stops without any message after validation
        // passes.
        val endpoint = activationType.endpoint?.takeIf { it.isNotEmpty() } ?: return
        val params = HashMap<String, String>()
        // Every rendered field is sent, including optional ones left empty.
        fields.keys.forEach { params[it] = view.getValueFromViewWithTag(it) }
        // Each submit starts a new observation on the view lifecycle.
        DataModels.activationDataModel().activateViaPublicLogin(endpoint, AppEnvironment.branding(), params)
            .observe(view.lifecycleOwner) { result ->
                when (result) {
                    is NetworkResult.Loading -> {
                        view.hideButton()
                        view.showProgressBar()
                    }
                    is NetworkResult.Success -> {
                        view.showButton()
                        view.hideProgressBar()
                        trackLogin(ActivationInfo.Type.PublicLogin, LoginProperty.State.Ok, null)
                        view.showActivationSuccess(confirmation(params))
                    }
                    is NetworkResult.Error -> {
                        Logger.error(result.exception)
                        view.showButton()
                        view.hideProgressBar()
                        trackLogin(ActivationInfo.Type.PublicLogin, LoginProperty.State.Ko, result.httpCode)
                        // Code 1132 is used when the error carries no HTTP code.
                        view.showBackEndErrorDialog(result.httpCode ?: 1132, null)
                    }
                }
            }
    }

    /** The confirmation screen's texts (the page's own, else the default keys) and the fields to send again. */
    private fun confirmation(params: HashMap<String, String>) = Bundle().apply {
        putString("title", localize(activationType.confirmationTitle ?: "activation.public_login_screen.confirmation_title"))
        putString("message", localize(activationType.confirmationText ?: "activation.public_login_screen.confirmation_text"))
        // Empty when the form has no field tagged "email".
        putString("user_email", params["email"].orEmpty())
        putString("button_text", localize(activationType.confirmationOpenEmailButton
            ?: "activation.public_login_screen.confirmation_open_email_button"))
        putString("question_text", localize(activationType.confirmationSecondaryText
            ?: "activation.public_login_screen.confirmation_secondary_text"))
        putString("resend_text", localize(activationType.confirmationSecondaryButtonTitle
            ?: "activation.public_login_screen.confirmation_secondary_button_title"))
        putBoolean("is_public_activation", true)
        // java.util.HashMap is Serializable, so the sent params travel in the bundle for the
        // resend.
        putSerializable("public_login_params", params)
    }
}
