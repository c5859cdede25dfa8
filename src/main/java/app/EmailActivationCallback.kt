/*
 * Handles an email activation request's outcome for the presenter: success saves the returned
 * token as its pinToken, restores the resend controls and shows the sent dialog; error restores
 * them and logs.
 */
package app

import com.prirero.android.activation.data.DsEmailActivationResponse

class EmailActivationCallback(private val offsets: EmailActivationPresenter) : EmailActivationTask() {

    override fun onSuccess(data: DsEmailActivationResponse) {

        val token = data.token

        // Later PIN submissions send this value.
        offsets.pinToken = token
        offsets.view.hideProgressBar()
        offsets.view.showResendText()
        offsets.showEmailSentDialog()
        if (token.isNotEmpty()) {

            offsets.view.startResendCountDown(offsets.arguments
                    ?.getString("resend_text", ""), 120)
        }
    }

    override fun onError(error: Throwable) {
        val message = error.message

        offsets.view.hideProgressBar()
        offsets.view.showResendText()
        logError(message)
    }
}
