/*
 * Binds a list section made of a title and a RecyclerView inside a LinearLayout root. Inflation
 * creates the section detached, adds it to the parent only on request, and then bind looks up the
 * RecyclerView before the title. bind raises a NullPointerException naming whichever view is
 * missing first. It sets nothing on either view, so callers configure the RecyclerView themselves.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class BlockSelectListBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Returned exactly as found; no adapter or layout manager is set here.
     */
    @androidx.annotation.NonNull
    public final RecyclerView selectableBlockListRecyclerView;

    @androidx.annotation.NonNull
    public final TextView selectableBlockListTitle;

    private BlockSelectListBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                   @androidx.annotation.NonNull RecyclerView selectableBlockListRecyclerView,
                                   @androidx.annotation.NonNull TextView selectableBlockListTitle) {
        this.rootView = rootView;
        this.selectableBlockListRecyclerView = selectableBlockListRecyclerView;
        this.selectableBlockListTitle = selectableBlockListTitle;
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
    public static BlockSelectListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BlockSelectListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the section root rather than the parent, which is
        // what bind expects.
        View root = inflater.inflate(2131623996, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BlockSelectListBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The RecyclerView is looked up first, so if both views are missing it is the one
        // reported.
        id = R.id.selectableBlockListRecyclerView;
        RecyclerView selectableBlockListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (selectableBlockListRecyclerView != null) {
            id = R.id.selectableBlockListTitle;
            TextView selectableBlockListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectableBlockListTitle != null) {
                // The root cast happens last; a root that is not a LinearLayout fails with
                // ClassCastException instead of the missing-view message.
                return new BlockSelectListBinding((LinearLayout) rootView, selectableBlockListRecyclerView, selectableBlockListTitle);
            }
        } else {
            id = R.id.selectableBlockListRecyclerView;
        }
        // When only the title is missing, control arrives with id still set to
        // selectableBlockListTitle from the title lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
