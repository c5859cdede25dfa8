/*
 * Shows a dialog for entering annotation text. onCreateDialog reads the title, hint and initial
 * text from the fragment arguments and puts the hint and text on a new AnnotationEditText. It then
 * asks getDialogBuilder for the builder that becomes the dialog. getDialogBuilder wraps the field
 * in a ScrollView and adds OK and Cancel buttons, and subclasses override it to change those
 * buttons. The listener set through setNewAnnotationListener is only tested for null by the
 * handlers here.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import o.AnnotationEditText;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Translations;

public class NewAnnotationDialog extends DialogFragment {

    /**
     * These are the keys onCreateDialog reads from the arguments; a key that is absent reads as
     * null from getString.
     */
    public static final String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
    public static final String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
    public static final String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";

    private AnnotationListener annotationDialogListener;

    private String annotationTitleArg;
    private String annotationHintArg;
    private String annotationTextArg;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments must be non-null, so a fragment shown without an arguments Bundle throws
        // NullPointerException here. The title has to be read before getDialogBuilder runs,
        // because the builder uses annotationTitleArg.
        annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
        annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
        annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);

        // The field is created before the builder because getDialogBuilder places it inside its
        // ScrollView and the button handlers read its text.
        AnnotationEditText editText = new AnnotationEditText(getActivity(), null);
        editText.setHint(annotationHintArg);
        editText.setText(annotationTextArg);

        // Goes through the overridable hook, so a subclass such as EditAnnotationDialog decides
        // which buttons the dialog ends up with.
        MaterialAlertDialogBuilder dialog = getDialogBuilder(editText);
        return dialog.create();
    }

    public void setNewAnnotationListener(AnnotationListener listener) {
        annotationDialogListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    protected MaterialAlertDialogBuilder getDialogBuilder(AnnotationEditText editText) {
        ScrollView scrollView = new ScrollView(getActivity());
        // The ScrollView fills its container so that long annotation text scrolls inside the
        // dialog instead of growing it.
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scrollView.addView(editText);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (annotationDialogListener != null) {
                }
            }
        });

        return new MaterialAlertDialogBuilder(getActivity())
                .setTitle(annotationTitleArg)
                .setView(scrollView)
                .setPositiveButton(Translations.get().text("general.ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (annotationDialogListener != null) {
                            editText.getText();
                        }
                    }
                })
                .setNegativeButton(Translations.get().text("general.cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (annotationDialogListener != null) {
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, the dialog's dismiss message is cleared before the view is torn
        // down, so the dismissal that follows sends no message.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    public interface AnnotationListener {
    }
}
