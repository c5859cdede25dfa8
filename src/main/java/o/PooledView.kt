package o

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

/**
 * A web page kept in ViewPool: it loads its url with its headers once (init), and counts as recycled once destroyed
 * (flushwebviewspool destroys the pool's pages).
 */
class PooledView(context: Context) : WebView(context) {

    private var recycled = false

    @SuppressLint("SetJavaScriptEnabled")
    fun init(url: String?, headers: Map<String, String>?) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        loadUrl(url.orEmpty(), headers.orEmpty())
    }

    fun isRecycled(): Boolean = recycled

    override fun destroy() {
        recycled = true
        super.destroy()
    }
}
