/*
 * Binds a separator layout with one child view under a LinearLayout root; bind throws a
 * NullPointerException naming that child if it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class BlockSeparatorBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class with this ID.
     */
    @androidx.annotation.NonNull
    public final View vSeparator;

    private BlockSeparatorBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                  @androidx.annotation.NonNull View vSeparator) {
        this.rootView = rootView;
        this.vSeparator = vSeparator;
    }

    @androidx.annotation.NonNull
    public final View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public final LinearLayout getRootView() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BlockSeparatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BlockSeparatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the separator root; it is added to the parent
        // only if attachToParent is true.
        View root = inflater.inflate(2131623998, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BlockSeparatorBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        id = R.id.vSeparator;
        // With a single lookup, id can only be vSeparator when the failure path below is reached.
        View vSeparator = ViewBindings.findChildViewById(rootView, id);
        if (vSeparator != null) {
            // The root is cast to LinearLayout only after the child is found.
            return new BlockSeparatorBinding((LinearLayout) rootView, vSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
