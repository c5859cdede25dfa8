/*
 * Binds a selected-participant row: a ConstraintLayout root holding an ImageView icon and a
 * TextView text. The inflate overloads create the view and hand it to bind, which needs both
 * children before the private constructor stores them. So a returned binding never has a null
 * field.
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


public final class SelectedParticipantRowBinding {
    public final ImageView icon;
    private final ConstraintLayout rootView;
    public final TextView text;

    public final View getRoot() {
        return getRootView();
    }

    private SelectedParticipantRowBinding(ConstraintLayout rootView, ImageView icon, TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static SelectedParticipantRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated detached and added to viewGroup only when z is true. z true with a null
     * viewGroup fails at addView.
     */
    public static SelectedParticipantRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624406, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A missing icon is reported before text is looked up. The root must be an
     * ConstraintLayout.
     */
    public static SelectedParticipantRowBinding bind(View view) {
        int i = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            i = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.text);
            if (text != null) {
                return new SelectedParticipantRowBinding((ConstraintLayout) view, icon, text);
            }
        }
        // i holds the id of icon if icon was missing, otherwise the id of text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
