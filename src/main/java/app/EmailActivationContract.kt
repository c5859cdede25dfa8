package app

import androidx.lifecycle.LifecycleOwner

/** The email confirmation screen: the PIN sent by mail, its resend and the open-mail button. */
interface EmailActivationContract {

    interface View {
        val lifecycleOwner: LifecycleOwner
        fun showPinLayout()
        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
        fun displayQuestionText(text: String)
        fun displayOpenEmailText(text: String)
        fun displayResendText(text: String?)
        fun showResendText()
        fun hideResendText()
        fun showProgressBar()
        fun hideProgressBar()
        fun showNoInternetDialog()
        fun showToastMessage(message: String)
        fun openEmailApp()
        fun showEventListFragment(email: String)
        fun showInvalidCodeLayout()
        fun clearPinFields(delayMillis: Long)
        fun displayInvalidCodeText(text: String)

        /** Counts down [seconds] before the resend text can be used again. */
        fun startResendCountDown(resendText: String?, seconds: Int)
    }

    interface Presenter {
        fun loadArguments()
        fun showDetails()
        fun onResendClicked()
        fun onOpenEmailClicked()
        fun onResetSucceeded()
        fun onResetFailed()
        fun onPinEntered(enteredPin: CharSequence)
        fun updateResendText()
    }
}
