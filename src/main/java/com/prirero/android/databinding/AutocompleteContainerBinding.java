/*
 * Wraps an inflated autocomplete_container tree with typed references to an autocomplete text
 * field, a linear container and an icon. Both inflate overloads finish in bind, which resolves the
 * three IDs in order and throws a NullPointerException naming the first absent one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * Binding for R.layout.autocomplete_container, whose root is an ConstraintLayout.
 */
public final class AutocompleteContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoCompleteTextView autocomplete;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    /**
     * Private so that bind, after every lookup has succeeded, is the only place instances are
     * made.
     */
    private AutocompleteContainerBinding(@NonNull ConstraintLayout rootView,
        @NonNull AutoCompleteTextView autocomplete, @NonNull LinearLayout container, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.autocomplete = autocomplete;
        this.container = container;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutocompleteContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutocompleteContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false lets a non-null parent supply layout params without attaching; the
        // explicit addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.autocomplete_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutocompleteContainerBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it names the view that was
        // missing; e.g. with autocomplete and container present but icon absent, the message names
        // R.id.icon's resource.
        missingId: {
            id = R.id.autocomplete;
            AutoCompleteTextView autocomplete = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (autocomplete == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a ViewGroup root of another type
            // that holds all three children fails at this point with ClassCastException.
            return new AutocompleteContainerBinding((ConstraintLayout) rootView, autocomplete, container, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
