/*
 * Either a web view to open, with nav doc, URL and request parameters, or Empty.
 */
package o

import com.prirero.android.models.navdoc.WebViewNavDoc
import java.util.HashMap

sealed interface WebViewRequest {
    data class PrireRoWebView(val navDoc: WebViewNavDoc, val url: String, val requestParams: HashMap<String, String>) : WebViewRequest
    object Empty : WebViewRequest
}
