/*
 * Binds a voting-result row: a LinearLayout root with an answerColor view, an image, a rowContent
 * ConstraintLayout, and TextViews for title, description, rank label and value, and vote count,
 * label and percent. The inflate overloads build the view tree and delegate to bind. bind finds
 * the ten children one by one and constructs the binding only when all are present. getRoot and
 * getRootView both return the stored root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class RowVotingResultBinding {
    /**
     * Held as a plain View, so the layout may use any view type for this id.
     */
    public final View answerColor;
    public final TextView description;
    public final ImageView image;
    public final TextView rankLabel;
    public final TextView rankValue;
    /**
     * A child separate from the LinearLayout root, so it is not the object getRootView returns.
     */
    public final ConstraintLayout rowContent;
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView votesCount;
    public final TextView votesLabel;
    public final TextView votesPercent;

    /**
     * Same object as getRootView, typed as View.
     */
    public final View getRoot() {
        return getRootView();
    }

    private RowVotingResultBinding(LinearLayout rootView, View answerColor, TextView description, ImageView image, TextView rankLabel, TextView rankValue, ConstraintLayout rowContent, TextView title, TextView votesCount, TextView votesLabel, TextView votesPercent) {
        this.rootView = rootView;
        this.answerColor = answerColor;
        this.description = description;
        this.image = image;
        this.rankLabel = rankLabel;
        this.rankValue = rankValue;
        this.rowContent = rowContent;
        this.title = title;
        this.votesCount = votesCount;
        this.votesLabel = votesLabel;
        this.votesPercent = votesPercent;
    }

    public final LinearLayout getRootView() {
        return this.rootView;
    }

    public static RowVotingResultBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated with attachToParent false and added to viewGroup only when z is true,
     * so a null viewGroup is acceptable only with z false. bind then throws if any of the ten ids
     * is missing.
     */
    public static RowVotingResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624401, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups follow the order answerColor, description, image, rankLabel, rankValue, rowContent,
     * title, votesCount, votesLabel, votesPercent. Each one sets i first, so with both rankValue
     * and votesPercent absent only rankValue is named in the NullPointerException. The root must
     * be a LinearLayout.
     */
    public static RowVotingResultBinding bind(View view) {
        int i = R.id.answerColor;
        // Unlike every other lookup here there is no cast, so this one can never throw
        // ClassCastException.
        View answerColor = ViewBindings.findChildViewById(view, R.id.answerColor);
        if (answerColor != null) {
            i = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                i = R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                if (image != null) {
                    i = R.id.rankLabel;
                    TextView rankLabel = (TextView) ViewBindings.findChildViewById(view, R.id.rankLabel);
                    if (rankLabel != null) {
                        i = R.id.rankValue;
                        TextView rankValue = (TextView) ViewBindings.findChildViewById(view, R.id.rankValue);
                        if (rankValue != null) {
                            i = R.id.rowContent;
                            ConstraintLayout rowContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rowContent);
                            if (rowContent != null) {
                                i = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                if (title != null) {
                                    i = R.id.votesCount;
                                    TextView votesCount = (TextView) ViewBindings.findChildViewById(view, R.id.votesCount);
                                    if (votesCount != null) {
                                        i = R.id.votesLabel;
                                        TextView votesLabel = (TextView) ViewBindings.findChildViewById(view, R.id.votesLabel);
                                        if (votesLabel != null) {
                                            i = R.id.votesPercent;
                                            TextView votesPercent = (TextView) ViewBindings.findChildViewById(view, R.id.votesPercent);
                                            if (votesPercent != null) {
                                                return new RowVotingResultBinding((LinearLayout) view, answerColor, description, image, rankLabel, rankValue, rowContent, title, votesCount, votesLabel, votesPercent);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from the first null lookup. The message carries the full resource name of the id
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
