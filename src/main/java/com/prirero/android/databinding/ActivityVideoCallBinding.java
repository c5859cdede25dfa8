/*
 * Binds an activity_video_call view whose only bound view is the root itself, exposed both through
 * getRoot and through videoCallContainer.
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
 * Holds no child views, so bind performs no ID lookups and never reaches a missing-ID error.
 */
public final class ActivityVideoCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout videoCallContainer;

    private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout videoCallContainer) {
        this.rootView = rootView;
        this.videoCallContainer = videoCallContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent provide layout params;
        // attaching is done explicitly below when requested.
        View root = inflater.inflate(R.layout.activity_video_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoCallBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast, since casting null succeeds, and be
        // stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // videoCallContainer and the root are the same view. A root that is not an
        // ConstraintLayout throws ClassCastException.
        ConstraintLayout videoCallContainer = (ConstraintLayout) rootView;

        // Both constructor arguments receive the same instance.
        return new ActivityVideoCallBinding((ConstraintLayout) rootView, videoCallContainer);
    }
}
