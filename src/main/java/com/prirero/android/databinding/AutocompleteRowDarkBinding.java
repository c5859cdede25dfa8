/*
 * Wraps an inflated row view and keeps direct references to its icon image and text children, so
 * callers do not have to look them up again. Either inflate overload builds the view from a layout
 * resource and passes it to bind. bind looks up both children and creates a binding only when both
 * are present; otherwise it throws, naming the first ID it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class AutocompleteRowDarkBinding {
    public final ImageView icon;
    private final ConstraintLayout rootView;
    public final TextView text;

    public final View getRoot() {
        return getRootView();
    }

    private AutocompleteRowDarkBinding(ConstraintLayout agendaContainerView, ImageView imageView, TextView textView) {
        this.rootView = agendaContainerView;
        this.icon = imageView;
        this.text = textView;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static AutocompleteRowDarkBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, the view is added to viewGroup here, so viewGroup must then be non-null. The
     * parent is still passed to inflate with attach set to false, so it can supply layout params
     * without the view being attached.
     */
    public static AutocompleteRowDarkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131623971, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AutocompleteRowDarkBinding bind(View view) {
        int missingId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
            if (textView != null) {
                return new AutocompleteRowDarkBinding((ConstraintLayout) view, imageView, textView);
            }
            missingId = R.id.text;
        } else {
            missingId = R.id.icon;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
