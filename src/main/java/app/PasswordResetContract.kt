/*
 * Declares the password reset screen: sizing values, a form view that can open account login or
 * show an error dialog, and a presenter told of password and form changes.
 */
package app

import o.BaseContract

interface PasswordResetContract {
    fun titleTextSize(): Float

    fun inputWidth(): Float
    fun buttonHeight(): Float
    fun spacing(): Float

    interface View :
        BaseContract.View,
        BaseContract.FormView {

        fun showAccountLoginFragment()

        fun showErrorDialog(title: String, message: String, positiveButtonLabel: String)
    }

    interface Presenter :
        BaseContract.Presenter {
        fun onPasswordChanged(password: String)
        fun onFormChanged()
    }
}
