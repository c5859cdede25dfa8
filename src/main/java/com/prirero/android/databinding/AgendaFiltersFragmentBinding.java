/*
 * Wraps an inflated agenda_filters_fragment tree whose root is a ScrollView, holding typed
 * references to a bottom bar, an apply button, a clear-all text view and a filters list. Both
 * inflate overloads route to bind, which resolves the four child IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


/**
 * agendaFiltersSV and the private rootView always hold the same ScrollView, since bind passes the
 * root for both.
 */
public final class AgendaFiltersFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout agendaFilterBottomBar;

    @NonNull
    public final Button agendaFiltersApply;

    @NonNull
    public final TextView agendaFiltersClearAll;

    @NonNull
    public final ScrollView agendaFiltersSV;

    @NonNull
    public final LinearLayout filtersList;

    private AgendaFiltersFragmentBinding(@NonNull ScrollView rootView,
        @NonNull LinearLayout agendaFilterBottomBar, @NonNull Button agendaFiltersApply,
        @NonNull TextView agendaFiltersClearAll, @NonNull ScrollView agendaFiltersSV,
        @NonNull LinearLayout filtersList) {
        this.rootView = rootView;
        this.agendaFilterBottomBar = agendaFilterBottomBar;
        this.agendaFiltersApply = agendaFiltersApply;
        this.agendaFiltersClearAll = agendaFiltersClearAll;
        this.agendaFiltersSV = agendaFiltersSV;
        this.filtersList = filtersList;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AgendaFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgendaFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // With attachToParent false the inflater only borrows layout params from a non-null
        // parent; the view is attached below only on request.
        View root = inflater.inflate(R.layout.agenda_filters_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgendaFiltersFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips construction and lands on the error path with id
        // still set to the lookup that failed.
        missingId: {
            id = R.id.agenda_filter_bottom_bar;
            LinearLayout agendaFilterBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (agendaFilterBottomBar == null) {
                break missingId;
            }

            id = R.id.agenda_filters_apply;
            Button agendaFiltersApply = (Button) ViewBindings.findChildViewById(rootView, id);
            if (agendaFiltersApply == null) {
                break missingId;
            }

            id = R.id.agenda_filters_clear_all;
            TextView agendaFiltersClearAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agendaFiltersClearAll == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, because findChildViewById searches only
            // the root's children; it sits between lookups but leaves id unchanged.
            ScrollView agendaFiltersSV = (ScrollView) rootView;

            // Checked last: if the three views above are present but filtersList is not, the
            // exception names R.id.filtersList's resource.
            id = R.id.filtersList;
            LinearLayout filtersList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filtersList == null) {
                break missingId;
            }

            return new AgendaFiltersFragmentBinding((ScrollView) rootView, agendaFilterBottomBar, agendaFiltersApply,
                agendaFiltersClearAll, agendaFiltersSV, filtersList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
