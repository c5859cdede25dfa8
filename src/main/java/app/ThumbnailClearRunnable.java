/*
 * Runs against a PdfStaticThumbnailBar. For each page index in the bar's
 * RemoteActionCompatParcelizer collection, it calls the bar's RemoteActionCompatParcelizer method
 * on every child view tagged with that index. It then empties that collection, removes each
 * runnable in IconCompatParcelizer from the bar's pending callbacks, and empties that collection
 * too.
 */
package app;

import android.widget.ImageView;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;
import com.prirero.givdemo15.R;

import java.util.Iterator;

public final class ThumbnailClearRunnable implements Runnable {
    private PdfStaticThumbnailBar bar;

    public ThumbnailClearRunnable(PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.bar = pdfStaticThumbnailBar;
    }

    @Override
    public final void run() {
        Iterator it = this.bar.RemoteActionCompatParcelizer.iterator();
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            int childCount = this.bar.getChildCount();
            // Every child is cast to ImageView, so the bar must hold only ImageViews. Children
            // without a page-index tag are skipped.
            for (int i2 = 0; i2 < childCount; i2++) {
                ImageView imageView = (ImageView) this.bar.getChildAt(i2);
                Object tag = imageView.getTag(R.id.pspdf__tag_key_page_index);
                if (!(tag == null || ((Integer) tag).intValue() != num.intValue())) {
                    this.bar.RemoteActionCompatParcelizer(imageView, num.intValue(), false, false);
                }
            }
        }
        this.bar.RemoteActionCompatParcelizer.clear();
        Iterator it2 = this.bar.IconCompatParcelizer.iterator();
        while (it2.hasNext()) {
            this.bar.removeCallbacks((Runnable) it2.next());
        }
        this.bar.IconCompatParcelizer.clear();
    }
}
