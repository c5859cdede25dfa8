/*
 * Drives the rebranding screen. start fills the title and subtitle from translations, confirm
 * locks the view and asks the repository to load the brand for the entered key, and cancel closes
 * the view.
 */
package app



import o.Translations as Localizer
import o.AppServices as ServiceLocator
import android.content.Context
import common.SetBrandingContract as RebrandingContract
import com.datadog.android.privacy.TrackingConsent

/**
 * JvmOverloads lets Java callers omit the repository and get the one from the service locator.
 */
class RebrandingPresenter @JvmOverloads constructor(
    private val view: RebrandingContract.BrandingView,
    private val repository: RebrandingRepository = ServiceLocator.rebrandingRepository())
    : RebrandingContract.UserActionListener {

    private val strings: Localizer = ServiceLocator.localizer()

    override fun start() {
        view.setTitle(strings.translate("rebranding.rebranding_labels.rebrand_title"))
        view.setSubtitle(strings.translate("rebranding.rebranding_labels.rebrand_subtitle"))
    }

    override fun confirm(key: String, callback: RebrandingContract.BrandingView.BrandingViewListener?) {
        // Input and buttons stay locked until loadBrand reports back; onError restores all three.
        view.hideInputText()
        view.showProgressBar()
        view.disableButtons()
        repository.loadBrand(key, object : RebrandingRepository.Callback {
            override fun onSuccess() {
                // The key is saved only after its brand loads, so a key that fails to load is
                // never stored.
                repository.saveBrand(key)
                view.closeView()
            }

            override fun onError() {
                view.hideProgressBar()
                view.showInputText()
                view.enableButtons()
                view.showToastMessage(strings.translate("rebranding.brand_error_text"))
            }
        })
    }

    override fun cancel() {
        view.closeView()
    }

    class Initializer(
            context: Context,
            envName: String,
            serviceName: String,
            consent: TrackingConsent)
}
