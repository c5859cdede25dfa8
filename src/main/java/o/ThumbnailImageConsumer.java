/*
 * Takes a loaded drawable and shows it in an ImageView held only weakly; if the view has been
 * collected, the drawable is dropped. When animate is true, it also sets the view's horizontal
 * translation from values read off the thumbnail bar. It then fades the view to full opacity over
 * 100 ms.
 */
package o;

import io.reactivex.functions.Consumer;

import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;
import com.pspdfkit.utils.Size;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ThumbnailImageConsumer implements Consumer {
    private WeakReference imageViewReference;
    private PdfStaticThumbnailBar thumbnailBar;
    private boolean animate;

    public ThumbnailImageConsumer(PdfStaticThumbnailBar pdfStaticThumbnailBar, WeakReference weakReference, boolean animate) {
        this.thumbnailBar = pdfStaticThumbnailBar;
        this.imageViewReference = weakReference;
        this.animate = animate;
    }

    @Override
    public final void accept(Object obj) {
        PdfStaticThumbnailBar pdfStaticThumbnailBar = this.thumbnailBar;
        Reference reference = this.imageViewReference;
        boolean animate = this.animate;
        Drawable drawable = (Drawable) obj;
        ImageView imageView = (ImageView) reference.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            if (animate) {
                // The base translation comes from read or RemoteActionCompatParcelizer, depending
                // on the bar's MediaMetadataCompat flag.
                float translation = pdfStaticThumbnailBar.MediaMetadataCompat ? pdfStaticThumbnailBar.read(pdfStaticThumbnailBar.AudioAttributesCompatParcelizer) : pdfStaticThumbnailBar.RemoteActionCompatParcelizer(pdfStaticThumbnailBar.AudioAttributesCompatParcelizer);
                float f = 0.0f;
                // For this view the centring offset is added; for any other view it is subtracted.
                if (imageView == pdfStaticThumbnailBar.MediaBrowserCompat$CustomActionResultReceiver) {
                    Size size = pdfStaticThumbnailBar.RemoteActionCompatParcelizer(pdfStaticThumbnailBar.AudioAttributesCompatParcelizer, pdfStaticThumbnailBar.AudioAttributesCompatParcelizer(), pdfStaticThumbnailBar.RemoteActionCompatParcelizer());
                    // The offset stays 0 when the bar's read field is -1, when no size comes back,
                    // or when MediaMetadataCompat is false.
                    if (!(pdfStaticThumbnailBar.read == -1 || size == null || !pdfStaticThumbnailBar.MediaMetadataCompat)) {
                        // The offset is half of the gap between the value and the size's width; a
                        // value of 100 and a width of 60 give 20.
                        f = (pdfStaticThumbnailBar.AudioAttributesCompatParcelizer() - size.width) / 2.0f;
                    }
                    imageView.setTranslationX(translation + f);
                } else {
                    Size size = pdfStaticThumbnailBar.RemoteActionCompatParcelizer(pdfStaticThumbnailBar.read, pdfStaticThumbnailBar.AudioAttributesImplApi21Parcelizer(), pdfStaticThumbnailBar.IconCompatParcelizer());
                    if (!(size == null || !pdfStaticThumbnailBar.MediaMetadataCompat)) {
                        f = (pdfStaticThumbnailBar.AudioAttributesImplApi21Parcelizer() - size.width) / 2.0f;
                    }
                    imageView.setTranslationX(translation - f);
                }
                // The fade only runs on the animated path; it presumes the alpha was lowered
                // elsewhere, since nothing here sets it below 1.
                BackgroundSetter.animate(imageView).alpha(1.0f).setDuration(100L).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }
}
