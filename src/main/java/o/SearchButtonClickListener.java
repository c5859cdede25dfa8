package o;

import android.view.View;

/** The PDF viewer's search button: tells the toolbar's listener. */
public final class SearchButtonClickListener implements View.OnClickListener {
    private final PdfToolbar toolbar;

    public SearchButtonClickListener(PdfToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        toolbar.listener.onSearchClicked();
    }
}
