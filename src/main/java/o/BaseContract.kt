package o

import androidx.lifecycle.LifecycleOwner

/**
 * The base types of the account and activation screens' view / presenter contracts (MVP): a
 * contract's View and Presenter extend these.
 */
interface BaseContract {

    /** A screen: shows and hides its progress bar and gives the owner its observers run under. */
    interface View {
        val lifecycleOwner: LifecycleOwner
        fun showProgressBar()
        fun hideProgressBar()
    }

    /** A form screen: its texts, the password inputs and the submit button. */
    interface FormView {
        val passwordInputValue: String
        val passwordConfirmationInputValue: String
        fun displayTitleText(text: String)
        fun displayDescriptionText(text: String)
        fun displayPasswordInputHint(hint: String)
        fun displayPasswordConfirmationInputHint(hint: String)
        fun displayPasswordConfirmMatch(text: String)
        fun displayPasswordConfirmNotMatch(text: String)
        fun displayButtonText(text: String)
        fun showButton()
        fun hideButton()
        fun enableButton()
        fun disableButton()
    }

    /** A view that opens dialogs. */
    interface DialogView

    /** The presenter of a form: fills the labels, follows the inputs and submits. */
    interface Presenter {
        fun bindLabels()
        fun onInputChanged(len: Int?)
        fun submitPassword()
    }

    /** The MVP view base of the legal requirements and recover-password screens. */
    interface BaseView

    interface BaseScreen

    interface BaseListener

    interface Listener

    /** A view whose shown messages are tracked. */
    interface AnalyticsTracker
}
