/*
 * Binds a video-call row with a ConstraintLayout root holding main_ and top_ prefixed frames and
 * name views, an embedded label, a top_active frame and a VideoContainerView. Instances are built
 * only by bind, reached directly or through the inflate overloads. Every child field is fixed once
 * construction finishes, so a binding stays tied to the one view tree it was created from.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import o.VideoContainerView;

public final class RowVideoCallActiveSpeakerBinding {
    public final TextView embeddedLabel;
    public final FrameLayout mainContainer;
    public final TextView mainName;
    public final TextView mainShortName;
    /**
     * Kept private and typed as ConstraintLayout. getRootView hands it out with that type, and
     * getRoot hands it out as a plain View.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout topActive;
    public final FrameLayout topContainer;
    public final TextView topName;
    public final TextView topShortName;
    public final VideoContainerView wrapTopContainer;

    /**
     * Same object as getRootView, typed as View for callers that need no ConstraintLayout
     * methods.
     */
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Private so that instances come only from bind, after every child has been found non-null.
     * The arguments are stored as given.
     */
    private RowVideoCallActiveSpeakerBinding(ConstraintLayout rootView, TextView embeddedLabel, FrameLayout mainContainer, TextView mainName, TextView mainShortName, FrameLayout topActive, FrameLayout topContainer, TextView topName, TextView topShortName, VideoContainerView wrapTopContainer) {
        this.rootView = rootView;
        this.embeddedLabel = embeddedLabel;
        this.mainContainer = mainContainer;
        this.mainName = mainName;
        this.mainShortName = mainShortName;
        this.topActive = topActive;
        this.topContainer = topContainer;
        this.topName = topName;
        this.topShortName = topShortName;
        this.wrapTopContainer = wrapTopContainer;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Convenience form with no parent, so the inflated view gets no parent-derived layout params
     * and stays detached.
     */
    public static RowVideoCallActiveSpeakerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToParent always false, using viewGroup only for layout params. When z is
     * true the view is then added with addView, so z true needs a non-null viewGroup. The result
     * goes through bind, so a layout missing any required id throws there.
     */
    public static RowVideoCallActiveSpeakerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131624397, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks run in a fixed order and stop at the first null; i is updated before each lookup so
     * the message names that child, e.g. a missing top_name is reported even if later ids are
     * absent too. A root that is not an ConstraintLayout fails the cast with
     * ClassCastException.
     */
    public static RowVideoCallActiveSpeakerBinding bind(View view) {
        int i = R.id.embedded_label;
        TextView embeddedLabel = (TextView) ViewBindings.findChildViewById(view, R.id.embedded_label);
        if (embeddedLabel != null) {
            i = R.id.main_container;
            FrameLayout mainContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.main_container);
            if (mainContainer != null) {
                i = R.id.main_name;
                TextView mainName = (TextView) ViewBindings.findChildViewById(view, R.id.main_name);
                if (mainName != null) {
                    i = R.id.main_short_name;
                    TextView mainShortName = (TextView) ViewBindings.findChildViewById(view, R.id.main_short_name);
                    if (mainShortName != null) {
                        i = R.id.top_active;
                        FrameLayout topActive = (FrameLayout) ViewBindings.findChildViewById(view, R.id.top_active);
                        if (topActive != null) {
                            i = R.id.top_container;
                            FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.top_container);
                            if (topContainer != null) {
                                i = R.id.top_name;
                                TextView topName = (TextView) ViewBindings.findChildViewById(view, R.id.top_name);
                                if (topName != null) {
                                    i = R.id.top_short_name;
                                    TextView topShortName = (TextView) ViewBindings.findChildViewById(view, R.id.top_short_name);
                                    if (topShortName != null) {
                                        i = R.id.wrap_top_container;
                                        // Cast to VideoContainerView, so a child with this id of
                                        // another type fails with ClassCastException.
                                        VideoContainerView wrapTopContainer = (VideoContainerView) ViewBindings.findChildViewById(view, R.id.wrap_top_container);
                                        if (wrapTopContainer != null) {
                                            return new RowVideoCallActiveSpeakerBinding((ConstraintLayout) view, embeddedLabel, mainContainer, mainName, mainShortName, topActive, topContainer, topName, topShortName, wrapTopContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id in i into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
