/*
 * Binds the email activation form: a ScrollView root containing a Button, an EmailEditText, a
 * TextInputLayout, a description TextView, a notices TextView, a ProgressBar and two
 * LinearLayouts. inflate produces the view tree, and bind fills the eight final fields after
 * checking that each child exists. The casts in bind fix the expected class of every child. A
 * layout whose view with one of these ids has a different class therefore fails with
 * ClassCastException instead of the missing-view NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import common.EmailEditText;

public final class FragmentEmailActivationBinding {
    private final ScrollView rootView;

    public final Button button;

    public final EmailEditText emailEditText;

    public final TextView emailInputDescription;

    public final TextInputLayout emailTextInput;

    public final LinearLayout formContainer;

    public final TextView noticesHtml;

    public final ProgressBar progressBar;

    public final LinearLayout prireRoPolicyContainer;

    private FragmentEmailActivationBinding(
            ScrollView rootView,
            Button button,
            EmailEditText emailEditText,
            TextView emailInputDescription,
            TextInputLayout emailTextInput,
            LinearLayout formContainer,
            TextView noticesHtml,
            ProgressBar progressBar,
            LinearLayout prireRoPolicyContainer
    ) {
        this.rootView = rootView;
        this.button = button;
        this.emailEditText = emailEditText;
        this.emailInputDescription = emailInputDescription;
        this.emailTextInput = emailTextInput;
        this.formContainer = formContainer;
        this.noticesHtml = noticesHtml;
        this.progressBar = progressBar;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
    }

    public final ScrollView getRoot() {
        return rootView;
    }

    /**
     * Returns a binding whose root has no parent; the caller decides where to add getRoot().
     */
    public static FragmentEmailActivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEmailActivationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // When given, the parent only shapes layout params here; with attachToParent true the root
        // is then added through addView, and a null parent at that point throws
        // NullPointerException.
        View root = inflater.inflate(2131624101, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEmailActivationBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids are set before each lookup, so the message names the first view missing in this
            // order, from button to prireRoPolicyContainer.
            id = R.id.button;
            // The first lookup; if button is absent, the exception names it whichever later views
            // also exist.
            Button button = (Button) ViewBindings.findChildViewById(rootView,
                    id);
            if (button == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            EmailEditText emailEditText = (EmailEditText) ViewBindings.findChildViewById(
                    rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.emailInputDescription;
            TextView emailInputDescription = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (emailInputDescription == null) {
                break missingId;
            }

            id = R.id.emailTextInput;
            // TextInputLayout comes from the Material Components library, so the layout must use
            // that class for this id or the cast throws.
            TextInputLayout emailTextInput = (TextInputLayout) ViewBindings.findChildViewById(
                    rootView, id);
            if (emailTextInput == null) {
                break missingId;
            }

            id = R.id.formContainer;
            LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(
                    rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.noticesHtml;
            TextView noticesHtml = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (noticesHtml == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // Returned with whatever visibility the layout gives it; bind neither shows nor hides
            // it.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(
                    rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.prireRoPolicyContainer;
            LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(
                    rootView, id);
            if (prireRoPolicyContainer == null) {
                break missingId;
            }

            // All eight lookups have succeeded by now, so the root cast to ScrollView is the last
            // step that can still fail.
            return new FragmentEmailActivationBinding((ScrollView) rootView, button, emailEditText,
                    emailInputDescription, emailTextInput, formContainer, noticesHtml, progressBar,
                    prireRoPolicyContainer);
        }
        // Reached only by break, so id still holds the first missing id; if that id has no
        // resource name, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
