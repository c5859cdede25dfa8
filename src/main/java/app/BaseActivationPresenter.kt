package app

import androidx.lifecycle.Observer
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import o.ActivationInfoStore
import o.AnalyticsTracker
import o.AppComponents
import o.AppEnvironment
import o.DataModels
import o.LoginEvent
import o.Logger
import o.Translations

/** The presenter base of the account screens (password reset). */
typealias BasePresenter = BaseActivationPresenter

/**
 * The shared base of the activation and account presenters (activation list, email, public, SSO,
 * account login, password reset): the login configuration's pages and texts, the legal
 * requirements, login tracking and the password reset request.
 */
open class BaseActivationPresenter(
    internal val baseView: Any?,
    internal val dependencies: Any? = null,
) {

    /** The login configuration: the last one loaded, else the bundled fallback. */
    val activationInfo: ActivationInfo
        get() = Companion.activationInfo

    val legalRequirements: ArrayList<LegalRequirement>
        get() = requirements

    /** The page of the given type; the index of that page becomes the current page. */
    fun activationTypeFor(id: String): ActivationInfo.ActivationType {
        val pages = activationInfo.pages
        val index = pages.indexOfFirst { it.type == id }
        if (index < 0) throw IllegalStateException("no activation page of type $id")
        currentPageIndex = index
        return pages[index]
    }

    fun findActivationType(id: String): ActivationInfo.ActivationType = activationTypeFor(id)

    @JvmName("activationTypeOf")
    fun String.activationTypeFor(): ActivationInfo.ActivationType = activationTypeFor(this)

    /** A text of the login configuration: a key of its i18n map, else the app's translation. */
    fun localize(key: String): String = Translations.localize(key, activationInfo.i18n)

    fun translate(key: String): String = localize(key)

    fun text(key: String): String = localize(key)

    @JvmName("localizeText")
    fun String.localize(): String = localize(this)

    fun resolveText(text: String?): String = if (text == null) "" else localize(text)

    /** Every mandatory legal requirement has been accepted. */
    fun allLegalAccepted(): Boolean {
        val accepted = AppComponents.legalRequirementsManager.getAppLegalRequirementsAcceptedIds()
        return legalRequirements.filter { it.isMandatory }.all { accepted.contains(it.id) }
    }

    fun areAllMandatoryPagesValid(): Boolean = allLegalAccepted()

    fun trackLogin(type: ActivationInfo.Type, state: LoginProperty.State, code: Int?) {
        AnalyticsTracker.instance().track(LoginEvent(type, type.id, state, code))
    }

    fun trackLogin(type: String?, state: LoginProperty.State?, code: Int?) {
        val known = ActivationInfo.Type.values().firstOrNull { it.id == type }
        AnalyticsTracker.instance().track(LoginEvent(known, known?.id ?: "", state, code))
    }

    fun trackEvent(type: ActivationInfo.Type, state: LoginProperty.State, code: Int?) = trackLogin(type, state, code)

    /** The login a page started (SSO: before the browser opens) is kept as the last one used to activate. */
    open fun setLastAuthorizationUsedToActivate(launchReason: ActivationInfo.Type, state: LoginProperty.State, ssoLoginResponse: Int?) {
        lastAuthorization = LoginProperty().apply {
            type = launchReason
            method = launchReason.id
            this.state = state
            code = ssoLoginResponse
        }
        trackLogin(launchReason, state, ssoLoginResponse)
    }

    /** The authentication UUID a login answered with is kept with the last login. */
    open fun onAuthenticationUUID(authenticationUUID: String) {
        Companion.authenticationUUID = authenticationUUID
    }

    /** Stops listening for the page's requests (the page is going away); a page without any has none to stop. */
    open fun release() {}

    /** Before the page's texts are shown: the button is shown and no request is pending. */
    fun prepareView() {
        (baseView as? ItemSource.ActivationView)?.run {
            hideProgressBar()
            showButton()
        }
    }

    /** An invitation token left by an earlier deep-link return is dropped before a new login round trip. */
    fun resetFromDeepLink() {
        EventRepository.instance.pendingToken.set("")
    }

    /** Opens the activation screen of the page of type [type] at [position] (the login configuration's pages). */
    fun navigateToPage(type: String, position: Int) = onActivationSelected(type, position)

    /** A page of the activation list was chosen: it becomes the current page and its screen opens. */
    open fun onActivationSelected(type: String, position: Int) {
        currentPageIndex = position
        val navigator = baseView as? ItemSource.ActivationView ?: return
        when (type) {
            ActivationInfo.Type.AccountLogin.id -> navigator.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.PublicLogin.id -> navigator.showActivationPublicLoginFragment()
            ActivationInfo.Type.Standard.id -> navigator.showActivationEmailLoginFragment()
            ActivationInfo.Type.ThirdPartyLogin.id -> navigator.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso.id -> navigator.showActivationSsoFragment()
            ActivationInfo.Type.StandardPlus.id -> navigator.showActivationEventLoginFragment()
        }
    }

    /** Asks the brand server to mail a password reset link; answers onResetSucceeded / onResetFailed. */
    fun sendResetRequest(email: String, @Suppress("UNUSED_PARAMETER") source: String?) {
        val result = DataModels.passwordDataModel().resetPassword(email, AppEnvironment.scheme(), AppEnvironment.branding())
        result.observeForever(object : Observer<NetworkResult<*>> {
            override fun onChanged(value: NetworkResult<*>) {
                when (value) {
                    is NetworkResult.Loading -> return
                    is NetworkResult.Success<*> -> {
                        val ok = (value.data as? com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse)?.ok == true
                        if (ok) onResetSucceeded() else onResetFailed()
                    }
                    is NetworkResult.Error -> {
                        Logger.error(value.exception)
                        onResetFailed()
                    }
                }
                result.removeObserver(this)
            }
        })
    }

    fun resetPassword(email: String, token: String?) = sendResetRequest(email, token)

    open fun onResetSucceeded() {}

    open fun onResetFailed() {}

    /** Checks the strength of a typed password with the brand server (its answer has no body to show). */
    fun handlePasswordInput(password: String) {
        if (password.isBlank()) return
        val result = DataModels.passwordDataModel().checkPasswordStrength(password)
        result.observeForever(object : Observer<NetworkResult<*>> {
            override fun onChanged(value: NetworkResult<*>) {
                if (value is NetworkResult.Error) Logger.error(value.exception)
                if (value !is NetworkResult.Loading) result.removeObserver(this)
            }
        })
    }

    /** The length of the input that changed (null when unknown). */
    fun read(len: Int?) {
        lastInputLength = len
    }

    /** The request metadata of a login: the app's branding and scheme. */
    fun loginMetadata(): Map<String, String> =
        mapOf("branding" to AppEnvironment.branding(), "scheme" to AppEnvironment.scheme())

    private var lastInputLength: Int? = null

    /**
     * Keeps the downloaded legal requirements of the brand for the activation screens; for an activation [code]
     * typed on a page, the code's requirements are asked for first (EventPolicyDialog) and its event is installed.
     */
    class LegalRequirementsCallback(private val presenter: BaseActivationPresenter?, private val code: String?) :
        LegalRequirementsManager.LoadLegalRequirementsCallback {
        private val page get() = presenter?.baseView as? ActivationPageFragment

        override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
            if (code == null) requirements = legalRequirements else page?.showEventPolicyDialog(code, legalRequirements)
        }

        override fun onDownloadMissing() {
            if (code == null) requirements = ArrayList() else page?.installEvent(code)
        }

        override fun onDownloadFailed(error: Throwable) {
            Logger.error(error)
            if (code != null) page?.showBackEndErrorDialog(1721, "general.operation_failed")
        }
    }

    companion object {
        /** The index, in the login configuration's pages, of the page in use. */
        @JvmStatic
        var currentPageIndex: Int = 0

        /** The legal requirements of the brand (or of the code typed), as last downloaded. */
        var requirements: ArrayList<LegalRequirement> = ArrayList()

        /** The login that last started an activation (setLastAuthorizationUsedToActivate). */
        @JvmStatic
        var lastAuthorization: LoginProperty? = null

        /** The authentication UUID of the last login (onAuthenticationUUID). */
        @JvmStatic
        var authenticationUUID: String? = null

        /** The login configuration the activation screens show (the instance member of the same name). */
        val activationInfo: ActivationInfo
            get() = ActivationInfoStore.current
                ?: shared.ActivationHelper.loadFallbackActivationInfo().also { ActivationInfoStore.current = it }

        @JvmStatic
        fun getPageIndex(): Int = currentPageIndex

        @JvmStatic
        fun legalRequirements(): ArrayList<LegalRequirement> = requirements

        /** The start of an activation is tracked as a login of unknown state. */
        @JvmStatic
        fun trackClickToStart() {
            val page = ActivationInfoStore.current?.pages?.getOrNull(currentPageIndex)
            val type = ActivationInfo.Type.values().firstOrNull { it.id == page?.type }
            AnalyticsTracker.instance().track(LoginEvent(type, type?.id ?: "", LoginProperty.State.Unknown))
        }
    }
}
