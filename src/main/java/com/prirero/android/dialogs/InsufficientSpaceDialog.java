/*
 * Shows an alert with an alert icon and a translated title and message about insufficient storage;
 * it has no buttons and is made non-cancelable, so the user has no button, back press or outside
 * tap to close it.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.givdemo15.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Translations;

public class InsufficientSpaceDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        Translations translationsHelper = Translations.get();

        return new MaterialAlertDialogBuilder(getActivity())
                .setTitle(translationsHelper.text("general.insufficient_storage"))
                .setMessage(translationsHelper.text("general.insufficient_storage_text"))
                .setIcon(R.drawable.alert).create();
    }
}
