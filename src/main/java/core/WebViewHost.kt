package core

/**
 * A screen that shows a web page; native calls answer the page by loading a `javascript:` url here.
 */
interface WebViewHost {
    fun loadUrlOnTarget(url: String)
}
