/*
 * Shows an alert with an alert icon and translated text saying the SD card is missing and should
 * be inserted; it has no buttons and is made non-cancelable, so the user has no button, back press
 * or outside tap that closes it.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.givdemo15.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Translations;

public class NoStorageDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        Translations translationsHelper = Translations.get();

        return new MaterialAlertDialogBuilder(getActivity())
            .setTitle(translationsHelper.text("general.sd_card_missed"))
            .setMessage(translationsHelper.text("general.insert_sd_card"))
            .setIcon(R.drawable.alert).create();
    }
}
