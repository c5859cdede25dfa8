/*
 * Wraps an inflated action_edit_text tree, holding typed references to an image button, an edit
 * text and the root. Both inflate overloads end in bind, which resolves the two child IDs in order
 * and names the first missing one in a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * Binding for R.layout.action_edit_text. The layout root must be an ConstraintLayout.
 */
public final class ActionEditTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView button;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ConstraintLayout rootCL;

    private ActionEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView button,
        @NonNull EditText editText, @NonNull ConstraintLayout rootCL) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.rootCL = rootCL;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false lets a non-null parent supply layout params without attaching the view;
        // addView below attaches it only when requested.
        View root = inflater.inflate(R.layout.action_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionEditTextBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the error path with id still holding that lookup's ID; e.g.
        // if button is found but edit_text is not, the message names R.id.edit_text's resource.
        missingId: {
            id = R.id.button;
            ImageView button = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // Cast from the root rather than looked up, because findChildViewById searches only
            // the root's children; rootCL and rootView end up as the same object.
            ConstraintLayout rootCL = (ConstraintLayout) rootView;

            return new ActionEditTextBinding((ConstraintLayout) rootView, button, editText, rootCL);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
