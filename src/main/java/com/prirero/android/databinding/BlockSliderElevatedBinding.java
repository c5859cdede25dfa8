/*
 * Wraps a layout whose only bound view is its ElevatedCardView root, so bind checks the root for
 * null and casts it. inflate creates the card detached and adds it to the parent only on request.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.ElevatedCardView;

public final class BlockSliderElevatedBinding {
    @androidx.annotation.NonNull
    private final ElevatedCardView rootView;

    private BlockSliderElevatedBinding(@androidx.annotation.NonNull ElevatedCardView rootView) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    public final View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public final ElevatedCardView getRootView() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BlockSliderElevatedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BlockSliderElevatedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the card, not the parent.
        View root = inflater.inflate(2131624001, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BlockSliderElevatedBinding bind(@androidx.annotation.NonNull View rootView) {
        // With no child lookups to fail first, a null root is rejected explicitly here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null root of another class fails with ClassCastException on this cast.
        return new BlockSliderElevatedBinding((ElevatedCardView) rootView);
    }
}
