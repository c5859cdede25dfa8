/*
 * Wraps an inflated autocomplete_row tree, holding its root plus typed references to an icon and a
 * text view. bind resolves the two IDs, icon first, and reports the first missing one by resource
 * name in a NullPointerException; both inflate overloads end in bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * Binding for R.layout.autocomplete_row, whose root is an ConstraintLayout.
 */
public final class AutocompleteRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    private AutocompleteRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
        @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false lets a non-null parent supply layout params without attaching the view;
        // attaching happens below only on request.
        View root = inflater.inflate(R.layout.autocomplete_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutocompleteRowBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the error path with id holding that lookup's ID; if icon is
        // present but text is missing, the message names R.id.text's resource.
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root is cast to ConstraintLayout here,
            // so a mismatched root fails with ClassCastException instead.
            return new AutocompleteRowBinding((ConstraintLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
