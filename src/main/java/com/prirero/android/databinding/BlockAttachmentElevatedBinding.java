/*
 * Wraps a root view that has no bound children. Both inflate overloads build the view and pass it
 * to bind, which only checks it for null and casts it to BlockRootView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import ui.BlockRootView;

public final class BlockAttachmentElevatedBinding {
    private final BlockRootView rootView;

    public final View getRoot() {
        return getRootView();
    }

    private BlockAttachmentElevatedBinding(BlockRootView blockRootView) {
        this.rootView = blockRootView;
    }

    public final BlockRootView getRootView() {
        return this.rootView;
    }

    public static BlockAttachmentElevatedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlockAttachmentElevatedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131623974, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view fails with a NullPointerException carrying the message rootView. A non-null root
     * of any other type fails the cast with ClassCastException.
     */
    public static BlockAttachmentElevatedBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new BlockAttachmentElevatedBinding((BlockRootView) view);
    }
}
