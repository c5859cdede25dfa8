/*
 * Binds an empty-state view made of a root ConstraintLayout with an image child and a text child.
 * Inflating and binding an existing view both end in bind. bind resolves the image first and then
 * the text, and builds a binding only once both are found.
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


public final class BlockEmptyStateBinding {
    public final ImageView emptyStateImage;
    public final TextView emptyStateText;
    private final ConstraintLayout rootView;

    /**
     * Returns the same object as getRootView, typed as a plain View.
     */
    public final View getRoot() {
        return getRootView();
    }

    private BlockEmptyStateBinding(ConstraintLayout agendaContainerView, ImageView imageView, TextView textView) {
        this.rootView = agendaContainerView;
        this.emptyStateImage = imageView;
        this.emptyStateText = textView;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static BlockEmptyStateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is passed to inflate with attach set to false so it can supply layout params. The
     * view is added to it only when z is true, so viewGroup must be non-null in that case.
     */
    public static BlockEmptyStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131623979, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BlockEmptyStateBinding bind(View view) {
        int missingId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.emptyStateImage);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.emptyStateText);
            if (textView != null) {
                // The root must be an ConstraintLayout, or this cast throws ClassCastException.
                return new BlockEmptyStateBinding((ConstraintLayout) view, imageView, textView);
            }
            missingId = R.id.emptyStateText;
        } else {
            missingId = R.id.emptyStateImage;
        }
        // If the image is absent, missingId names emptyStateImage and the text is never looked up.
        // The resource name makes the thrown message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
