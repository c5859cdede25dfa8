package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;

import o.AgendaContainerView;

/**
 * Binding for R.layout.activity_video_call. The layout root is the only bound view.
 */
public final class ActivityVideoCallBinding implements ViewBinding {
    @NonNull
    private final AgendaContainerView rootView;

    @NonNull
    public final AgendaContainerView videoCallContainer;

    private ActivityVideoCallBinding(@NonNull AgendaContainerView rootView,
        @NonNull AgendaContainerView videoCallContainer) {
        this.rootView = rootView;
        this.videoCallContainer = videoCallContainer;
    }

    @Override
    @NonNull
    public AgendaContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoCallBinding bind(@NonNull View rootView) {
        // bind does no lookups here. Without this check, a null root would pass the cast and
        // produce a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // videoCallContainer and the root are the same view. A root that is not an
        // AgendaContainerView throws ClassCastException.
        AgendaContainerView videoCallContainer = (AgendaContainerView) rootView;

        return new ActivityVideoCallBinding((AgendaContainerView) rootView, videoCallContainer);
    }
}
