/*
 * Binds the agenda screen's views to a navigation context. The constructor looks up each child
 * view once into an AgendaViews holder and then styles the container, the calendar frame and the
 * filter chips. clearReferences later detaches the chip listener and the pager adapter and drops
 * the view references. The holder must exist before setupViews runs, because the styling reads its
 * fields. After clearReferences the views field is null, so nothing that touches the views may run
 * afterwards.
 */
package o;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.ChipGroup;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.fragments.agenda.AgendaNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.AgendaNavDoc;
import com.prirero.givdemo15.R;

import util.DisplayUtils;

public final class AgendaNavContext extends NavView<AgendaNavDoc, AgendaNavFragment> {
    public AgendaViews views;

    public AgendaNavContext(AgendaNavFragment agendaNavFragment, AgendaNavDoc agendaNavDoc, View view) {
        super(agendaNavFragment, agendaNavDoc, view);
        // Assigned before setupViews is called, so the fields that styling reads are already
        // filled.
        this.views = new AgendaViews(view);
        setupViews();
    }

    @Override // o.NavView
    protected final void setupViews() {
        super.setupViews();
        applyTheme();
        Themer.applyBackground(this.views.agendaContainer, NullNode.instance, ContrastModeColor.Background4);
        // The 4dp elevation is converted to pixels for the screen density, so the calendar frame
        // sits above the agenda content and casts a shadow.
        ViewCompat.setElevation(this.views.calendarFrame, DisplayUtils.dpToPx(4.0f));
    }

    @Override // o.NavView
    public final void clearReferences() {
        super.clearReferences();
        // The listener and the adapter are detached while the fields still point at the live
        // views; this must happen before the fields are nulled.
        this.views.appliedFiltersChip.setOnClickListener(null);
        this.views.sessionsPager.setAdapter(null);
        this.views.sessionsPager = null;
        this.views.calendarFrame = null;
        this.views.noDataImage = null;
        this.views.noDataDescription = null;
        this.views.appliedFiltersChip = null;
        // Once the holder is dropped, getViewHolder returns null.
        this.views = null;
    }

    @Override // o.NavView
    public final NavView.ViewHolder getViewHolder() {
        return this.views;
    }

    /**
     * Each field is found by id under the given root view. The layout must contain
     * appliedFiltersChip, because its tint is set at once and a missing view would fail there.
     */
    public static final class AgendaViews extends NavView.ViewHolder {
        public ConstraintLayout agendaContainer;
        public RefreshContainer swipeRefresh;
        public ViewPager sessionsPager;
        public CalendarFrameLayout calendarFrame;
        public ImageView noDataImage;
        public TextView noDataDescription;
        public ChipGroup appliedFiltersChip;

        public AgendaViews(View view) {
            super(view);
            this.agendaContainer = (ConstraintLayout) view.findViewById(R.id.agendaCL);
            this.swipeRefresh = (RefreshContainer) view.findViewById(R.id.swipeRefreshLayout);
            this.sessionsPager = (ViewPager) view.findViewById(R.id.sessions_pager);
            this.calendarFrame = (CalendarFrameLayout) view.findViewById(R.id.flCalendar);
            this.noDataImage = (ImageView) view.findViewById(R.id.noDataImage);
            this.noDataDescription = (TextView) view.findViewById(R.id.noDataDescription);
            ChipGroup chip = (ChipGroup) view.findViewById(R.id.appliedFiltersChip);
            this.appliedFiltersChip = chip;
            // A single-color state list gives the chip group the theme's primary color in every
            // state.
            chip.setBackgroundTintList(ColorStateList.valueOf(Themer.getPrimaryColor().intValue()));
        }
    }
}
