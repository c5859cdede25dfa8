package o;

import android.view.View;

/** The PDF viewer's Q&A button: tells the toolbar's listener. */
public final class QnaButtonClickListener implements View.OnClickListener {
    private final PdfToolbar toolbar;

    public QnaButtonClickListener(PdfToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        toolbar.listener.onQnAClicked();
    }
}
