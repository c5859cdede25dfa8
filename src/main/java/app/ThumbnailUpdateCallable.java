/*
 * Works out which pages the bar's two thumbnail slots show and stores the result of the bar's
 * RemoteActionCompatParcelizer method for each. It then returns an Observable that emits a single
 * new Object.
 */
package app;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class ThumbnailUpdateCallable implements Callable {
    private PdfStaticThumbnailBar bar;

    public ThumbnailUpdateCallable(PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.bar = pdfStaticThumbnailBar;
    }

    @Override
    public final Object call() {
        boolean hasSecondPage = false;
        PdfStaticThumbnailBar pdfStaticThumbnailBar = this.bar;
        // A second page counts only when AudioAttributesImplBaseParcelizer is set, read is not -1
        // and read is below the document's page count. For example, read 5 with 6 pages qualifies,
        // but read 6 does not.
        if (!(pdfStaticThumbnailBar.AudioAttributesImplBaseParcelizer == null || pdfStaticThumbnailBar.read == -1)) {
            hasSecondPage = pdfStaticThumbnailBar.read < pdfStaticThumbnailBar.write.getPageCount();
        }
        // When MediaBrowserCompat$ItemReceiver is set and a second page exists, read and
        // AudioAttributesCompatParcelizer swap slots.
        int firstPage = (!pdfStaticThumbnailBar.MediaBrowserCompat$ItemReceiver || !hasSecondPage) ? pdfStaticThumbnailBar.AudioAttributesCompatParcelizer : pdfStaticThumbnailBar.read;
        int secondPage = (!pdfStaticThumbnailBar.MediaBrowserCompat$ItemReceiver || !hasSecondPage) ? pdfStaticThumbnailBar.read : pdfStaticThumbnailBar.AudioAttributesCompatParcelizer;
        pdfStaticThumbnailBar.AudioAttributesImplApi21Parcelizer = pdfStaticThumbnailBar.RemoteActionCompatParcelizer(pdfStaticThumbnailBar.MediaBrowserCompat$CustomActionResultReceiver, firstPage, false, true);
        if (hasSecondPage) {
            pdfStaticThumbnailBar.MediaBrowserCompat$MediaItem = pdfStaticThumbnailBar.RemoteActionCompatParcelizer(pdfStaticThumbnailBar.AudioAttributesImplBaseParcelizer, secondPage, false, true);
        }
        return Observable.just(new Object());
    }
}
