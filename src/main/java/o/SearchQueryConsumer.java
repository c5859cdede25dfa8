/*
 * Ignores its argument and writes the stored query into the given search view each time it is
 * called.
 */
package o;

import com.pspdfkit.ui.search.AbstractPdfSearchView;

public final class SearchQueryConsumer implements ThrowingConsumer {

    private AbstractPdfSearchView view;
    private String query;

    public SearchQueryConsumer(AbstractPdfSearchView view, String query) {
        this.view = view;
        this.query = query;
    }

    @Override
    public final void accept(Object o) throws Exception {
        view.write(query);
    }
}
