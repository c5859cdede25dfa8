/*
 * Binds a voting-question row: a LinearLayout root containing a check image, title and description
 * TextViews, an image, a ProgressBar and the rowContent ConstraintLayout. Both inflate overloads
 * finish in bind, which resolves all six children in a fixed order. Only then does it call the
 * private constructor, so a returned binding has every field non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * Holds the children of one voting-question row. The root is a LinearLayout, while rowContent is a
 * separate ConstraintLayout child inside it.
 */
public final class RowVotingQuestionBinding {
    public final ImageView check;
    public final TextView description;
    public final ImageView image;
    public final ProgressBar loadingIndicator;
    /**
     * Typed apart from the root, so code that needs the row's ConstraintLayout must use this field
     * rather than getRootView.
     */
    public final ConstraintLayout rowContent;
    private final LinearLayout rootView;
    public final TextView title;

    public final View getRoot() {
        return getRootView();
    }

    private RowVotingQuestionBinding(LinearLayout rootView, ImageView check, TextView description, ImageView image, ProgressBar loadingIndicator, ConstraintLayout rowContent, TextView title) {
        this.rootView = rootView;
        this.check = check;
        this.description = description;
        this.image = image;
        this.loadingIndicator = loadingIndicator;
        this.rowContent = rowContent;
        this.title = title;
    }

    public final LinearLayout getRootView() {
        return this.rootView;
    }

    public static RowVotingQuestionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached, with viewGroup as the layout-param source, then adds the view to
     * viewGroup only when z is true. z true with a null viewGroup fails at addView.
     */
    public static RowVotingQuestionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624400, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The checks run in the order check, description, image, loadingIndicator, rowContent, title.
     * i is reassigned before each one, so the exception names the first absent view. rowContent
     * must be a ConstraintLayout and the root a LinearLayout, or the casts throw
     * ClassCastException.
     */
    public static RowVotingQuestionBinding bind(View view) {
        int i = R.id.check;
        ImageView check = (ImageView) ViewBindings.findChildViewById(view, R.id.check);
        if (check != null) {
            i = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                i = R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                if (image != null) {
                    i = R.id.loadingIndicator;
                    ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingIndicator);
                    if (loadingIndicator != null) {
                        i = R.id.rowContent;
                        ConstraintLayout rowContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rowContent);
                        if (rowContent != null) {
                            i = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                return new RowVotingQuestionBinding((LinearLayout) view, check, description, image, loadingIndicator, rowContent, title);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
