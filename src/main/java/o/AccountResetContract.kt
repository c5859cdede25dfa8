package o

import android.os.Bundle

/** The password recovery screen: an email field and a button that asks for a reset mail. */
interface AccountResetContract {

    interface View {
        fun showProgressBar()
        fun hideProgressBar()
        fun showButton()
        fun hideButton()
        fun enableButton()
        fun disableButton()
        fun setEmailInputValue(email: String)
        fun getEmailInputValue(): String
        fun displayTitleText(text: String)
        fun displayDescriptionText(text: String)
        fun displayEmailInputHint(hint: String)
        fun displayButtonText(text: String)
        fun showErrorOnEmailInputField(message: String)
        fun showNoInternetDialog()
        fun showToastMessage(message: String)

        /** The reset mail was sent: shows the confirmation screen with these texts. */
        fun showRecoverSuccess(bundle: Bundle)
    }

    interface Presenter {
        fun onViewReady()
        fun onEmailChanged(inputText: String)
        fun onContinueClicked()
        fun onResetSucceeded()
        fun onResetFailed()
    }
}
