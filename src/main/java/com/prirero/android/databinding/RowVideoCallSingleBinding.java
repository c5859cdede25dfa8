/*
 * Binds a single-participant video-call row: a ConstraintLayout root holding an active
 * FrameLayout, name and short_name TextViews and a VideoContainerView. The inflate overloads
 * create the view tree and pass it to bind. bind must find all four children before the private
 * constructor stores them. getRoot and getRootView return the same root object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import o.VideoContainerView;

public final class RowVideoCallSingleBinding {
    public final FrameLayout active;
    public final TextView name;
    private final ConstraintLayout rootView;
    public final TextView shortName;
    public final VideoContainerView videoContainer;

    /**
     * Same object as getRootView, typed as View for callers that need no ConstraintLayout methods.
     */
    public final View getRoot() {
        return getRootView();
    }

    private RowVideoCallSingleBinding(ConstraintLayout rootView, FrameLayout active, TextView name, TextView shortName, VideoContainerView videoContainer) {
        this.rootView = rootView;
        this.active = active;
        this.name = name;
        this.shortName = shortName;
        this.videoContainer = videoContainer;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static RowVideoCallSingleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent is always false here, so viewGroup only shapes the layout params. z true adds
     * the view afterwards and needs a non-null viewGroup. Any missing child id surfaces as the
     * NullPointerException from bind.
     */
    public static RowVideoCallSingleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624399, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups stop at the first null and the exception names that id, so with active and
     * video_container both absent only active is reported. The root must be an
     * ConstraintLayout.
     */
    public static RowVideoCallSingleBinding bind(View view) {
        int i = R.id.active;
        FrameLayout active = (FrameLayout) ViewBindings.findChildViewById(view, R.id.active);
        if (active != null) {
            i = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                i = R.id.short_name;
                TextView shortName = (TextView) ViewBindings.findChildViewById(view, R.id.short_name);
                if (shortName != null) {
                    i = R.id.video_container;
                    VideoContainerView videoContainer = (VideoContainerView) ViewBindings.findChildViewById(view, R.id.video_container);
                    if (videoContainer != null) {
                        return new RowVideoCallSingleBinding((ConstraintLayout) view, active, name, shortName, videoContainer);
                    }
                }
            }
        }
        // i holds the id of the lookup that came back null, and getResourceName turns it into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
