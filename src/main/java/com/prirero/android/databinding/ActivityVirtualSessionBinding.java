/*
 * Binds an activity_virtual_session view with no child lookups: the root itself is the one bound
 * view, reachable through getRoot and virtualSessionContainer.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * Because nothing is looked up by ID, bind fails only on a null root or a root that is not a
 * ConstraintLayout.
 */
public final class ActivityVirtualSessionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout virtualSessionContainer;

    private ActivityVirtualSessionBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout virtualSessionContainer) {
        this.rootView = rootView;
        this.virtualSessionContainer = virtualSessionContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false defers attaching; a non-null parent still supplies layout params, and
        // addView below attaches the view only when requested.
        View root = inflater.inflate(R.layout.activity_virtual_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVirtualSessionBinding bind(@NonNull View rootView) {
        // Needed because casting null succeeds; without it a null root would be stored in both
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as the root; a root of another type throws ClassCastException here.
        ConstraintLayout virtualSessionContainer = (ConstraintLayout) rootView;

        return new ActivityVirtualSessionBinding((ConstraintLayout) rootView, virtualSessionContainer);
    }
}
