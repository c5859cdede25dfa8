/*
 * Binds a calendar day cell: two texts and a selection view under a RelativeLayout root, which is
 * also exposed as dayLayoutContainer. inflate builds the tree and calls bind. bind looks up each
 * child in a fixed order and throws with the resource name of the first id it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowCalendarDayBinding {
  private final RelativeLayout rootView;

  public final TextView day;

  /**
   * Refers to the same object as the root returned by getRoot().
   */
  public final RelativeLayout dayLayoutContainer;

  public final TextView dayOfWeek;

  public final View selection;

  private RowCalendarDayBinding(RelativeLayout rootView, TextView day,
      RelativeLayout dayLayoutContainer, TextView dayOfWeek, View selection) {
    this.rootView = rootView;
    this.day = day;
    this.dayLayoutContainer = dayLayoutContainer;
    this.dayOfWeek = dayOfWeek;
    this.selection = selection;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowCalendarDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowCalendarDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added by hand only when requested, so bind receives the
    // cell root itself.
    View root = inflater.inflate(2131624363, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowCalendarDayBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so this field can never be reported missing.
      // A root of another type fails with ClassCastException after the day lookup has passed.
      RelativeLayout dayLayoutContainer = (RelativeLayout) rootView;

      id = R.id.dayOfWeek;
      TextView dayOfWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.selection;
      // Kept as a plain View with no cast, so any view type under the selection id is accepted.
      View selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      return new RowCalendarDayBinding((RelativeLayout) rootView, day, dayLayoutContainer, dayOfWeek, selection);
    }
    // For example, if day and dayOfWeek are found but selection is not, id is R.id.selection and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
