/*
 * Drives the SSO activation screen. initView fills the title, description, button label and
 * optional HTML notices from the SSO activation type, falling back to fixed translation keys. When
 * legal texts are shown the button starts disabled, and onLegalAcceptanceChanged enables it once
 * allLegalAccepted holds. A click records an SSO login with state Ok, calls resetFromDeepLink,
 * then opens the type's endpoint.
 */
package app


import o.Translations as Localizer
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty
import o.StringUtils

class SsoActivationPresenter(
    private val view: SsoActivationContract.View,
    model: ActivationModel,
) : BaseActivationPresenter(
    view as ItemSource.ActivationView,
    model,
),
    SsoActivationContract.Presenter {
    /**
     * Lets callers supply only the view; the model comes from ActivationModelFactory.create.
     */
    constructor(
        view: SsoActivationContract.View,
    ) : this(
        /* view = */ view,
        /* model = */ ActivationModelFactory.create(),
    )

    /**
     * Resolved once at construction from the SSO type id, then read by initView and
     * onActionButtonClicked.
     */
    private val activationType =
        activationTypeFor(ActivationInfo.Type.Sso.id)

    override fun initView() {
        prepareView()
        // Check if there are legal requirements and display them if needed
        if (legalRequirements.isNotEmpty() && activationType.hideLegals != true) {
            // Only a hideLegals of exactly true hides the texts; null still shows them and
            // disables the button.
            view.addPrireRoPolicies(legalRequirements)
            view.disableButton()
        } else {
            view.enableButton()
        }

        view.displayTitleText(
            Localizer.resolve(
                activationType.title,
                "activation.sso_login_screen.title",
            ),
        )

        view.displayDescriptionText(
            Localizer.resolve(
                activationType.text,
                "activation.sso_login_screen.text",
            ),
        )

        view.displayButtonText(
            Localizer.resolve(
                activationType.activationButtonTitle,
                "activation.sso_login_screen.activation_button_title",
            ),
        )

        with(activationType) {
            // Only null or empty HTML skips showNoticesHtml; any other text, even whitespace, is
            // converted and shown.
            if (noticesHtml.isNullOrEmpty()) {
                null
            } else {
                noticesHtml
            }?.let {
                view.showNoticesHtml(StringUtils.toHtml(it))
            }
        }
    }

    override fun onLegalAcceptanceChanged() {
        if (allLegalAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * The cast reaches setLastAuthorizationUsedToActivate. The authorization is recorded and
     * deep-link state reset before the endpoint URL is opened.
     */
    override fun onActionButtonClicked() {
        (this as ItemSource.ActivationPresenter).setLastAuthorizationUsedToActivate(
            ActivationInfo.Type.Sso,
            LoginProperty.State.Ok,
            null,
        )
        resetFromDeepLink()

        view.openActivationUrl(activationType.endpoint)
    }
}
