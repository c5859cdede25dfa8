/*
 * Adds OK and Cancel buttons to the builder that SimpleDialog hands to onBuilderConstructed. Each
 * showSelf call can supply the handlers for those buttons before display is delegated to
 * SimpleDialog.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class YesNoDialog extends SimpleDialog {
    /**
     * The default is a no-op, so the OK button has a handler even when no listener is ever passed.
     */
    private DialogInterface.OnClickListener onYesListener = (dialog, which) -> {
    };

    private DialogInterface.OnClickListener onNoListener = (dialog, which) -> {
    };

    public YesNoDialog() {
        super();
    }


    @Override
    protected void onBuilderConstructed(MaterialAlertDialogBuilder builder) {
        builder.setPositiveButton(trHelper.text("general.ok"), onYesListener);
        // Cancel goes on the neutral button, not the negative one, and runs onNoListener.
        builder.setNeutralButton(trHelper.text("general.cancel"), onNoListener);
    }

    public void showSelf(FragmentManager fm, String titleText, String descText, DialogInterface.OnClickListener onYesListener) {
        showSelf(fm, titleText, descText, onYesListener, null);
    }

    /**
     * A null listener keeps the handler already stored, so passing null reuses an earlier one or
     * the no-op default. Both fields are set before super.showSelf is called.
     */
    public void showSelf(FragmentManager fm, String titleText, String descText, DialogInterface.OnClickListener onYesListener, DialogInterface.OnClickListener onNoListener) {
        if (onYesListener != null) {
            this.onYesListener = onYesListener;
        }

        if (onNoListener != null) {
            this.onNoListener = onNoListener;
        }

        super.showSelf(fm, titleText, descText);
    }

    @Override
    public String getDialogPrefixName() {
        return "yes_no_dialog";
    }
}
