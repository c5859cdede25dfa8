/*
 * Holds typed references to the views of one inflated carousel page: a LinearLayout root with
 * three caption TextViews, a title TextView and a CarouselImageView. Callers use either inflate
 * overload, which inflates the layout and hands the root to bind, or call bind directly on a view
 * they already have. bind finds every child by id in a fixed order and builds the instance only
 * when all five exist, so a constructed binding never holds a null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import common.CarouselImageView;

public final class FragmentCarouselPageBinding {
    private final LinearLayout rootView;

    public final TextView captionBottom;

    public final TextView captionGolden;

    public final TextView captionTop;

    public final CarouselImageView image;

    public final TextView title;

    /**
     * Private, so instances come only from bind, and only after every lookup has succeeded.
     */
    private FragmentCarouselPageBinding(
            LinearLayout rootView,
            TextView captionBottom,
            TextView captionGolden,
            TextView captionTop,
            CarouselImageView image,
            TextView title
    ) {
        this.rootView = rootView;
        this.captionBottom = captionBottom;
        this.captionGolden = captionGolden;
        this.captionTop = captionTop;
        this.image = image;
        this.title = title;
    }

    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container supplies layout params and the root is returned
     * unattached.
     */
    public static FragmentCarouselPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCarouselPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed only to build layout params; attachToRoot stays false so that
        // inflate returns the inflated root, which bind needs, rather than the parent.
        View root = inflater.inflate(2131624096, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCarouselPageBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.caption_bottom;
            TextView captionBottom = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (captionBottom == null) {
                break missingId;
            }

            id = R.id.caption_golden;
            TextView captionGolden = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (captionGolden == null) {
                break missingId;
            }

            id = R.id.caption_top;
            TextView captionTop = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (captionTop == null) {
                break missingId;
            }

            id = R.id.image;
            CarouselImageView image = (CarouselImageView) ViewBindings.findChildViewById(
                    rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even though
            // all five children were found.
            return new FragmentCarouselPageBinding((LinearLayout) rootView, captionBottom,
                    captionGolden, captionTop, image, title);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
