package common

/**
 * The rebranding dialog: SetBrandingDialog is the view, app.RebrandingPresenter the user
 * action listener that loads and stores a new brand key.
 */
interface SetBrandingContract {

    interface BrandingView {
        fun setTitle(str: String)
        fun setSubtitle(str: String)
        fun registerBrandingViewListener(listener: BrandingViewListener)
        fun showToastMessage(str: String)
        fun closeView()
        fun showInputText()
        fun hideInputText()
        fun showProgressBar()
        fun hideProgressBar()
        fun disableButtons()
        fun enableButtons()

        /** Told by the dialog's owner that wants to hear about the brand change. */
        interface BrandingViewListener
    }

    interface UserActionListener {
        fun start()
        fun confirm(key: String, callback: BrandingView.BrandingViewListener?)
        fun cancel()
    }
}
