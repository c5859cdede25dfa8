/*
 * Binds the elevated variant of a card: the root, a linear content layout and a placeholder image.
 * Both inflate overloads lead into bind, which requires both children. It throws a
 * NullPointerException naming the first one it cannot find, so every field of a returned binding
 * is non-null.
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

public final class BlockCardElevatedBinding {
    public final LinearLayout blockCardLayout;
    public final ImageView cardBlockPlaceholder;
    /**
     * Points at the same view as rootView, exposing the root as a public field.
     */
    public final BlockRootView rootCardView;
    private final BlockRootView rootView;

    public final View getRoot() {
        return getRootView();
    }

    public final BlockRootView getRootView() {
        return this.rootView;
    }

    private BlockCardElevatedBinding(BlockRootView blockRootView, LinearLayout linearLayout, ImageView imageView, BlockRootView blockRootView2) {
        this.rootView = blockRootView;
        this.blockCardLayout = linearLayout;
        this.cardBlockPlaceholder = imageView;
        this.rootCardView = blockRootView2;
    }

    public static BlockCardElevatedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is given to inflate only for layout params, not for attaching. Attaching happens
     * below when z is true, which requires viewGroup to be non-null.
     */
    public static BlockCardElevatedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131623977, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BlockCardElevatedBinding bind(View view) {
        int missingId;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blockCardLayout);
        if (linearLayout != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.cardBlockPlaceholder);
            if (imageView != null) {
                // Both root parameters receive the same view, which must be a BlockRootView or the
                // cast throws ClassCastException.
                return new BlockCardElevatedBinding((BlockRootView) view, linearLayout, imageView, (BlockRootView) view);
            }
            missingId = R.id.cardBlockPlaceholder;
        } else {
            missingId = R.id.blockCardLayout;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
