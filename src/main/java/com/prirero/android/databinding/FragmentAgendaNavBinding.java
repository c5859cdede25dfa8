/*
 * Wraps an inflated tree whose root is a RefreshContainer in typed references to its children: a
 * constraint container, a chip group, a calendar frame, a loading bar, a no-data image and text,
 * and a pager. inflate builds the tree and passes it to bind. bind resolves each child in a fixed
 * order and throws on the first one missing. Every field is final, so a holder never changes after
 * bind returns.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import o.CalendarFrameLayout;
import o.RefreshContainer;


/**
 * Binding whose RefreshContainer root is also exposed as swipeRefreshLayout. All seven looked-up
 * children are required.
 */
public final class FragmentAgendaNavBinding {
  /**
   * Backs getRootLayout; the same reference is also stored in swipeRefreshLayout.
   */
  private final RefreshContainer rootView;

  public final ConstraintLayout agendaCL;

  public final ChipGroup appliedFiltersChip;

  public final CalendarFrameLayout flCalendar;

  public final ProgressBar loadingProgressBar;

  public final TextView noDataDescription;

  public final ImageView noDataImage;

  public final ViewPager sessionsPager;

  public final RefreshContainer swipeRefreshLayout;

  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentAgendaNavBinding(RefreshContainer rootView,
      ConstraintLayout agendaCL, ChipGroup appliedFiltersChip,
      CalendarFrameLayout flCalendar, ProgressBar loadingProgressBar,
      TextView noDataDescription, ImageView noDataImage,
      ViewPager sessionsPager, RefreshContainer swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public final RefreshContainer getRootLayout() {
    return rootView;
  }

  public static FragmentAgendaNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAgendaNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters. The root is added to the parent only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(2131624087, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAgendaNavBinding bind(View rootView) {
    // Tracks the id being looked up, so the code after the labeled block can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.agendaCL;
      ConstraintLayout agendaCL = ViewBindings.findChildViewById(rootView, id);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      ChipGroup appliedFiltersChip = ViewBindings.findChildViewById(rootView, id);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      CalendarFrameLayout flCalendar = ViewBindings.findChildViewById(rootView, id);
      if (flCalendar == null) {
        break missingId;
      }

      // This resource name and the pager's use underscores while the field names are camel case,
      // so searching the resources by field name will not find these two ids.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = ViewBindings.findChildViewById(rootView, id);
      if (sessionsPager == null) {
        break missingId;
      }

      // This cast runs after every lookup succeeds, so a root of another type fails with
      // ClassCastException only once all seven children are present.
      RefreshContainer swipeRefreshLayout = (RefreshContainer) rootView;

      return new FragmentAgendaNavBinding((RefreshContainer) rootView, agendaCL, appliedFiltersChip,
          flCalendar, loadingProgressBar, noDataDescription, noDataImage, sessionsPager,
          swipeRefreshLayout);
    }
    // For example, with sessions_pager absent, id still holds R.id.sessions_pager and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
