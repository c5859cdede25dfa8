/*
 * Lets the user type a replacement DS address in a dialog that cannot be cancelled and is
 * prefilled with the last address used. newInstance puts that address in the fragment arguments,
 * while the listener is held only in a field. Pressing OK passes the field's current text,
 * unchecked and possibly empty, to the listener, and Cancel reports nothing.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DsOverrideDialog extends DialogFragment {

    public interface DsOverrideListener {
        void onDsUrlEntered(String dsUrl);
    }

    private EditText mAddress;
    private DsOverrideListener mListener;
    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";

    public static DsOverrideDialog newInstance(String lastUsedDsUrl, DsOverrideListener listener) {
        DsOverrideDialog fragment = new DsOverrideDialog();
        fragment.setDsOverrideDialog(listener);

        Bundle args = new Bundle();
        args.putString(LAST_USED_CUSTOM_DS_URL, lastUsedDsUrl);
        fragment.setArguments(args);
        return fragment;
    }

    private void setDsOverrideDialog(DsOverrideListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());

        // This needs the arguments bundle that newInstance sets. A fragment built without
        // arguments gets null from getArguments() here.
        String lastUsedDsUrl = getArguments().getString(LAST_USED_CUSTOM_DS_URL);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        setCancelable(false);
        // mAddress is kept in a field so that the OK handler reads the text at click time, after
        // the user has edited it.
        mAddress = (EditText) inflater.inflate(R.layout.dialog_ds_override, null);

        mAddress.setText(lastUsedDsUrl);

        final DsOverrideDialog fragment = this;

        builder.setView(mAddress)
                .setTitle("DS Override")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DsOverrideListener listener = fragment.mListener;
                        // null when the fragment was recreated without going through newInstance
                        if (listener != null) {
                            listener.onDsUrlEntered(fragment.mAddress.getText().toString());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DsOverrideListener listener = fragment.mListener;
                    }
                });

        return builder.create();
    }
}
