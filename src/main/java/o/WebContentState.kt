package o

import com.prirero.android.models.navdoc.WebViewNavDoc

/** What a web nav shows: nothing yet, or the page of [url] requested with [headers]. */
sealed class WebContentState {
    object Empty : WebContentState()

    data class ContentRequest(val navDoc: WebViewNavDoc, val url: String, val headers: Map<String, String>) :
        WebContentState()
}
