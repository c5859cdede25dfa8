/*
 * Binds a pager with a circle page indicator whose content is inflated straight into a caller's
 * container. inflate adds the content to the parent and then binds against the parent, so rootView
 * and getRoot refer to that parent, not to a new view. bind finds the indicator, then the pager,
 * and throws a NullPointerException naming the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.viewpagerindicator.CirclePageIndicator;


public final class BlockSliderContentBinding {
    @androidx.annotation.NonNull
    public final CirclePageIndicator blockPageIndicator;

    @androidx.annotation.NonNull
    public final ViewPager blockPager;

    /**
     * Holds whatever view was passed to bind; after inflate this is the parent container.
     */
    @androidx.annotation.NonNull
    private final View rootView;

    private BlockSliderContentBinding(@androidx.annotation.NonNull View rootView,
                                      @androidx.annotation.NonNull CirclePageIndicator blockPageIndicator,
                                      @androidx.annotation.NonNull ViewPager blockPager) {
        this.rootView = rootView;
        this.blockPageIndicator = blockPageIndicator;
        this.blockPager = blockPager;
    }

    @androidx.annotation.NonNull
    public final View getRoot() {
        return rootView;
    }

    // The layout is a merge layout, so it is always inflated into the given parent
    @androidx.annotation.NonNull
    public static BlockSliderContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                    @androidx.annotation.NonNull ViewGroup parent) {
        // Rejects a null parent with a NullPointerException naming the argument, before any
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the parent because the root is non-null; its return
        // value is not needed, since bind searches the parent.
        inflater.inflate(2131624000, parent);
        return bind(parent);
    }

    @androidx.annotation.NonNull
    public static BlockSliderContentBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        id = R.id.block_page_indicator;
        // Unlike the other bindings, rootView is never cast, so any View root is accepted.
        CirclePageIndicator blockPageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
        if (blockPageIndicator != null) {
            id = R.id.block_pager;
            ViewPager blockPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (blockPager != null) {
                // The indicator is checked before the pager, so it is the one reported when both
                // are missing.
                return new BlockSliderContentBinding(rootView, blockPageIndicator, blockPager);
            }
        } else {
            id = R.id.block_page_indicator;
        }
        // If only the pager is missing, id still holds block_pager from its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
