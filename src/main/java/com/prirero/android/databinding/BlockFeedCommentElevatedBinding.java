/*
 * Gives inflate and bind entry points that yield a binding holding only the ElevatedCardView root
 * of a fixed layout resource; getRoot and getRootView both return that root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import o.ElevatedCardView;


/**
 * Binding for a layout whose root is an ElevatedCardView and which has no required children, so bind
 * only checks and casts the root.
 */
public final class BlockFeedCommentElevatedBinding {

    private final ElevatedCardView rootView;

    private BlockFeedCommentElevatedBinding(ElevatedCardView rootView) {
        this.rootView = rootView;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final ElevatedCardView getRootView() {
        return rootView;
    }

    public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, reaches bind. The root
        // is added to the parent below only when requested.
        View root = inflater.inflate(2131623981, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockFeedCommentElevatedBinding bind(View rootView) {
        // Needed because casting null succeeds in Java: without this check, a null root would
        // yield a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        return new BlockFeedCommentElevatedBinding((ElevatedCardView) rootView);
    }
}
