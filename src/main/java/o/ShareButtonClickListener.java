package o;

import android.view.View;

/** The PDF viewer's share button: tells the toolbar's listener. */
public final class ShareButtonClickListener implements View.OnClickListener {
    private final PdfToolbar toolbar;

    public ShareButtonClickListener(PdfToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        toolbar.listener.onShareClicked();
    }
}
