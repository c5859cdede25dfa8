/*
 * Drives a screen where the user enters a branding value before activation. show clears the stored
 * branding, fills the labels and starts with the button disabled. Typing enables the button only
 * for non-blank text. Submitting fetches app data for that value, stores the branding only after a
 * successful fetch and hands over to the inherited activation flow. The activation callbacks then
 * restore the button, and showActivationPage chooses between the page list and the single page.
 */
package o

import com.prirero.android.models.ActivationInfo

/**
 * Presenter for the rebranding screen: takes a branding value, fetches the app data for it and
 * continues with activation.
 */
class RebrandingPresenter private constructor(
    val view: IRebrandingView,
    helper: FetchDataHelper
) : ActivationPresenter<IRebrandingView>(view, helper), IRebrandingPresenter {

    /**
     * The public constructor takes its helper from AppComponents, while the private primary
     * constructor accepts any FetchDataHelper.
     */
    constructor(view: IRebrandingView) : this(view, AppComponents.fetchDataHelper())

    /**
     * Looked up once at construction from the Sso type id. Its continueLabel sets the button text
     * in show.
     */
    private val activationType = findActivationType(ActivationInfo.Type.Sso.id)

    /**
     * Show the Rebranding view and set inital screen configuration
     */
    override fun show() {
        // The stored branding is cleared each time the screen shows, and it is set again only in
        // onSubmit's onSuccess.
        fetchDataHelper.setBranding("")

        view.apply {
            displayImage()

            displayBrandingInputHint(localize("rebranding.rebranding_labels.rebrand_placeholder"))
            displayBrandingDescription(localize("rebranding.rebranding_labels.rebrand_subtitle"))
            displayButtonText(localize(activationType.continueLabel
                    ?: "instantiation.continue_button_title" // Fall back to continue
            ))

            // hide the progress bar
            hideProgressBar()

            //button is disabled by default
            disableButton()
        }
    }

    override fun onBrandingInputChanged(s: String) {
        // isBlank also covers whitespace-only input, so "   " keeps the button disabled.
        if (!s.isBlank()) view.enableButton() else view.disableButton()
    }

    override fun onSubmit() {
        view.hideButton()
        view.showProgressBar()
        val brandingValue = view.brandingInputValue

        /**
         * The branding value is stored once the app data has been fetched
         */
        fetchDataHelper.fetchAppData(brandingValue, object : FetchDataHelper.Callback {
            override fun onSuccess() {
                // Stored before onAppDataFetched runs, so the activation steps that follow see the
                // new branding.
                fetchDataHelper.setBranding(brandingValue)
                onAppDataFetched()
            }

            // On failure, the stored branding stays cleared from show, and the button comes back
            // so the user can retry.
            override fun onFailure() {
                view.run {
                    hideProgressBar()
                    showButton()
                    showToastMessage(localizer.translate("rebranding.brand_error_text"))
                }
            }
        })
    }

    override fun onContinueClicked() {
        // A public app is activated directly with the progress shown. Otherwise the inherited
        // activation flow continues.
        if (isPublicAppAvailable()) {
            view.hideButton()
            view.showProgressBar()
            activatePublicApp()
        } else {
            continueActivation()
        }
    }

    /**
     * Failure and error both leave the button visible but disabled. Success enables it.
     */
    override fun onActivationFailed() {
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onActivationSucceeded() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        showActivationPage()
    }

    override fun onActivationError(s: String?) {
        if (s != null) view.showToastMessage(s)
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun showPageOrFallback() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()

        showActivationPage()
    }

    private fun showActivationPage() {
        // More than one page shows the list. Exactly one page navigates straight to index 0, and
        // an empty list makes pages[0] throw.
        if (BasePresenter.activationInfo.pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            BasePresenter.activationInfo.pages[0].type.let {
                navigateToPage(it, 0)
            }
        }


    }
}
