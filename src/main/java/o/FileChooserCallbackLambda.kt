/*
 * Handles the answer to a permission prompt for a WebView file chooser: on acceptance it opens the
 * chooser, and on refusal it cancels the request and reports the denial.
 */
package o

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.prirero.android.PrireRoActivity

class FileChooserCallbackLambda(
    private val owner: WebViewController,
    private val activity: PrireRoActivity,
    private val callback: ValueCallback<Array<Uri>>?,
    private val params: WebChromeClient.FileChooserParams?
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        if (accepted) {
            WebViewController.openFileChooser(activity, callback, params)
        } else {
            // Answering the callback with null cancels the pending chooser request.
            callback?.onReceiveValue(null)
            WebViewController.onPermissionDenied(activity)
        }
    }
}
