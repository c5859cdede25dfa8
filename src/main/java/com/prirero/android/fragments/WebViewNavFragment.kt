package com.prirero.android.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.givdemo15.R
import common.FunctionFactory
import core.WebViewHost
import o.WebViewController
import o.ViewPool

/**
 * Shows the nav doc's url in a WebView. Links the page opens in other schemes (prirero://...) run as
 * functions with this fragment as sender; http links stay in the page only when the doc allows redirects. The page's
 * file inputs open the device's picker ([WebViewController]).
 */
class WebViewNavFragment : NavFragment<WebViewNavDoc, Nothing>(), WebViewHost {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_webview_nav)
        val doc = navDoc ?: return view
        val uri = Uri.parse(doc.url ?: "").buildUpon()
        for ((key, value) in doc.pageParams) {
            uri.appendQueryParameter(key, value.toString())
        }
        // A page stays loaded between visits: its web view is kept in the pool under its url and the doc's tab
        // until flushwebviewspool destroys the pool's pages.
        val webView = ViewPool.getInstance().obtainView(requireContext(), uri.build().toString(),
                doc.requestHeaders.mapValues { it.value.toString() }, true, doc.bottomNavIndex)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (url.startsWith("http") && doc.webviewRedirectAllowed) {
                    return false
                }
                FunctionFactory.fromString(url, false).build().execute(this@WebViewNavFragment)
                return true
            }
        }
        webView.webChromeClient = WebViewController()
        view.findViewById<ViewGroup>(R.id.web_view_container).addView(webView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.webView = webView
        return view
    }

    override fun loadUrlOnTarget(url: String) {
        webView?.post { webView?.loadUrl(url) }
    }

    override fun onDestroyView() {
        // The web view stays in the pool; only this screen lets go of it.
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.webViewClient = WebViewClient()
        webView = null
        super.onDestroyView()
    }

    // The page reloads itself; nothing to do on reload triggers.
    override fun onReloadTriggered() {}
}
