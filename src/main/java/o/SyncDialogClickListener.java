/*
 * Dialog click handler that confirms a sync: it keeps the activity, a name and SyncParams from
 * construction and hands the name and params to onSyncConfirmed.
 */
package o;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.sync.data.SyncParams;

public final class SyncDialogClickListener implements DialogInterface.OnClickListener {

    private PrireRoActivity activity;
    private String name;
    private SyncParams params;

    public SyncDialogClickListener(PrireRoActivity prireRoActivity, String name, SyncParams syncParams) {
        this.activity = prireRoActivity;
        this.name = name;
        this.params = syncParams;
    }

    /**
     * Any button index i leads to the same confirmation.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.onSyncConfirmed(name, params);
    }
}
