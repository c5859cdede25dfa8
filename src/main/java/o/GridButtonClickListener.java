package o;

import android.view.View;

/** The PDF viewer's grid button: tells the toolbar's listener. */
public final class GridButtonClickListener implements View.OnClickListener {
    private final PdfToolbar toolbar;

    public GridButtonClickListener(PdfToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        toolbar.listener.onGridClicked();
    }
}
