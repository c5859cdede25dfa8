package com.prirero.android.activation.landingpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.BaseActivationPresenter
import app.ItemSource
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.NetworkUtils
import o.AppComponents
import o.AppEnvironment
import o.DataModels
import o.FooterContract
import o.Logger

/**
 * The landing page: loads the login configuration (the server's, else the bundled one) and the brand's
 * legal requirements, shows the page's texts and footer, and its button opens the way to activate: the universal
 * login in universal-app mode, else the activation list when the brand has several pages, else its one page.
 */
class LandingPagePresenter(
    private val view: ItemSource.ActivationView,
    private val footer: FooterContract.FooterActions,
) : BaseActivationPresenter(view), ItemSource.ActivationPresenter {

    private var loading: LiveData<out NetworkResult<ActivationInfo>>? = null

    private val loaded = Observer<NetworkResult<ActivationInfo>> { result ->
        when (result) {
            is NetworkResult.Loading -> view.showProgressBar()
            is NetworkResult.Success -> showPage()
            is NetworkResult.Error -> {
                Logger.error(result.exception)
                showPage()
            }
        }
    }

    override fun initView() {
        view.hideButton()
        view.showProgressBar()
        val model = DataModels.activationDataModel()
        val info = if (NetworkUtils.isOnline()) model.loadActivationInfoOnline() else model.loadActivationInfoOffline()
        loading = info
        info.observe(view.getLifecycleOwner() ?: return, loaded)
    }

    private fun showPage() {
        view.hideProgressBar()
        view.displayTitleText(localize("activation.landing_screen.title"))
        view.displayDescriptionText(localize("activation.landing_screen.text"))
        view.displayButtonText(localize("activation.landing_screen.activation_button_title"))
        view.showButton()
        view.enableButton()

        if (activationInfo.universalAppMode) {
            footer.showUniversalAppImage()
            footer.themeUniversalAppImageBackgroundColor()
            footer.setUniversalAppLabel(AppEnvironment.branding())
            footer.showUniversalAppLabel()
        } else {
            footer.showDefaultAppImage()
            footer.hideUniversalAppLabel()
        }
        val links = activationInfo.footer.orEmpty()
        footer.setLeftFooterLabel(links.getOrNull(0)?.label.orEmpty())
        footer.setCenterFooterLabel(links.getOrNull(1)?.label.orEmpty())
        footer.setRightFooterLabel(links.getOrNull(2)?.label.orEmpty())
        footer.showFossLibraryLabel()
        footer.showScanIcon()
        // the brand's legal requirements, which the activation pages ask to accept
        AppComponents.legalRequirementsManager.getLegalRequirementsForBrand(
            AppEnvironment.branding(), LegalRequirementsCallback(this, null), "LandingPagePresenter"
        )
    }

    override fun onActionButtonClicked() {
        val pages = activationInfo.pages
        when {
            activationInfo.universalAppMode -> view.showActivationUniversalLoginFragment()
            pages.size > 1 -> view.showActivationListPageFragment()
            pages.size == 1 -> navigateToPage(pages[0].type, 0)
        }
    }

    /** A footer link ([position]: left, center, right): a mail address opens the mail app, anything else the browser. */
    fun onFooterClicked(position: Int) {
        val link = activationInfo.footer.orEmpty().getOrNull(position) ?: return
        if (link.url.orEmpty().startsWith("mailto:")) footer.createMailIntent(link) else footer.createCustomTabsIntent(link)
    }

    override fun release() {
        loading?.removeObserver(loaded)
    }
}
