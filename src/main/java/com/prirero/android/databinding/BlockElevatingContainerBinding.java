/*
 * Wraps a root view of type BlockRootView with no child references. inflate builds the view and
 * hands it to bind, which only null-checks and casts the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import ui.BlockRootView;

public final class BlockElevatingContainerBinding {
    private final BlockRootView rootView;

    public final View getRoot() {
        return getRootView();
    }

    private BlockElevatingContainerBinding(BlockRootView blockRootView) {
        this.rootView = blockRootView;
    }

    public final BlockRootView getRootView() {
        return this.rootView;
    }

    public static BlockElevatingContainerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, the inflated view is added to viewGroup, which then must not be null. When z
     * is false, viewGroup only supplies layout params.
     */
    public static BlockElevatingContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131623978, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BlockElevatingContainerBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new BlockElevatingContainerBinding((BlockRootView) view);
    }
}
