package o

import o.AppServices as AppState

import com.prirero.android.lock.data.LockFieldType

/**
 * Validates the password fields of the event lock form and calls the view to clear errors, show the
 * appropriate error messages if applies and hide the view when everything is valid.
 */
class PasswordFieldValidator(private val view: LockFormView) : LockPresenter {
    private var strings = AppState.strings()
    private val mode = PasswordRules.DEFAULT

    override fun validate(password: String, confirmation: String) {
        // Throws if the current session has no event, before any error is cleared or shown.
        val minLength =  AppState.currentSession().event!!.eventLockProperties.minLength
        var error = ""

        view.clearErrors()

        if (password.isEmpty()) {
            error = strings.getString("event_lock.error.password_empty")
            view.showError(LockFieldType.PASSWORD, error)
        }

        if (password != confirmation) {
            error = strings.getString("event_lock.error.password_different")
            view.showError(LockFieldType.CONFIRM_PASSWORD, error)
        }

        // The checks are not exclusive, so an empty password also fails this one. Only the last
        // message stays in error, which serves just to decide below whether the form is valid.
        if (password.length < minLength) {
            error = strings.getFormattedString("event_lock.error.password_length", minLength)
            view.showError(LockFieldType.PASSWORD, error)
        }

        // The view hides only when no check failed and PasswordRules also accepts the password.
        if (error.isEmpty() && PasswordRules.isValid(PasswordInput(password))) {
            view.showToastMessage(strings.getString("event_lock.message.code_saved"))
            view.hideView()
        }
    }
}
