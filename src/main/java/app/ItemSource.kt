/*
 * Declares contracts for a positional item source, and nested view and presenter interfaces for an
 * activation screen and a password screen. The activation view exposes fragment navigation,
 * progress, text, button and dialog calls that a presenter drives. The presenter records which
 * authorization activated the user and reacts to the action button. Each nested interface also
 * holds a no-op class for a different interface, which returns null, does nothing, or returns a
 * fresh default value.
 */
package app

import android.content.Context
import android.os.Bundle
import com.datadog.android.core.model.NetworkInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.io.File
import java.util.ArrayList
import androidx.lifecycle.LifecycleOwner
import common.NetworkInfoSource
import o.FileUtils
import o.ListPreference

interface ItemSource {
    /**
     * The nullable return lets an implementation report a position that has no holder, so callers
     * must handle null.
     */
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

        // Nullable, so a view with no lifecycle owner at hand can return null instead of failing.
        fun getLifecycleOwner(): LifecycleOwner?

        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String)

        // Callers may omit the last two arguments: negativeButtonLabel defaults to an empty string
        // and additionalArg to null.
        fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String = "", additionalArg: Any? = null)

        fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>)

        fun showToastMessage(message: String)

        fun showNoInternetDialog()

        fun showFragment(id: Int, bundle: Bundle, addToBackStack: Boolean, clearBackStack: Boolean)

        // Implements FileUtils.FileSource with no files: next, forDepth and peek return null for
        // any argument.
        class NoOpFileProvider : FileUtils.FileSource {
            override fun next(set: Set<File>): File? = null

            override fun forDepth(i: Int): File? = null

            override fun peek(): File? = null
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

        /**
         * attach and detach ignore the context, and networkInfo builds a new default NetworkInfo
         * on every call rather than tracking a connection.
         */
        class NoOpNetworkInfoSource : NetworkInfoSource {
            override fun detach(context: Context) {
            }

            override fun attach(context: Context) {
            }

            override fun networkInfo(): NetworkInfo {
                return NetworkInfo()
            }
        }
    }

    interface ActivationPresenter {
        /**
         * ssoLoginResponse is nullable, so non-SSO paths can pass null;
         * setLastAuthorizationUsedToActivate takes the same three arguments.
         */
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

        /**
         * add and remove store nothing, so current returns null even right after an add.
         */
        class NoOpListPreferenceRegistry : ListPreferenceRegistry {
            override fun add(preference: ListPreference) {
            }

            override fun remove(preference: ListPreference) {
            }

            override fun current(): ListPreference? = null
        }
    }
}
