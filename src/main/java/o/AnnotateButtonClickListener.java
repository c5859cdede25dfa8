package o;

import android.view.View;

/** The PDF viewer's annotate button: tells the toolbar's listener. */
public final class AnnotateButtonClickListener implements View.OnClickListener {
    private final PdfToolbar toolbar;

    public AnnotateButtonClickListener(PdfToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        toolbar.listener.onEditClicked();
    }
}
