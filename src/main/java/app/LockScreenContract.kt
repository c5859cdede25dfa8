/*
 * Defines the lock screen's contract. A presenter is driven through start, resume, pause and stop
 * and takes submitted input. A view is driven by it to show texts, errors and hints, or to turn
 * off touch, password recovery and fingerprint paths.
 */
package app

import com.prirero.android.PrireRoActivity

interface LockScreenContract {

    fun update(ppg: Float, eda: Long)

    interface Presenter {
        fun start()
        fun resume()
        fun pause()
        fun stop()
        fun submit(input: String)
        // The parameter is a nullable Boolean, so callers may pass null as well as true or false.
        fun setFingerprintLock(fingerprintLock: Boolean?)
    }

    interface View {

        fun dismiss(toolbarMenuListener: DismissListener)

        fun showError(msg: String)

        fun clearError()

        fun showFingerprintText(msg: String)

        fun showFingerprintDialogOnResume(show: Boolean)

        fun showPasswordHint(msg: String)

        fun showEditCodeText(msg: String)

        fun showAlertText(msg: String)

        fun showForgotPasswordText(msg: String)

        fun setToolbarMenuResetMode()

        fun showToastMessage(s: String)

        fun disableTouchListener()

        fun disableRecoverPassword()

        fun disableFingerprintAuth()

        fun hidePasswordField()

        interface ActionListener {
            fun onAction()
        }

        interface DismissListener {
            fun onDismissed(prireRoActivity: PrireRoActivity)
        }
    }
}
