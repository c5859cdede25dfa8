/*
 * Builds a one-button alert with an alert icon. Its title, message and button label are looked up
 * by key through Translations.text each time onCreateDialog runs, so a dialog the system recreates
 * reads them again.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prirero.givdemo15.R;

import o.Translations;

/** Tells the user that the action needs a network connection; OK closes it. */
public class NoInternetDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Translations translationsHelper = Translations.get();

        return new MaterialAlertDialogBuilder(requireActivity())
            .setTitle(translationsHelper.text("general.no_internet_title"))
            .setMessage(translationsHelper.text("general.no_internet_message"))
            .setIcon(R.drawable.alert)
            .setPositiveButton(translationsHelper.text("general.ok"), (dialog, which) -> dialog.dismiss())
            .create();
    }
}
