/*
 * Maps each agenda row kind to a server type string, a layout resource, a RecyclerView view type
 * and a view holder class. fromTypeString matches the string case-insensitively and fromViewType
 * matches the int view type; both fall back to REGULAR when nothing matches. createViewHolder
 * inflates the row layout without attaching it to the parent, then builds the holder by reflection
 * through its View constructor.
 */
package com.prirero.android.models.agenda;

import o.ErrorReporter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;

import java.lang.reflect.Constructor;


/**
 * AgendaRowType
 *
 * Holds all the agenda row types supported by the app.
 */
public enum AgendaRowType {
    REGULAR("regular", AgendaDayRecyclerAdapter.RegularAgendaViewHolder.class, 2131624359, 1),

    MASTER("master", AgendaDayRecyclerAdapter.MasterAgendaViewHolder.class, 2131624358, 2),

    BANNER("banner", AgendaDayRecyclerAdapter.BannerAgendaViewHolder.class, 2131624353, 3);

    private String typeString;
    private Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass;
    private int layoutResource;
    private int viewType;

    AgendaRowType(String typeString, Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass,
                  int resId, int viewType) {
        this.typeString = typeString;
        this.viewHolderClass = viewHolderClass;
        this.layoutResource = resId;
        this.viewType = viewType;
    }

    /**
     * Scans in declaration order with equalsIgnoreCase, so "Banner" returns BANNER. A null
     * argument matches no entry and also yields REGULAR.
     */
    public static AgendaRowType fromTypeString(String typeString) {
        for (AgendaRowType rowType : values()) {
            if (rowType.typeString.equalsIgnoreCase(typeString)) {
                return rowType;
            }
        }

        return REGULAR;
    }

    /**
     * Valid view types are 1 to 3, so fromViewType(2) returns MASTER, while 0 or 4 returns
     * REGULAR.
     */
    public static AgendaRowType fromViewType(int viewType) {
        for (AgendaRowType rowType : values()) {
            if (rowType.viewType == viewType) {
                return rowType;
            }
        }

        return REGULAR;
    }

    public final int getViewType() {
        return this.viewType;
    }

    /**
     * Creates a ViewHolder for the AgendaRowType.
     */
    public final AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(layoutResource, parent, false);

        // The holder class must declare a public constructor taking a single View, because
        // getConstructor finds only public ones. Any reflection failure is logged and null is
        // returned, so callers must handle a null holder.
        try {
            Constructor<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> constructor =
                    viewHolderClass.getConstructor(View.class);

            return constructor.newInstance(view);
        } catch (Exception e) {
            ErrorReporter.logException(e);
            return null;
        }
    }
}
