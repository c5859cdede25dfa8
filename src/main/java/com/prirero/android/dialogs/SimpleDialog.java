/*
 * Shows the title and message given to showSelf, then lets onBuilderConstructed add the buttons
 * before the dialog is built. The texts are plain fields, so they are set just before show and are
 * null if the system recreates the dialog.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import o.Translations;

/**
 * A titled message with one OK button. Subclasses set their own buttons in onBuilderConstructed;
 * the dialog is shown under the tag of getDialogPrefixName().
 */
public class SimpleDialog extends DialogFragment {

    /**
     * Protected so that subclasses can look up their own button labels in onBuilderConstructed.
     */
    protected Translations trHelper = Translations.get();
    private String titleText;
    private String descText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(titleText)
                .setMessage(descText);
        onBuilderConstructed(builder);
        return builder.create();
    }

    protected void onBuilderConstructed(MaterialAlertDialogBuilder builder) {
        builder.setPositiveButton(trHelper.text("general.ok"), (dialog, which) -> dialog.dismiss());
    }

    public void showSelf(FragmentManager fm, String titleText, String descText) {
        this.titleText = titleText;
        this.descText = descText;
        show(fm, getDialogPrefixName());
    }

    /**
     * Subclasses override this to be shown under their own fragment tag.
     */
    public String getDialogPrefixName() {
        return "simple_dialog";
    }
}
