/*
 * Shows a dialog with a single text field and calls a listener when the typed text equals one of a
 * fixed list of strings. The listener is passed in through newInstance and held only in a field,
 * so a fragment created any other way has none, and a match then does nothing. The title and
 * message come from the Translations localizer.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import java.util.Arrays;
import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import o.Translations;

public class DiagnosticSignInDialogFragment extends DialogFragment {

    private String mEnteredPassword;
    private PasswordMatchListener mListener;

    /**
     * Arrays.asList gives a fixed-size list, and contains compares its entries with String.equals.
     */
    private List<String> passwords = Arrays.asList("<diagnostic-password-1>", "<diagnostic-password-2>", "<diagnostic-password-3>");

    public interface PasswordMatchListener {
        void onPasswordMatched(Context context);
    }

    public static DiagnosticSignInDialogFragment newInstance(PasswordMatchListener listener) {
        DiagnosticSignInDialogFragment fragment = new DiagnosticSignInDialogFragment();
        fragment.setMatchedPasswordListener(listener);
        return fragment;
    }

    private void setMatchedPasswordListener(PasswordMatchListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        final Translations S = Translations.getLocalizer();

        // With the dialog not cancelable, back presses and outside taps do not close it, so it
        // ends only through OK or Cancel.
        setCancelable(false);
        final EditText input = (EditText) inflater.inflate(R.layout.dialog_password, null);

        final DiagnosticSignInDialogFragment fragment = this;

        builder.setView(input)
                .setTitle(S.translate("diagnostic.validation.alert.title"))
               .setMessage(S.translate("diagnostic.validation.alert.text"))
               .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       fragment.mEnteredPassword = input.getText().toString();

                       // The match is exact and case-sensitive. A mismatch lets the dialog close
                       // with no callback and no message.
                       if (passwords.contains(mEnteredPassword)){
                           if (fragment.mListener != null) {
                               fragment.mListener.onPasswordMatched(getContext());
                           }
                       }
                   }
               })
               .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                   // Cancel reports nothing; the dialog closes after either button.
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                   }
               });

        return builder.create();
    }
}
