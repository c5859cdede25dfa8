package common

import android.os.Bundle
import app.ItemSource
import com.prirero.android.legalrequirements.data.LegalRequirement

/** Account creation (fragment_account_create): a password (checked by the brand server) and its confirmation. */
interface AccountCreateContract {

    interface View : ItemSource.PasswordView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun onPolicyCheckBoxClicked()
        fun displayButtonText(text: String)
        fun enableButton()
        fun disableButton()
        fun showButton()
        fun hideButton()
        fun showProgressBar()
        fun hideProgressBar()

        /** The account was created: shows the confirmation (PIN) screen with these arguments. */
        fun showActivationSuccess(bundle: Bundle)

        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
    }

    interface Presenter {
        fun start()
        fun onPasswordChanged(password: String)
        fun onPasswordConfirmationChanged(passwordConfirmation: String)
        fun onPolicyCheckBoxClicked()
        fun onButtonClicked()
    }
}

/** The dialogs of the account pages. */
typealias DialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder

/** What the account pages are built with: the account data model (sign-up, sign-in, exists). */
class AppServiceLocator private constructor() {

    fun getAccountRepository() = o.DataModels.accountDataModel()

    companion object {
        private val instance = AppServiceLocator()

        @JvmStatic
        fun getInstance(): AppServiceLocator = instance
    }
}
