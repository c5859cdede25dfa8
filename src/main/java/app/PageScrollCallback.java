/*
 * Walks the children of a LinearLayoutManager each time the three-argument write is called, but
 * only once the public callback field has been set; the two one-argument overrides do nothing.
 */
package app;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

/**
 * A {@link ViewPager2.IconCompatParcelizer} that walks the children of its layout manager while
 * a page scrolls.
 */
public final class PageScrollCallback extends ViewPager2.IconCompatParcelizer {
    public ViewPager2.CustomActionResultReceiver callback;
    private final androidx.recyclerview.widget.LinearLayoutManager layoutManager;

    public PageScrollCallback(androidx.recyclerview.widget.LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void RemoteActionCompatParcelizer(int i) {
    }

    @Override
    public final void write(int i) {
    }

    @Override
    public final void write(int position, float positionOffset, int positionOffsetPixels) {
        // Until callback is assigned, every call returns at once without touching the layout
        // manager.
        if (this.callback == null) {
            return;
        }
        for (int i = 0; i < this.layoutManager.getChildCount(); i++) {
            View child = this.layoutManager.getChildAt(i);
            if (child == null) {
                // A null child at an index below getChildCount stops the walk with an
                // IllegalStateException naming the index and the count, for example pos 2/5.
                throw new IllegalStateException(String.format(Locale.US, "LayoutManager returned a "
                                + "null child at pos %d/%d while transforming pages",
                        i, this.layoutManager.getChildCount()));
            }
            this.layoutManager.getPosition(child);
        }
    }
}
