/*
 * Wraps one row layout whose root is a RelativeLayout holding an arrow ImageView and two
 * TextViews, and exposes each as a final field. Callers either inflate the layout with one of the
 * inflate overloads or pass an existing view to bind. Both paths end in bind, which looks up every
 * child and builds the instance through the private constructor.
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


public final class RowTextDoubleBinding {
    public final ImageView imageArrow;
    private final RelativeLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private RowTextDoubleBinding(RelativeLayout rootView, ImageView imageArrow, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    public static RowTextDoubleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, so viewGroup only supplies layout
     * params. The view is added by hand when z is true, so z true needs a non-null viewGroup.
     */
    public static RowTextDoubleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624396, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Fails at the first missing child, in the order image_arrow, subtitle, title, and names the
     * id held in i at that point. A root that is not a RelativeLayout fails the cast with
     * ClassCastException.
     */
    public static RowTextDoubleBinding bind(View view) {
        int i = R.id.image_arrow;
        ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.image_arrow);
        if (imageArrow != null) {
            i = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
            if (subtitle != null) {
                i = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    return new RowTextDoubleBinding((RelativeLayout) view, imageArrow, subtitle, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
