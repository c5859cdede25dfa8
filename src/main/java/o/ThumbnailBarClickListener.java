/*
 * Click handler tied to one static thumbnail bar and one up instance. On each click it reads the
 * bar's AudioAttributesImplApi26Parcelizer listener. If that listener is set, it receives the bar
 * and the value of pageSource.a().
 */
package o;

import android.view.View;

import com.pspdfkit.internal.up;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailBarClickListener implements View.OnClickListener {
    private PdfStaticThumbnailBar thumbnailBar;
    private up pageSource;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PdfStaticThumbnailBar pdfStaticThumbnailBar = this.thumbnailBar;
        up pageItem = this.pageSource;
        ThumbnailBarCallbacks.PageChangeListener listener = pdfStaticThumbnailBar.AudioAttributesImplApi26Parcelizer;
        // When no listener is set the click does nothing, and pageSource.a() is not called.
        if (listener != null) {
            listener.onPageChanged(pdfStaticThumbnailBar, pageItem.a());
        }
    }

    /**
     * Neither reference is checked. thumbnailBar is dereferenced on every click, pageSource only
     * when a listener is present.
     */
    public ThumbnailBarClickListener(PdfStaticThumbnailBar pdfStaticThumbnailBar, up pageSource) {
        this.thumbnailBar = pdfStaticThumbnailBar;
        this.pageSource = pageSource;
    }
}
