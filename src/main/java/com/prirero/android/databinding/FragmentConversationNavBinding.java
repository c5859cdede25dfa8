/*
 * Binds the conversation list screen: an EditTextWithButton, a ButtonContainer, a RecyclerView, a
 * MarginSpacerView and a LinearLayout toolbar under a ConstraintLayout root. Both inflate
 * overloads end in bind, which finds the five children by id in a fixed order and either builds
 * the binding or throws NullPointerException naming the first id it could not find. The binding
 * only stores references: it sets no adapter on the list and attaches no listeners, so callers
 * configure the views after bind returns.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import o.EditTextWithButton;
import ui.ButtonContainer;

import common.MarginSpacerView;

/**
 * References to the conversation list screen views. The root is an ConstraintLayout, so getRoot
 * returns that type.
 */
public final class FragmentConversationNavBinding {
    private final ConstraintLayout rootView;

    public final EditTextWithButton actionEditText;

    public final ButtonContainer buttonContainer;

    public final RecyclerView list;

    public final MarginSpacerView marginSpacer;

    public final LinearLayout toolbar;

    private FragmentConversationNavBinding(
            ConstraintLayout rootView,
            EditTextWithButton actionEditText,
            ButtonContainer buttonContainer,
            RecyclerView list,
            MarginSpacerView marginSpacer,
            LinearLayout toolbar
    ) {
        this.rootView = rootView;
        this.actionEditText = actionEditText;
        this.buttonContainer = buttonContainer;
        this.list = list;
        this.marginSpacer = marginSpacer;
        this.toolbar = toolbar;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached, with no parent to supply layout params.
     */
    public static FragmentConversationNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentConversationNavBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value; when attachToParent is
        // true the root is added to parent next, which throws NullPointerException if parent is
        // null.
        View root = inflater.inflate(2131624099, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentConversationNavBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action_edit_text;
            // The cast expects the view with this id to be an EditTextWithButton; another type
            // throws ClassCastException, not the missing-view error.
            EditTextWithButton actionEditText = (EditTextWithButton) ViewBindings.findChildViewById(
                    rootView, id);
            if (actionEditText == null) {
                break missingId;
            }

            id = R.id.button_container;
            ButtonContainer buttonContainer = (ButtonContainer) ViewBindings.findChildViewById(
                    rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(
                    rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.marginSpacer;
            MarginSpacerView marginSpacer = (MarginSpacerView) ViewBindings.findChildViewById(
                    rootView, id);
            if (marginSpacer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(
                    rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout fails here with
            // ClassCastException, after all five views were found.
            return new FragmentConversationNavBinding((ConstraintLayout) rootView,
                    actionEditText, buttonContainer, list, marginSpacer, toolbar);
        }
        // getResourceName turns the numeric id into a readable name; the thrown
        // NullPointerException is unchecked, so callers are not forced to catch it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
