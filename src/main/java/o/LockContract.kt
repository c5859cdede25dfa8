package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

/** The screen that sets the app lock code (lock.app.set.SetLockFragment) and its presenter (o.AppLockPresenter). */
interface LockContract {

    interface View {
        fun clearErrors()
        fun showError(field: LockFieldType, message: String)
        fun showToastMessage(message: String)

        /** Closes the screen, then runs [action]. */
        fun dismiss(action: LockDismissAction)
        fun showKeyboard(type: LockType?)
        fun showTitleText(text: String)
        fun showSubtitleText(text: String)
        fun showPasswordHint(text: String)
        fun showPasswordConfirmHint(text: String)
    }

    interface Presenter {
        fun start()
        fun savePassword(password: String, confirmPassword: String)
    }
}
