/*
 * Binds a diagnostic notice row: three TextViews for date-time, subtitle and title under a
 * LinearLayout root. The inflate overloads create the tree and call bind, which looks up each text
 * by id in order and throws with the resource name of the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowDiagnosticNoticesBinding {
  private final LinearLayout rootView;

  public final TextView noticeDateTime;

  public final TextView noticeSubtitle;

  public final TextView noticeTitle;

  private RowDiagnosticNoticesBinding(LinearLayout rootView, TextView noticeDateTime,
      TextView noticeSubtitle, TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeDateTime = noticeDateTime;
    this.noticeSubtitle = noticeSubtitle;
    this.noticeTitle = noticeTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached row, because the parent is null and attach is false.
   */
  public static RowDiagnosticNoticesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowDiagnosticNoticesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added to the parent only if requested, so the result always wraps
    // the row root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131624365, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowDiagnosticNoticesBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The date-time text is checked first, so it is the one reported when several views are
      // absent.
      id = R.id.notice_date_time;
      TextView noticeDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeDateTime == null) {
        break missingId;
      }

      id = R.id.notice_subtitle;
      TextView noticeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeSubtitle == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      // All three texts were found before the root is cast; a non-LinearLayout root throws
      // ClassCastException here.
      return new RowDiagnosticNoticesBinding((LinearLayout) rootView, noticeDateTime, noticeSubtitle, noticeTitle);
    }
    // For example, if notice_date_time and notice_subtitle resolve but notice_title does not, the
    // message carries the resource name of notice_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
