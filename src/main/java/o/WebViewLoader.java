/*
 * When run, sets a PdfReaderView$2 client on the WebView and then loads the reader view's read
 * field as HTML, with null base URL, encoding and history URL. The client is installed before the
 * load starts, so it sees that load's callbacks.
 */
package o;

import android.webkit.WebView;

import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.ui.PdfReaderView$2;

public final class WebViewLoader implements RunAction {
	private PdfReaderView pdfReaderView;
	private WebView webView;

	public WebViewLoader(PdfReaderView pdfReaderView, WebView webView) {
		super();
		this.pdfReaderView = pdfReaderView;
		this.webView = webView;
	}

	@Override
	public final void run() {
		webView.setWebViewClient(new PdfReaderView$2(pdfReaderView));
		webView.loadDataWithBaseURL(null, pdfReaderView.read, "text/html", null, null);
	}
	
}
