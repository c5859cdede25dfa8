/*
 * Binds a meeting card whose root is an ElevatedCardView and whose descendants include title,
 * date, time and location texts, a status image, a right-side LinearLayout, a ConstraintLayout and
 * a Barrier. inflate builds the card detached, adds it to the parent only on request, then passes
 * it to bind. bind looks up eight child views one after another and stops at the first missing one
 * with a NullPointerException naming it. The root is stored twice, as rootView and as
 * rootCardView, so code can reach the card through either field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import o.ElevatedCardView;

public final class BlockMeetingBinding {
    /**
     * Barrier is a ConstraintLayout helper, but bind treats its absence as a failure just like a
     * visible view, and it is checked before everything else.
     */
    @androidx.annotation.NonNull
    public final Barrier barrier1;

    @androidx.annotation.NonNull
    public final ConstraintLayout blockMeetingLayout;

    @androidx.annotation.NonNull
    public final TextView dateTextView;

    @androidx.annotation.NonNull
    public final TextView locationTextView;

    @androidx.annotation.NonNull
    public final LinearLayout rightLinearLayout;

    /**
     * Holds the same instance as rootView; bind does not search for it.
     */
    @androidx.annotation.NonNull
    public final ElevatedCardView rootCardView;

    @androidx.annotation.NonNull
    public final ImageView statusImageView;

    @androidx.annotation.NonNull
    public final TextView timeTextView;

    @androidx.annotation.NonNull
    public final TextView titleTextView;

    @androidx.annotation.NonNull
    private final ElevatedCardView rootView;

    private BlockMeetingBinding(@androidx.annotation.NonNull ElevatedCardView rootView,
                                @androidx.annotation.NonNull Barrier barrier1,
                                @androidx.annotation.NonNull ConstraintLayout blockMeetingLayout,
                                @androidx.annotation.NonNull TextView dateTextView,
                                @androidx.annotation.NonNull TextView locationTextView,
                                @androidx.annotation.NonNull LinearLayout rightLinearLayout,
                                @androidx.annotation.NonNull ElevatedCardView rootCardView,
                                @androidx.annotation.NonNull ImageView statusImageView,
                                @androidx.annotation.NonNull TextView timeTextView,
                                @androidx.annotation.NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.blockMeetingLayout = blockMeetingLayout;
        this.dateTextView = dateTextView;
        this.locationTextView = locationTextView;
        this.rightLinearLayout = rightLinearLayout;
        this.rootCardView = rootCardView;
        this.statusImageView = statusImageView;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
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
    public static BlockMeetingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BlockMeetingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the card, not the parent; bind therefore
        // always receives the card.
        View root = inflater.inflate(2131623994, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BlockMeetingBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The lookups run in a fixed order with id updated before each, so the failure message
        // names the first view in this order that is absent.
        id = R.id.barrier_1;
        Barrier barrier1 = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier1 != null) {
            id = R.id.blockMeetingLayout;
            ConstraintLayout blockMeetingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (blockMeetingLayout != null) {
                id = R.id.dateTextView;
                TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dateTextView != null) {
                    id = R.id.locationTextView;
                    TextView locationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (locationTextView != null) {
                        id = R.id.rightLinearLayout;
                        LinearLayout rightLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        // Once the right-side layout is found, the root is cast to
                        // ElevatedCardView. A root of another class fails there with
                        // ClassCastException before the status, time and title lookups run.
                        if (rightLinearLayout != null) {
                            // The root card is itself the rootCardView of the layout
                            ElevatedCardView rootCardView = (ElevatedCardView) rootView;
                            // rootCardView needed no lookup, so it has no matching failure branch
                            // in the chain below.
                            id = R.id.statusImageView;
                            ImageView statusImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (statusImageView != null) {
                                id = R.id.timeTextView;
                                TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (timeTextView != null) {
                                    id = R.id.titleTextView;
                                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleTextView != null) {
                                        // rootView is passed again as the first argument, so
                                        // rootView and rootCardView end up as one object.
                                        return new BlockMeetingBinding((ElevatedCardView) rootView, barrier1, blockMeetingLayout, dateTextView, locationTextView, rightLinearLayout, rootCardView, statusImageView, timeTextView, titleTextView);
                                    }
                                } else {
                                    id = R.id.timeTextView;
                                }
                            } else {
                                id = R.id.statusImageView;
                            }
                        } else {
                            id = R.id.rightLinearLayout;
                        }
                    } else {
                        id = R.id.locationTextView;
                    }
                } else {
                    id = R.id.dateTextView;
                }
            } else {
                id = R.id.blockMeetingLayout;
            }
        } else {
            id = R.id.barrier_1;
        }
        // Example: with the status image present but the time text missing, id is timeTextView
        // here, and getResourceName turns it into the full resource name used in the message. If
        // only the title is missing, id still holds titleTextView from its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
