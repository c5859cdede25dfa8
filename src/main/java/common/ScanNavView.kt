package common

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.givdemo15.R

/**
 * Views of the scan screen. The doc's page (when it has a url) is loaded into a WebView in
 * scan_webview_container, where EvalFunction reaches it.
 */
class ScanNavView(val fragment: ScanNavFragment, var navDoc: WebViewNavDoc?, val view: View) {

    val webViewContainer: ViewGroup? = view.findViewById(R.id.scan_webview_container)

    init {
        val url = navDoc?.url
        if (!url.isNullOrEmpty() && webViewContainer != null) {
            val webView = WebView(view.context)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = WebViewClient()
            webViewContainer.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
            webView.loadUrl(url, navDoc!!.requestHeaders.mapValues { it.value.toString() })
        }
    }
}
