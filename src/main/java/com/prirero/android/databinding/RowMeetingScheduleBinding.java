/*
 * Binds the row_meeting_schedule layout, rooted in a RelativeLayout, to two required children:
 * line, an ImageView, and time, a TextView. inflate builds the tree from the layout resource and
 * hands it to bind, which throws a NullPointerException naming the first child it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowMeetingScheduleBinding {
  private final RelativeLayout rootView;

  public final ImageView line;

  public final TextView time;

  private RowMeetingScheduleBinding(RelativeLayout rootView, ImageView line, TextView time) {
    this.rootView = rootView;
    this.line = line;
    this.time = time;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root with no container layout params.
   */
  public static RowMeetingScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  public static RowMeetingScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_meeting_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowMeetingScheduleBinding bind(View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.line;
      ImageView line = (ImageView) ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both children
      // were found.
      return new RowMeetingScheduleBinding((RelativeLayout) rootView, line, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
