package o

import androidx.lifecycle.Observer
import app.RebrandingRepository
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

/** The universal login page (fragment_universal_login): a brand key typed, its app data loaded. */
interface IRebrandingView {
    val brandingInputValue: String
    fun displayImage()
    fun displayBrandingInputHint(hint: String)
    fun displayBrandingDescription(description: String)
    fun displayButtonText(text: String)
    fun showProgressBar()
    fun hideProgressBar()
    fun showButton()
    fun hideButton()
    fun enableButton()
    fun disableButton()
    fun showToastMessage(message: String)
    fun showActivationListPageFragment()
}

interface IRebrandingPresenter {
    fun show()
    fun onBrandingInputChanged(s: String)
    fun onSubmit()
    fun onContinueClicked()
    fun onActivationFailed()
    fun onActivationSucceeded()
    fun onActivationError(s: String?)
    fun showPageOrFallback()
}

/** Loads a brand key's app data (the branding request) and makes the key the app's brand. */
class FetchDataHelper(private val repository: RebrandingRepository = RebrandingRepository.instance) {

    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    fun setBranding(branding: String) = repository.saveBrand(branding)

    fun fetchAppData(branding: String, callback: Callback) {
        repository.loadBrand(branding, object : RebrandingRepository.Callback {
            override fun onSuccess() = callback.onSuccess()

            override fun onError() = callback.onFailure()
        })
    }
}

@Suppress("UnusedReceiverParameter")
fun AppComponents.fetchDataHelper(): FetchDataHelper = FetchDataHelper()

val RebrandingPresenter.fetchDataHelper: FetchDataHelper get() = dependencies as FetchDataHelper

@Suppress("UnusedReceiverParameter")
val RebrandingPresenter.localizer: Translations get() = Translations

/** The new brand's login configuration is loaded, then the activation goes on (onContinueClicked). */
fun RebrandingPresenter.onAppDataFetched() {
    val info = DataModels.activationDataModel().loadActivationInfoOnline()
    info.observeForever(object : Observer<NetworkResult<ActivationInfo>> {
        override fun onChanged(value: NetworkResult<ActivationInfo>) {
            if (value is NetworkResult.Loading) return
            info.removeObserver(this)
            onContinueClicked()
        }
    })
}

/** The brand offers a public app: its event code can be had with no user input. */
fun RebrandingPresenter.isPublicAppAvailable(): Boolean =
    activationInfo.publicApp && !activationInfo.publicAppUrl.isNullOrEmpty()

/** Fetches (or reuses) the public app's event code. */
fun RebrandingPresenter.activatePublicApp() {
    val result = DataModels.activationDataModel().activateViaPublicApp()
    result.observeForever(object : Observer<NetworkResult<String>> {
        override fun onChanged(value: NetworkResult<String>) {
            when (value) {
                is NetworkResult.Loading -> return
                is NetworkResult.Success -> onActivationSucceeded()
                is NetworkResult.Error -> {
                    Logger.error(value.exception)
                    if (value.httpCode != null) onActivationError(value.exception.message) else onActivationFailed()
                }
            }
            result.removeObserver(this)
        }
    })
}

/** No public app: the brand's activation pages are shown. */
fun RebrandingPresenter.continueActivation() = showPageOrFallback()
