/*
 * Dialog button listener that sends every click, whatever button was pressed, to
 * ActivityDialogs.handleClick with the activity given at construction.
 */
package o;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;

public final class ActivityClickListener implements DialogInterface.OnClickListener {

    private PrireRoActivity activity;

    public ActivityClickListener(final PrireRoActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        ActivityDialogs.handleClick(activity);
    }
}
