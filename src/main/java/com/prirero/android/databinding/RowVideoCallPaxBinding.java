/*
 * Binds a video-call participant row: a ConstraintLayout root with an ImageView and two TextViews,
 * pax_name and pax_name_img. The inflate overloads create the view and hand it to bind. bind
 * resolves the three children in order and builds the binding through the private constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class RowVideoCallPaxBinding {
    public final ImageView paxImg;
    public final TextView paxName;
    public final TextView paxNameImg;
    private final ConstraintLayout rootView;

    public final View getRoot() {
        return getRootView();
    }

    private RowVideoCallPaxBinding(ConstraintLayout rootView, ImageView paxImg, TextView paxName, TextView paxNameImg) {
        this.rootView = rootView;
        this.paxImg = paxImg;
        this.paxName = paxName;
        this.paxNameImg = paxNameImg;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static RowVideoCallPaxBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, then attaches manually if z is true. A null viewGroup is
     * therefore only allowed with z false.
     */
    public static RowVideoCallPaxBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624398, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks pax_img, pax_name and pax_name_img in that order, and the first null stops the chain.
     * i names that id in the thrown NullPointerException, so a missing pax_name is reported even
     * if pax_name_img is also absent. A root that is not a ConstraintLayout fails the cast.
     */
    public static RowVideoCallPaxBinding bind(View view) {
        int i = R.id.pax_img;
        ImageView paxImg = (ImageView) ViewBindings.findChildViewById(view, R.id.pax_img);
        if (paxImg != null) {
            i = R.id.pax_name;
            TextView paxName = (TextView) ViewBindings.findChildViewById(view, R.id.pax_name);
            if (paxName != null) {
                i = R.id.pax_name_img;
                TextView paxNameImg = (TextView) ViewBindings.findChildViewById(view, R.id.pax_name_img);
                if (paxNameImg != null) {
                    return new RowVideoCallPaxBinding((ConstraintLayout) view, paxImg, paxName, paxNameImg);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
