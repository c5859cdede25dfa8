/*
 * Binds a selectable row made of a divider, an icon and a text label under a RelativeLayout root.
 * The inflate methods create the row without attaching it, add it to the parent only on request,
 * and pass it to bind. bind finds the divider, icon and text in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class BlockSelectBinding {
    /**
     * Typed as plain View, so bind accepts a view of any class with this ID and makes no cast.
     */
    @androidx.annotation.NonNull
    public final View selectBlockDivider;

    @androidx.annotation.NonNull
    public final ImageView selectBlockIcon;

    @androidx.annotation.NonNull
    public final TextView selectBlockText;

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    private BlockSelectBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                               @androidx.annotation.NonNull View selectBlockDivider,
                               @androidx.annotation.NonNull ImageView selectBlockIcon,
                               @androidx.annotation.NonNull TextView selectBlockText) {
        this.rootView = rootView;
        this.selectBlockDivider = selectBlockDivider;
        this.selectBlockIcon = selectBlockIcon;
        this.selectBlockText = selectBlockText;
    }

    @androidx.annotation.NonNull
    public final View getRoot() {
        return getRootView();
    }

    @androidx.annotation.NonNull
    public final RelativeLayout getRootView() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BlockSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BlockSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row itself; adding it to the parent
        // happens separately.
        View root = inflater.inflate(2131623995, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BlockSelectBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The divider is checked first, so when several views are missing it is the one reported.
        id = R.id.selectBlockDivider;
        View selectBlockDivider = ViewBindings.findChildViewById(rootView, id);
        if (selectBlockDivider != null) {
            id = R.id.selectBlockIcon;
            ImageView selectBlockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectBlockIcon != null) {
                id = R.id.selectBlockText;
                TextView selectBlockText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (selectBlockText != null) {
                    // The root is cast only after all three children are found; a
                    // non-RelativeLayout root then fails with ClassCastException.
                    return new BlockSelectBinding((RelativeLayout) rootView, selectBlockDivider, selectBlockIcon, selectBlockText);
                }
            } else {
                id = R.id.selectBlockIcon;
            }
        } else {
            id = R.id.selectBlockDivider;
        }
        // Example: with the icon missing, id is selectBlockIcon here; with only the text missing,
        // id still holds selectBlockText from its lookup, since that branch has no else.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
