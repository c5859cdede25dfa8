package o

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import com.prirero.android.PrireRoActivity
import com.prirero.givdemo15.R
import common.findActivity

/**
 * The web view screen's page client: a file input of the page asks for the camera permission first, then opens
 * the device's picker (FileChooserCallbackLambda); the picks come back to the page through PrireRoActivity's file
 * chooser result.
 */
class WebViewController : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?
    ): Boolean {
        val activity = findActivity(webView.context) ?: return false
        activity.requestCameraOrLibrary(FileChooserCallbackLambda(this, activity, callback, params))
        return true
    }

    companion object {
        /** Opens the picker the page asked for; a chooser still waiting is answered with no pick first. */
        @JvmStatic
        fun openFileChooser(activity: PrireRoActivity, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?) {
            activity.filePathCallback?.onReceiveValue(null)
            activity.filePathCallback = callback
            val intent = params?.createIntent()
                ?: Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, PrireRoActivity.REQUEST_FILE_CHOOSER)
        }

        @JvmStatic
        fun onPermissionDenied(activity: PrireRoActivity) {
            Toast.makeText(activity, R.string.camera_permission_denied, Toast.LENGTH_SHORT).show()
        }
    }
}
