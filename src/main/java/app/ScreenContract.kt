package app

import o.BaseContract

/** The activation form pages' base contract (app.ActivationScreen: the third-party login form). */
interface ScreenContract {

    interface View : BaseContract.View, ActivationContract.View {
        fun displayTitleText(text: String)
        fun displayDescriptionText(text: String)
        fun displayButtonText(text: String)
        fun showButton()
        fun hideButton()
        fun enableButton()
        fun disableButton()

        /** The event list of the account the page signed in. */
        fun showEventListFragment(accountName: String)
    }

    interface Presenter {
        /** Builds the page from its activation type. */
        fun render()

        /** Enables the button once every legal requirement is accepted. */
        fun updateButtonState()
    }
}
