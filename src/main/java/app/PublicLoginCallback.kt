/*
 * Handles the public login request the presenter starts on resend: both outcomes hide the progress
 * bar and restore the resend text; success shows the sent dialog, error toasts any non-null
 * message.
 */
package app

import okhttp3.Response

class PublicLoginCallback(private val offsets: EmailActivationPresenter,
                          endpoint: String,
                          args: Map<String, String>) : PublicLoginTask(endpoint, args) {

    override fun onSuccess(data: Response) {
        offsets.view.hideProgressBar()
        offsets.view.showResendText()
        offsets.showEmailSentDialog()
    }

    override fun onError(error: Throwable) {
        offsets.view.hideProgressBar()
        offsets.view.showResendText()

        error.message?.let {
            offsets.view.showToastMessage(it)
        }
    }
}
