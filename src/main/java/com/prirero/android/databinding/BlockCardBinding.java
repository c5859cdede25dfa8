/*
 * Holds references to a card's root, its linear content layout and a placeholder image, produced
 * either by inflating a layout or by binding an existing view. bind looks up the two children in
 * order and throws, naming the first absent one, so a binding never holds a null child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import ui.BlockRootView;

public final class BlockCardBinding {
    public final LinearLayout blockCardLayout;
    public final ImageView cardBlockPlaceholder;
    /**
     * Set to the same object as rootView, so callers can reach the root through a public field as
     * well as through getRootView.
     */
    public final BlockRootView rootCardView;
    private final BlockRootView rootView;

    public final View getRoot() {
        return getRootView();
    }

    public final BlockRootView getRootView() {
        return this.rootView;
    }

    private BlockCardBinding(BlockRootView blockRootView, LinearLayout linearLayout, ImageView imageView, BlockRootView blockRootView2) {
        this.rootView = blockRootView;
        this.blockCardLayout = linearLayout;
        this.cardBlockPlaceholder = imageView;
        this.rootCardView = blockRootView2;
    }

    public static BlockCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is added to viewGroup only when z is true, so viewGroup must be non-null in that
     * case; otherwise it may be null.
     */
    public static BlockCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131623976, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BlockCardBinding bind(View view) {
        int missingId;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blockCardLayout);
        if (linearLayout != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.cardBlockPlaceholder);
            if (imageView != null) {
                // The view is passed twice, filling both rootView and rootCardView. A root that is
                // not a BlockRootView throws ClassCastException.
                return new BlockCardBinding((BlockRootView) view, linearLayout, imageView, (BlockRootView) view);
            }
            missingId = R.id.cardBlockPlaceholder;
        } else {
            missingId = R.id.blockCardLayout;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
