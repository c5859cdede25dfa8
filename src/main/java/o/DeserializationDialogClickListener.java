package o;

import android.content.DialogInterface;

/**
 * Passes every click on the dialog to DialogHost.handleDialogClick with the stored host, whichever
 * button was pressed.
 */
public final class DeserializationDialogClickListener implements DialogInterface.OnClickListener {
    private DialogHost host;

    public DeserializationDialogClickListener(DialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogHost.handleDialogClick(this.host);
    }
}
