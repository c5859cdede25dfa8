/*
 * Keeps search results and an optional selected one, and turns the results on a requested page
 * into highlight drawables. Add, clear and select calls change the shared list, selection and
 * drawable cache under the instance lock, then call notifyChanged or invalidatePage so pages fetch
 * their highlights again. Each result's drawable is built once and reused until its selection
 * state flips.
 */
package o;

import android.content.Context;
import android.graphics.Paint;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SearchResultHighlighter extends BaseHighlighter {
    private final List<SearchResult> searchResults;
    private final HashMap<SearchResult, HighlightDrawable> drawablesByResult;
    /**
     * Null means nothing is selected; otherwise it is one of the held results.
     */
    private SearchResult selectedResult;
    private final mm style;
    private final int padding;

    public SearchResultHighlighter(Context context) {
        ik.a(context, "context");

        this.drawablesByResult = new HashMap();
        this.searchResults = new ArrayList();
        this.selectedResult = null;
        this.drawablesByResult.clear();
        this.style = new mm(context);
        this.padding = context.getResources().getDimensionPixelSize(2131165831);
    }

    @Override
    public final List<PageDrawable> getHighlightsForPage(Document document, int pageIndex) {
        // The other public methods lock the same instance, so the list, selection and cache are
        // read consistently.
        synchronized(this) {
            List<PageDrawable> highlights = new ArrayList(this.searchResults.size());
            Iterator<SearchResult> iterator = this.searchResults.iterator();

            // The inner do-while skips results on other pages; the loop exits only by returning
            // when the iterator runs out.
            while(true) {
                SearchResult sr;
                do {
                    if (!iterator.hasNext()) {
                        return highlights;
                    }

                    sr = iterator.next();
                } while(sr.pageIndex != pageIndex);

                // Reuse the cached drawable unless its selection state has changed.
                HighlightDrawable drawable = this.drawablesByResult.get(sr);
                // A drawable is rebuilt when none is cached or its selected flag is stale: if
                // selection moves from A to B, A's cached drawable still says selected, so both
                // get rebuilt.
                if (drawable == null || drawable.selected != (sr == this.selectedResult)) {
                    boolean selected = sr == this.selectedResult;
                    drawable = new HighlightDrawable(sr, selected);
                    // These paints are static fields, so the colors and stroke width apply to
                    // every drawable sharing them.
                    HighlightDrawable.fillPaint.setColor(this.style.a);
                    Paint borderPaint = HighlightDrawable.borderPaint;
                    borderPaint.setColor(this.style.b);
                    borderPaint.setStrokeWidth(this.style.c);
                    drawable.resultPadding = this.style.d;
                    drawable.annotationPadding = this.style.e;
                    drawable.animationPadding = this.style.f;
                    drawable.cornerRadiusRatio = this.style.g;
                    drawable.minCornerRadius = this.style.h;
                    drawable.maxCornerRadius = this.style.i;
                    drawable.padding = this.padding;
                    drawable.invalidateSelf();
                    highlights.add(drawable);
                    this.drawablesByResult.put(sr, drawable);
                } else {
                    highlights.add(this.drawablesByResult.get(sr));
                }
            }
        }
    }

    public final void clearSearchResults() {
        synchronized(this) {
            // An empty list returns without notifying; otherwise the selection and cache are reset
            // too, so no stale drawable outlives the results.
            if (!this.searchResults.isEmpty()) {
                this.searchResults.clear();
                this.selectedResult = null;
                this.drawablesByResult.clear();
                this.notifyChanged();
            }
        }
    }

    public final void addSearchResults(List<SearchResult> searchResults) {
        synchronized(this) {
            // Results are appended with duplicates kept; an empty list sends no notification.
            if (!searchResults.isEmpty()) {
                this.searchResults.addAll(searchResults);
                this.notifyChanged();
            }
        }
    }

    public final void setSelectedSearchResult(SearchResult searchResult) {
        synchronized(this) {
            // Null clears the selection; a non-null result must already be held, which is checked
            // with contains.
            if (searchResult != null && !this.searchResults.contains(searchResult)) {
                throw new IllegalArgumentException("Can't select a SearchResult that wasn't previously provided using SearchResultHighlighter#setSearchResults.");
            } else if (this.selectedResult != searchResult) {
                SearchResult previousSelection = this.selectedResult;
                this.selectedResult = searchResult;
                // Only affected pages are redrawn: an old page 2 and a new page 5 invalidate both,
                // while old and new on page 3 invalidate it once.
                if (previousSelection != null && searchResult != null) {
                    if (previousSelection.pageIndex == searchResult.pageIndex) {
                        this.invalidatePage(searchResult.pageIndex);
                    } else {
                        this.invalidatePage(previousSelection.pageIndex);
                        this.invalidatePage(searchResult.pageIndex);
                    }
                } else if (previousSelection != null) {
                    this.invalidatePage(previousSelection.pageIndex);
                } else if (searchResult != null) {
                    this.invalidatePage(searchResult.pageIndex);
                }
            }
        }
    }
}
