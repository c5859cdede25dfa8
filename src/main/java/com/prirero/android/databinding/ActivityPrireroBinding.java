/*
 * Wraps an inflated activity_prirero tree: its root, a fragment container, a coordinator layout, a
 * constraint layout and a nested watermark binding. Both inflate overloads end in bind, which
 * checks the four child IDs in order and throws a NullPointerException naming the first missing
 * one. The watermark view itself is not kept; the binding built from it is stored instead.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import internal.ActivityRootView;

/**
 * Binding for R.layout.activity_prirero. The root ActivityRootView is exposed both as getRoot() and
 * as activityContainer.
 */
public final class ActivityPrireroBinding implements ViewBinding {
    @NonNull
    private final ActivityRootView rootView;

    @NonNull
    public final ActivityRootView activityContainer;

    @NonNull
    public final FragmentContainerView flBottomNavigation;

    @NonNull
    public final CoordinatorLayout inAppNotificationCoordinatorLayout;

    @NonNull
    public final ConstraintLayout mainConstraintLayout;

    @NonNull
    public final WatermarkBinding watermark;

    /**
     * bind passes the same object as rootView and activityContainer, so either field reaches the
     * root.
     */
    private ActivityPrireroBinding(@NonNull ActivityRootView rootView, @NonNull ActivityRootView activityContainer,
        @NonNull FragmentContainerView flBottomNavigation,
        @NonNull CoordinatorLayout inAppNotificationCoordinatorLayout,
        @NonNull ConstraintLayout mainConstraintLayout, @NonNull WatermarkBinding watermark) {
        this.rootView = rootView;
        this.activityContainer = activityContainer;
        this.flBottomNavigation = flBottomNavigation;
        this.inAppNotificationCoordinatorLayout = inAppNotificationCoordinatorLayout;
        this.mainConstraintLayout = mainConstraintLayout;
        this.watermark = watermark;
    }

    @Override
    @NonNull
    public ActivityRootView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false lets a non-null parent supply layout params without attaching the view;
        // addView below attaches it only on request.
        View root = inflater.inflate(R.layout.activity_prirero, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrireroBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root of another type throws ClassCastException rather
            // than the missing-ID exception; taken from the root directly because
            // findChildViewById searches only the root's children.
            ActivityRootView activityContainer = (ActivityRootView) rootView;

            // id is reassigned before each lookup so that, after a break, it holds the failed ID;
            // e.g. if flBottomNavigation is found but inAppNotificationCoordinatorLayout is not,
            // the message names the latter.
            id = R.id.flBottomNavigation;
            FragmentContainerView flBottomNavigation =
                (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (flBottomNavigation == null) {
                break missingId;
            }

            id = R.id.inAppNotificationCoordinatorLayout;
            CoordinatorLayout inAppNotificationCoordinatorLayout =
                (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (inAppNotificationCoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.main_constraint_layout;
            ConstraintLayout mainConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainConstraintLayout == null) {
                break missingId;
            }

            id = R.id.watermark;
            View watermark = ViewBindings.findChildViewById(rootView, id);
            if (watermark == null) {
                break missingId;
            }
            // Reached only after the null check, so WatermarkBinding.bind always receives a found
            // view; anything it throws propagates out of this bind.
            WatermarkBinding binding_watermark = WatermarkBinding.bind(watermark);

            return new ActivityPrireroBinding((ActivityRootView) rootView, activityContainer, flBottomNavigation,
                inAppNotificationCoordinatorLayout, mainConstraintLayout, binding_watermark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
