/*
 * Binds a simple landing screen made of a LinearLayout root with a Button, a description TextView
 * and a title TextView. inflate creates the view tree and calls bind, which finds the three
 * children in order and throws NullPointerException with the resource name of the first one
 * absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentEmailActivationLandingBinding {
    private final LinearLayout rootView;

    public final Button button;

    public final TextView description;

    public final TextView title;

    private FragmentEmailActivationLandingBinding(
            LinearLayout rootView,
            Button button,
            TextView description,
            TextView title
    ) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.title = title;
    }

    /**
     * Returns the same LinearLayout passed to bind; the three bound views were found beneath it.
     */
    public final LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEmailActivationLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEmailActivationLandingBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent,
                                                                boolean attachToParent) {
        // Inflated without attaching so that bind gets this root; attaching happens right after
        // when asked, and needs a non-null parent.
        View root = inflater.inflate(2131624102, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEmailActivationLandingBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup so the exception names the view not found; for
            // instance, a layout lacking only title reports title.
            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView,
                    id);
            if (button == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new FragmentEmailActivationLandingBinding((LinearLayout) rootView, button,
                    description, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
