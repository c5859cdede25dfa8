/*
 * Presenter for a third-party login activation form. render builds one input per form field
 * definition, stores each definition by tag, sets localized texts and locks the button while legal
 * requirements are pending. submit checks mandatory fields, gathers every value and sends it with
 * the device token to the type's endpoint, then watches the result through the view's lifecycle
 * owner. On a success with an account name, it saves the account, applies any returned query, and
 * then installs a single invitation or shows the event list. submit reads the map that render
 * fills, so render must run first.
 */
package o



import o.Translations as Localization
import o.AppServices as AppProviders
import o.Logger as AppLogger
import o.PresenterConfig as ActivationSize
import app.EventRepository as AccountRepository
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.launch
import o.ThirdPartyLoginContract.ActivationCallbacks
import o.ThirdPartyLoginContract.ActivationView

class ThirdPartyLoginActivation private constructor(

    @JvmField val view: ActivationView,
    private val repository: AccountRepository,
    size: ActivationSize
) : ActivationPresenter<ActivationView>(view, size), ActivationCallbacks {

    /**
     * The public constructor takes the repository and size from AppProviders; the private one lets
     * them be passed in.
     */
    constructor(view: ActivationView) : this(view, AppProviders.accountRepository(), AppProviders.activationSize())

    /**
     * Looked up once, when the presenter is built, from the third-party login id.
     */
    private val activationType = findActivationType(ActivationInfo.Type.ThirdPartyLogin.id)
    /**
     * Maps each field tag to its definition. render fills it; submit reads it to validate and to
     * collect values.
     */
    private val fieldValues = HashMap<String, ActivationInfo.Field>()

    override fun render() {
        // Populate form with input fields, sorted by field
        activationType.form.toList().sortedBy { (_, value) -> value }.toMap().forEach { (tag, field) ->
            fieldValues[tag] = field

            // Only the Select type becomes a spinner, with the field's values. Every other type
            // becomes a text input that shows the field's placeholder.
            if (ActivationInfo.Field.FieldType.fromString(field.type) == ActivationInfo.Field.FieldType.Select) {
                view.addSpinnerInputField(tag, field.values, field.label)
            } else {
                view.addTextInputField(ActivationInfo.Field.FieldType.fromString(field.type), tag, field.placeholder)
            }
        }

        prepareForm()

        // Show legal requirements, if any
        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
            // The button stays disabled until updateButtonState finds every legal item accepted.
            view.disableButton()
        } else {
            view.enableButton()
        }

        // set UI Text
        view.hideProgressBar()
        // Each text uses the activation type's own key when it is non-null, and the fixed default
        // key otherwise.
        view.displayTitleText(localize(activationType.title ?: "activation.tpl_login_screen.title"))
        view.displayDescriptionText(localize(activationType.text ?: "activation.tpl_login_screen.text"))
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))

        activationType.noticesHtml?.let { notices ->
            if (notices.isNotEmpty()) {
                // Notices are shown only when they are non-null and non-empty.
                view.showNoticesHtml(Localization.translate(notices))
            }
        }
    }

    override fun submit() {
        // Only the first blank mandatory field gets an error, because the loop breaks there. A
        // value of only spaces, such as "   ", counts as blank.
        var isFormValid = true
        // Stops at the first mandatory field left blank
        for (entry in fieldValues) {
            val value = view.getValueFromViewWithTag(entry.key)
            if (!entry.value.optional && value.isBlank()) {
                view.showErrorOnTextInputFieldWithTag(entry.key, Localization.translate("activation.mandatory_field_error"))
                isFormValid = false
                break
            }
        }

        if (isFormValid) {
            resetErrors()

            // Every field is sent, including optional ones left blank.
            val dataToSend = HashMap<String, String>()
            fieldValues.forEach { entry ->
                dataToSend[entry.key] = view.getValueFromViewWithTag(entry.key)
            }

            // If the endpoint is null or empty, no request is made.
            activationType.endpoint?.let { endpoint ->
                if (endpoint.isNotEmpty()) {
                    val deviceToken = deviceToken()
                    ApiProvider.activationApi().activateViaThirdPartyLogin(endpoint, deviceToken, dataToSend).observe(view.lifecycleOwner) { result ->
                        when (result) {
                            is NetworkResult.Success -> {
                                val response = result.data
                                logActivation(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ok, null)
                                view.showButton()
                                view.hideProgressBar()

                                // With an empty account name, the success is logged and the UI is
                                // restored, but nothing is saved and nothing else is shown.
                                if (response.accountName.isNotEmpty()) {
                                    // Saving, applying the query and navigating run in order
                                    // inside one launched coroutine.
                                    AppProviders.scope.launch {
                                        val account = DBAccount(
                                            response.accountName,
                                            DBAccount.Type.ThirdPartyClient,
                                            AppEnvironment.current().hostName(),
                                            endpoint,
                                            dataToSend
                                        )

                                        repository.saveAccount(account)

                                        val query = response.url.orEmpty()
                                        if (query.isNotEmpty()) {
                                            // Only the text after the first '?' is applied, so
                                            // "path?a=1&b=2" gives "a=1&b=2". With no '?', the
                                            // whole string is applied.
                                            applyQuery(query.substringAfter("?"))
                                        }

                                        // show eventList / install event
                                        if (response.invitations != null && response.invitations.size == 1) {
                                            // Only one invitation leads to an install. Null, zero
                                            // or several invitations show the event list instead.
                                            view.installEvent(response.invitations[0].actcode)
                                        } else {
                                            view.showEventListFragment(response.accountName)
                                        }
                                    }
                                }
                            }
                            is NetworkResult.Error -> {
                                AppLogger.error("thirdParty activation failed with: ${result.exception}")
                                // A null code logs Ko with no error code and shows no dialog. A
                                // 401 logs 1704, and any other code, such as 500, logs 1703; both
                                // show a dialog with the code.
                                when (val httpCode = result.httpCode) {
                                    null -> logActivation(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, null)
                                    else -> {
                                        logActivation(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, errorCode = if (httpCode == 401) 1704 else 1703)
                                        view.showBackEndErrorDialog(httpCode, null)

                                    }
                                }

                                view.showButton()
                                view.hideProgressBar()
                            }
                            is NetworkResult.Loading -> {
                                AppLogger.debug("loading thirdParty activation...")
                                // The button is hidden while loading and shown again on success or
                                // error.
                                view.hideButton()
                                view.showProgressBar()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun updateButtonState() {
        if (allLegalAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
