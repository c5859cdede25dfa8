package o;

import android.webkit.WebView;

/** A pooled web view, kept alive between web view screens. */
public class WebViewHolder {

    public final WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }
}
