/*
 * Wraps an inflated regular agenda row so its eight views can be used as typed fields. The inflate
 * overloads create the tree and delegate to bind, and bind also accepts a tree inflated elsewhere.
 * bind checks the children one by one in a fixed order, casts each to its field type and only then
 * calls the private constructor. The first id that cannot be found is turned into its resource
 * name and thrown, so no partly filled binding is ever returned.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * Holds direct references to the views of one inflated regular agenda row. Its root is an
 * ConstraintLayout, not a plain layout.
 */
public final class RowAgendaRegularBinding {
  /**
   * Same object as rowAgendaContainer, because bind assigns both from the one root view.
   */
  private final ConstraintLayout rootView;

  public final TextView endTime;

  /**
   * imagesLayout and tagsLayout are both FlexboxLayout and are told apart only by their ids, so
   * swapping the ids in the layout would swap the fields without any error.
   */
  public final FlexboxLayout imagesLayout;

  public final ImageView registeredCheck;

  public final ConstraintLayout rowAgendaContainer;

  public final TextView startTime;

  public final TextView subtitle;

  public final FlexboxLayout tagsLayout;

  public final TextView title;

  private RowAgendaRegularBinding(ConstraintLayout rootView, TextView endTime,
      FlexboxLayout imagesLayout, ImageView registeredCheck,
      ConstraintLayout rowAgendaContainer, TextView startTime, TextView subtitle,
      FlexboxLayout tagsLayout, TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.imagesLayout = imagesLayout;
    this.registeredCheck = registeredCheck;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.tagsLayout = tagsLayout;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached row, because the one-argument form passes a null parent and false.
   */
  public static RowAgendaRegularBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaRegularBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is added to the parent by hand after inflating with attach false, so bind always
    // receives the row root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131624359, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaRegularBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are absent; here
      // endTime is checked first.
      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      FlexboxLayout imagesLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.registeredCheck;
      ImageView registeredCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registeredCheck == null) {
        break missingId;
      }

      // The container is the root cast to ConstraintLayout, not a looked-up child, so it is
      // never reported missing. A root of another type throws ClassCastException here, after three
      // lookups have passed.
      ConstraintLayout rowAgendaContainer = (ConstraintLayout) rootView;

      id = R.id.startTime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; if this point is reached, the
      // earlier cast has already succeeded.
      return new RowAgendaRegularBinding((ConstraintLayout) rootView, endTime, imagesLayout, registeredCheck, rowAgendaContainer, startTime, subtitle, tagsLayout, title);
    }
    // For example, if only tagsLayout is absent, the previous checks pass, id equals
    // R.id.tagsLayout, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
