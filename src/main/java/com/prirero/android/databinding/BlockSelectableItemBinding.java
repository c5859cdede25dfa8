/*
 * Binds one selectable item, an avatar image and a text label in a LinearLayout root. The inflate
 * methods create the item detached, attach it only on request, and hand it to bind. bind finds the
 * image and then the text, and throws a NullPointerException naming the first missing view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import o.AvatarImageView;

public final class BlockSelectableItemBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Cast from the found view; a view with this ID but of another class makes bind throw
     * ClassCastException rather than the missing-view error.
     */
    @androidx.annotation.NonNull
    public final AvatarImageView selectableBlockImageView;

    @androidx.annotation.NonNull
    public final TextView selectableBlockTextView;

    private BlockSelectableItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                       @androidx.annotation.NonNull AvatarImageView selectableBlockImageView,
                                       @androidx.annotation.NonNull TextView selectableBlockTextView) {
        this.rootView = rootView;
        this.selectableBlockImageView = selectableBlockImageView;
        this.selectableBlockTextView = selectableBlockTextView;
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
    public static BlockSelectableItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BlockSelectableItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item view, not the parent, is returned and bound.
        View root = inflater.inflate(2131623997, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BlockSelectableItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The image is checked before the text, so it is the one reported when both are absent.
        id = R.id.selectableBlockImageView;
        AvatarImageView selectableBlockImageView = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
        if (selectableBlockImageView != null) {
            id = R.id.selectableBlockTextView;
            TextView selectableBlockTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectableBlockTextView != null) {
                // Both children are confirmed present before the root is cast to LinearLayout.
                return new BlockSelectableItemBinding((LinearLayout) rootView, selectableBlockImageView, selectableBlockTextView);
            }
        } else {
            id = R.id.selectableBlockImageView;
        }
        // Example: image found and text missing leaves id as selectableBlockTextView from the
        // second lookup, so the message names the text view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
