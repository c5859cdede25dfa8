package app

/** The dialogs every activation screen can show. */
interface ActivationContract {
    interface View {
        /** A message dialog; a null negative label shows one button. */
        fun show(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String?)

        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)
    }
}
