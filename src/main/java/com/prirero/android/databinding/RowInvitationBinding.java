/*
 * Binds the row_invitation layout, rooted in a LinearLayout, to its two required text views.
 * inflate creates the tree and passes it to bind, which checks actcode first and then name, and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowInvitationBinding {
  private final LinearLayout rootView;

  public final TextView actcode;

  public final TextView name;

  private RowInvitationBinding(LinearLayout rootView, TextView actcode, TextView name) {
    this.rootView = rootView;
    this.actcode = actcode;
    this.name = name;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static RowInvitationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false. When attachToParent is true, the root is added
   * with addView, which needs a non-null parent.
   */
  public static RowInvitationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowInvitationBinding bind(View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.actcode;
      TextView actcode = (TextView) ViewBindings.findChildViewById(rootView, R.id.actcode);
      if (actcode == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root, and it runs only
      // after both children were found.
      return new RowInvitationBinding((LinearLayout) rootView, actcode, name);
    }
    // Example: with actcode present and name absent, the message names id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
