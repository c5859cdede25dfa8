package o

/** The event lock screen (lock.event.show.ShowLockFragment) and its presenter (o.EventLockPresenter). */
interface EventLockContract {

    interface View {
        fun showFingerprintDialogOnResume(show: Boolean)

        fun disableFingerprintAuth()

        /** The right code was entered: the lock closes. */
        fun hideView()

        /** No attempts are left: the event list is shown instead of the event. */
        fun showEventList()

        fun showError(message: String)
    }

    interface Presenter {
        fun onResume()

        fun loadAttempts()

        fun onPasswordEntered(password: String)
    }
}
