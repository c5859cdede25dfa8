/*
 * Binds the document screen: a RelativeLayout root holding a ButtonContainer, a ProgressBar and a
 * LinearLayout toolbar. inflate builds the view tree and passes it to bind, which looks up each
 * child by id and throws with the resource name of the first one absent. The root is exposed
 * twice, through getRoot and through containerWithSpinner. Both refer to one object, so changes
 * made through either affect the other.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import ui.ButtonContainer;


public final class FragmentDocumentNavBinding {
    private final RelativeLayout rootView;

    public final ButtonContainer buttonContainer;

    public final RelativeLayout containerWithSpinner;

    public final ProgressBar loadingProgressBar;

    public final LinearLayout toolbar;

    private FragmentDocumentNavBinding(
            RelativeLayout rootView,
            ButtonContainer buttonContainer,
            RelativeLayout containerWithSpinner,
            ProgressBar loadingProgressBar,
            LinearLayout toolbar
    ) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.containerWithSpinner = containerWithSpinner;
        this.loadingProgressBar = loadingProgressBar;
        this.toolbar = toolbar;
    }

    public final RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentDocumentNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDocumentNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated detached and added to parent afterwards, so bind receives the new root rather
        // than the parent.
        View root = inflater.inflate(2131624100, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDocumentNavBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button_container;
            ButtonContainer buttonContainer = (ButtonContainer) ViewBindings.findChildViewById(
                    rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // The root layout itself is the container with the spinner.
            RelativeLayout containerWithSpinner = (RelativeLayout) rootView;

            // Because the root is cast before this lookup, a root that is not a RelativeLayout
            // throws ClassCastException once button_container is found, before the progress bar
            // and toolbar are searched.
            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(
                    rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(
                    rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This second cast of rootView repeats the earlier one, so it cannot fail here.
            return new FragmentDocumentNavBinding((RelativeLayout) rootView, buttonContainer,
                    containerWithSpinner, loadingProgressBar, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
