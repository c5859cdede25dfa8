/*
 * Click handler for a download row that first requests cancellation of the row's download and then
 * calls its removeSelf.
 */
package app;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    private DownloadRow tokens;

    public CancelClickListener(DownloadRow tokens) {
        this.tokens = tokens;
    }

    @Override
    public final void onClick(View v) {
        tokens.download.requestDownloadingCancellation();
        tokens.download.removeSelf();
    }
}
