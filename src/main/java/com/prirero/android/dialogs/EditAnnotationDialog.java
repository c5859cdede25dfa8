/*
 * Reuses the new-annotation dialog but changes its buttons. It takes the builder the parent fills
 * with the title, the scrolling edit field and OK/Cancel, then sets Cancel, Delete and OK with
 * translated labels. The stored listener is checked only in the OK handler.
 */
package com.prirero.android.dialogs;

import o.AnnotationEditText;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Translations;

public class EditAnnotationDialog extends NewAnnotationDialog {
    private EditAnnotationListener editAnnotationDialogListener;

    public void setEditAnnotationListener(EditAnnotationListener listener) {
        editAnnotationDialogListener = listener;
    }

    public interface EditAnnotationListener {
    }

    @Override
    protected MaterialAlertDialogBuilder getDialogBuilder(AnnotationEditText editText) {
        Translations translationsHelper = Translations.get();

        // Calling super first keeps the parent's title and edit-field view; the negative and
        // positive buttons set here replace the parent's, and a neutral Delete button is added.
        return super.getDialogBuilder(editText)
                .setNegativeButton(translationsHelper.text("general.cancel"), (dialog, which) -> {
                })
                .setNeutralButton(translationsHelper.text("general.delete"), (dialog, which) -> {
                })
                .setPositiveButton(translationsHelper.text("general.ok"), (dialog, which) -> {
                    if (editAnnotationDialogListener != null) {
                        editText.getText();
                    }
                });
    }
}
