/*
 * Binds the conversation details panel: a ScrollView root with two PrireRoEditText fields, two
 * divider views, a LeaveButton, member count and label TextViews, and a participants LinearLayout.
 * inflate creates the view tree from a fixed resource and delegates to bind, which resolves the
 * eight children by id in declaration order. If any lookup returns null, bind stops there and
 * throws with that id's resource name, so a partly filled binding is never returned.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.android.ui.views.PrireRoEditText;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import common.LeaveButton;

public final class FragmentConversationDetailsNavBinding {
    private final ScrollView rootView;

    public final PrireRoEditText addParticipant;

    /**
     * Kept as a plain View; the dividers are never cast, so a view of any class with this id is
     * accepted.
     */
    public final View div1;

    public final View div2;

    public final LeaveButton leave;

    public final TextView membersCount;

    public final TextView membersLabel;

    public final LinearLayout participantsContainer;

    public final PrireRoEditText rename;

    private FragmentConversationDetailsNavBinding(
            ScrollView rootView,
            PrireRoEditText addParticipant,
            View div1,
            View div2,
            LeaveButton leave,
            TextView membersCount,
            TextView membersLabel,
            LinearLayout participantsContainer,
            PrireRoEditText rename
    ) {
        this.rootView = rootView;
        this.addParticipant = addParticipant;
        this.div1 = div1;
        this.div2 = div2;
        this.leave = leave;
        this.membersCount = membersCount;
        this.membersLabel = membersLabel;
        this.participantsContainer = participantsContainer;
        this.rename = rename;
    }

    public final ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a detached inflate; the caller must add getRoot() to a container itself.
     */
    public static FragmentConversationDetailsNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentConversationDetailsNavBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent,
                                                                boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, because attaching inside inflate
        // would make it return the parent instead of the inflated root that bind needs.
        View root = inflater.inflate(2131624098, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentConversationDetailsNavBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.addParticipant;
            PrireRoEditText addParticipant = (PrireRoEditText) ViewBindings.findChildViewById(
                    rootView, id);
            if (addParticipant == null) {
                break missingId;
            }

            id = R.id.div_1;
            // No cast here, unlike the other lookups, so only a missing view can stop binding at
            // div_1 and div_2.
            View div1 = ViewBindings.findChildViewById(rootView, id);
            if (div1 == null) {
                break missingId;
            }

            id = R.id.div_2;
            View div2 = ViewBindings.findChildViewById(rootView, id);
            if (div2 == null) {
                break missingId;
            }

            id = R.id.leave;
            // A view with id leave of another class throws ClassCastException before the null
            // check is reached.
            LeaveButton leave = (LeaveButton) ViewBindings.findChildViewById(rootView, id);
            if (leave == null) {
                break missingId;
            }

            id = R.id.membersCount;
            TextView membersCount = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (membersCount == null) {
                break missingId;
            }

            id = R.id.membersLabel;
            TextView membersLabel = (TextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (membersLabel == null) {
                break missingId;
            }

            id = R.id.participantsContainer;
            // Only the container is bound; its children are not part of this binding, so code that
            // fills it must find or create them itself.
            LinearLayout participantsContainer = (LinearLayout) ViewBindings.findChildViewById(
                    rootView, id);
            if (participantsContainer == null) {
                break missingId;
            }

            id = R.id.rename;
            PrireRoEditText rename = (PrireRoEditText) ViewBindings.findChildViewById(
                    rootView, id);
            if (rename == null) {
                break missingId;
            }

            return new FragmentConversationDetailsNavBinding((ScrollView) rootView, addParticipant,
                    div1, div2, leave, membersCount, membersLabel, participantsContainer, rename);
        }
        // Reached only through a break, with id naming the first absent view in the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
