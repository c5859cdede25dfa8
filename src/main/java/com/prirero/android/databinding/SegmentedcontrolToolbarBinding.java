/*
 * Binds a toolbar layout made of one SegmentedControlView that serves both as the binding root and
 * as the public segmentedControl field. inflate creates the view and passes it to bind, which
 * checks only for null and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.SegmentedControlView;

public final class SegmentedcontrolToolbarBinding {
    /**
     * Same reference as segmentedControl, set from the same argument in bind.
     */
    private final SegmentedControlView rootView;
    public final SegmentedControlView segmentedControl;

    public final View getRoot() {
        return getRootView();
    }

    private SegmentedcontrolToolbarBinding(SegmentedControlView rootView, SegmentedControlView segmentedControl) {
        this.rootView = rootView;
        this.segmentedControl = segmentedControl;
    }

    public final SegmentedControlView getRootView() {
        return this.rootView;
    }

    public static SegmentedcontrolToolbarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SegmentedcontrolToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624402, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * No child lookup is done. A null view throws NullPointerException with the message rootView,
     * and a root of any other type fails the cast with ClassCastException.
     */
    public static SegmentedcontrolToolbarBinding bind(View view) {
        if (view != null) {
            // The root view is itself the segmented control.
            SegmentedControlView segmentedControl = (SegmentedControlView) view;
            return new SegmentedcontrolToolbarBinding(segmentedControl, segmentedControl);
        }
        throw new NullPointerException("rootView");
    }
}
