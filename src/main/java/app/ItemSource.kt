package app

import android.content.Context
import android.os.Bundle
import com.datadog.android.core.model.NetworkInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.io.File
import java.util.ArrayList
import o.`LayoutIntrinsics$boringMetrics$2`
import o.ListPreference
import o.`Preference$BaseSavedState`

interface ItemSource {
    fun itemAt(position: Int): ItemHolder<ItemEntry>?

    fun itemIds(): List<Int>

    interface ActivationView {
        fun showActivationSsoFragment()

        fun showActivationThirdPartyLoginFragment()

        fun showActivationEmailLoginFragment()

        fun showActivationAccountLoginLandingFragment()

        fun showActivationEventLoginFragment()

        fun showActivationPublicLoginFragment()

        fun showActivationUniversalLoginFragment()

        fun showActivationWithScanFragment()

        fun showActivationListPageFragment()

        fun showEventListFragment(email: String)

        fun showProgressBar()

        fun hideProgressBar()

        fun displayTitleText(title: String)

        fun displayDescriptionText(description: String)

        fun displayButtonText(text: String)

        fun setButtonColor(buttonColor: Int)

        fun setButtonFontColor(buttonFontColor: Int)

        fun enableButton()

        fun disableButton()

        fun hideButton()

        fun showButton()

        fun getLifecycleOwner(): `LayoutIntrinsics$boringMetrics$2`?

        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String)

        fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String = "", additionalArg: Any? = null)

        fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>)

        fun showToastMessage(message: String)

        fun showNoInternetDialog()

        fun showFragment(id: Int, bundle: Bundle, addToBackStack: Boolean, clearBackStack: Boolean)

        class NoOpFileProvider : `Preference$BaseSavedState` {
            override fun read(set: Set<File>): File? = null

            override fun IconCompatParcelizer(i: Int): File? = null

            override fun read(): File? = null
        }
    }

    interface PasswordView {
        fun displayPasswordDescription(
            description: String,
            colorCode: Int,
        )

        fun displayPasswordInputHint(passwordInputHint: String)

        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)

        fun displayPasswordConfirmNotMatch(message: String)

        fun displayPasswordConfirmMatch(message: String)

        fun getPasswordInputValue(): String

        fun getPasswordConfirmationInputValue(): String

        class NoOpNetworkInfoSource : NetworkInfoSource {
            override fun unregister(context: Context) {
            }

            override fun register(context: Context) {
            }

            override fun latestNetworkInfo(): NetworkInfo {
                return NetworkInfo()
            }
        }
    }

    interface ActivationPresenter {
        fun trackLogin(
            launchReason: ActivationInfo.Type,
            state: LoginProperty.State,
            ssoLoginResponse: Int?,
        )

        fun onAuthenticationUUID(authenticationUUID: String)

        fun setLastAuthorizationUsedToActivate(
            launchReason: ActivationInfo.Type,
            state: LoginProperty.State,
            ssoLoginResponse: Int?,
        )

        fun onActionButtonClicked()

        fun release()

        fun initView()

        class NoOpListPreferenceRegistry : ListPreferenceRegistry {
            override fun add(preference: ListPreference) {
            }

            override fun remove(preference: ListPreference) {
            }

            override fun current(): ListPreference? = null
        }
    }
}
