/*
 * Gives typed access to a session row with a RelativeLayout root and six children. inflate builds
 * the tree from a layout resource, attaches it to a parent only on request and calls bind. bind
 * checks the ids in a fixed order and returns a binding only when all six are found, otherwise
 * naming the first missing one in a NullPointerException.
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


public final class RowSessionMaster2Binding {
  private final RelativeLayout rootView;

  public final ImageView expander;

  public final TextView number;

  /**
   * separator and sideBar are typed as plain View, so bind accepts any view class under their ids.
   */
  public final View separator;

  public final View sideBar;

  public final TextView start;

  public final TextView title;

  private RowSessionMaster2Binding(RelativeLayout rootView, ImageView expander, TextView number,
      View separator, View sideBar, TextView start, TextView title) {
    this.rootView = rootView;
    this.expander = expander;
    this.number = number;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowSessionMaster2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSessionMaster2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches. With attachToParent true, parent must be non-null because addView
    // is then called on it.
    View root = inflater.inflate(2131624383, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSessionMaster2Binding bind(View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.expander;
      ImageView expander = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.side_bar;
      View sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a missing child is reported
      // ahead of a root that is not a RelativeLayout.
      return new RowSessionMaster2Binding((RelativeLayout) rootView, expander, number, separator,
          sideBar, start, title);
    }
    // Several missing ids are never listed together; only the one that stopped the block is
    // resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
