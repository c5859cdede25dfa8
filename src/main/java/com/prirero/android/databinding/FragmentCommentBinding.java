/*
 * Binds the comment form: a ScrollView root holding a send Button, an EditText for the question,
 * an error TextView, a recipient label and name, a LinearLayout container, and an anonymous label
 * with a ToggleSwitch. inflate builds the view tree and passes its root to bind. bind looks up the
 * eight children by id one after another and returns a binding only when none is missing. Every
 * public field is final and set once in the private constructor, so after bind returns a caller
 * can read them without null checks.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import ui.ToggleSwitch;


public final class FragmentCommentBinding {
    private final ScrollView rootView;

    public final Button buttonSendQuestion;

    public final EditText editQuestion;

    public final TextView errorMessage;

    public final TextView labelTo;

    public final TextView replier;

    public final LinearLayout replierContainer;

    public final TextView textAnonymous;

    public final ToggleSwitch toggleAnonymous;

    private FragmentCommentBinding(
            ScrollView rootView,
            Button buttonSendQuestion,
            EditText editQuestion,
            TextView errorMessage,
            TextView labelTo,
            TextView replier,
            LinearLayout replierContainer,
            TextView textAnonymous,
            ToggleSwitch toggleAnonymous
    ) {
        this.rootView = rootView;
        this.buttonSendQuestion = buttonSendQuestion;
        this.editQuestion = editQuestion;
        this.errorMessage = errorMessage;
        this.labelTo = labelTo;
        this.replier = replier;
        this.replierContainer = replierContainer;
        this.textAnonymous = textAnonymous;
        this.toggleAnonymous = toggleAnonymous;
    }

    /**
     * Returns the ScrollView the layout was bound from; when the binding was inflated detached,
     * add this view, not a child field, to a container.
     */
    public final ScrollView getRoot() {
        return rootView;
    }

    public static FragmentCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets the inflater size the root from
        // the parent's layout params, and the returned view is the root itself, which bind needs.
        View root = inflater.inflate(2131624097, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCommentBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order; if, say, both edit_question and toggle_anonymous are
            // absent, id holds edit_question when the block is left, and only that name reaches
            // the message.
            id = R.id.button_send_question;
            Button buttonSendQuestion = (Button) ViewBindings.findChildViewById(
                    rootView, id);
            if (buttonSendQuestion == null) {
                break missingId;
            }

            id = R.id.edit_question;
            EditText editQuestion = (EditText) ViewBindings.findChildViewById(
                    rootView, id);
            if (editQuestion == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.label_to;
            TextView labelTo = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (labelTo == null) {
                break missingId;
            }

            id = R.id.replier;
            TextView replier = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (replier == null) {
                break missingId;
            }

            id = R.id.replier_container;
            // replierContainer and replier are each looked up from rootView, so the binding does
            // not check that replier sits inside replierContainer.
            LinearLayout replierContainer = (LinearLayout) ViewBindings.findChildViewById(
                    rootView, id);
            if (replierContainer == null) {
                break missingId;
            }

            id = R.id.text_anonymous;
            TextView textAnonymous = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (textAnonymous == null) {
                break missingId;
            }

            id = R.id.toggle_anonymous;
            // The cast to ToggleSwitch throws ClassCastException if the view with this id has
            // another type, instead of the missing-view error.
            ToggleSwitch toggleAnonymous = (ToggleSwitch) ViewBindings.findChildViewById(
                    rootView, id);
            if (toggleAnonymous == null) {
                break missingId;
            }

            return new FragmentCommentBinding((ScrollView) rootView, buttonSendQuestion, editQuestion,
                    errorMessage, labelTo, replier, replierContainer, textAnonymous, toggleAnonymous);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
