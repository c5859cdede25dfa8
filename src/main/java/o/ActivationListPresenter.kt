/*
 * Builds the activation chooser screen from the presenter's activation data. For every page in
 * activationInfo.pages it picks a button label and passes it to the view with the page's type and
 * index, then sets the title and description from the first page. A page's own button title wins;
 * otherwise a localized string is chosen by the page type. A tapped button comes back through
 * addLabel, which hands label and position to onActivationSelected. The secondary constructor
 * supplies PresenterConfigs.defaultSize().
 */
package o


import o.Translations as Localization
import com.prirero.android.models.ActivationInfo

class ActivationListPresenter private constructor(private val listView: ActivationListContract.View, params: PresenterConfig) : ActivationPresenter<ActivationListContract.View>(listView, params), ActivationListContract.Presenter {

    constructor(view: ActivationListContract.View) : this(view, PresenterConfigs.defaultSize())


    override fun showActivations() {
        val activation = activationInfo.pages

        for (i in activation.indices) {
            val currentActivation = activation[i]
            // A null or blank button title falls through to the lookup by type; a type id matching
            // none of the listed types gets a fixed placeholder label.
            val label = if (!currentActivation.activationButtonTitle.isNullOrBlank()) {
                TextResource.resolve(currentActivation.activationButtonTitle!!)
            } else {
                when (currentActivation.type) {
                    ActivationInfo.Type.AccountLogin.id -> {
                        Localization.getString("activation.account_login_screen.activation_button_title")
                    }

                    ActivationInfo.Type.PublicLogin.id -> {
                        Localization.getString("activation.public_login_screen.activation_button_title")
                    }

                    ActivationInfo.Type.Standard.id -> {
                        Localization.getString("activation.email_login_screen.activation_button_title")
                    }

                    ActivationInfo.Type.ThirdPartyLogin.id -> {
                        Localization.getString("activation.tpl_login_screen.activation_button_title")
                    }

                    ActivationInfo.Type.Sso.id -> {
                        Localization.getString("activation.sso_login_screen.activation_button_title")
                    }

                    ActivationInfo.Type.StandardPlus.id -> {
                        Localization.getString("activation.event_login_screen.activation_button_title")
                    }

                    else -> "NO SUCH ACTIVATION LABEL"
                }
            }
            // The loop index is sent as the button position, so addLabel can later map a tap back
            // to the same page.
            listView.addButton(label, currentActivation.type, i)
        }

        // Reads pages[0], so an empty page list throws here after no buttons were added. With no
        // list title on that page, the localization key itself goes to resolveText.
        val pageTitle = activationInfo.pages[0].activationListTitle
            ?: "activation.activation_list_screen.activation_list_title"
        listView.displayTitleText(resolveText(pageTitle))

        listView.displayDescriptionText(resolveText(activationInfo.pages[0].text))
    }

    /**
     * Forwards the tapped button's label and position unchanged to the base presenter's selection
     * handling.
     */
    override fun addLabel(label: String, position: Int) {
        onActivationSelected(label, position)
    }
}
