/*
 * Turns one inflated agenda master row into typed references to its eight views, so callers read
 * fields instead of repeating view lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind can also wrap a tree inflated elsewhere. It resolves each child by
 * id, casts it to its declared type and passes them all to the private constructor. If any child
 * is missing, the lookup stops and fails with the resource name of the first id not found, so a
 * returned binding never holds a null looked-up view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


/**
 * Instances come only from bind, because the constructor is private.
 */
public final class RowAgendaMasterBinding {
  /**
   * The whole row's top view; bind stores the same object again as rowAgendaContainer.
   */
  private final RelativeLayout rootView;

  public final TextView endTime;

  public final ImageView expandCollapse;

  public final LinearLayout list;

  public final ProgressBar progressBar;

  public final RelativeLayout rowAgendaContainer;

  public final TextView startTime;

  public final TextView subtitle;

  public final TextView title;

  private RowAgendaMasterBinding(RelativeLayout rootView, TextView endTime,
      ImageView expandCollapse, LinearLayout list, ProgressBar progressBar,
      RelativeLayout rowAgendaContainer, TextView startTime, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.expandCollapse = expandCollapse;
    this.list = list;
    this.progressBar = progressBar;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is returned detached.
   */
  public static RowAgendaMasterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAgendaMasterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach false and added afterward, so the returned binding
    // wraps the new root rather than the parent. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(2131624358, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAgendaMasterBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.expandCollapse;
      ImageView expandCollapse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This is the root itself, not a looked-up child, so rowAgendaContainer and getRoot() are
      // one object. A root of another type throws ClassCastException here, after four lookups have
      // passed.
      RelativeLayout rowAgendaContainer = (RelativeLayout) rootView;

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

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowAgendaMasterBinding((RelativeLayout) rootView, endTime, expandCollapse, list,
          progressBar, rowAgendaContainer, startTime, subtitle, title);
    }
    // Reached only by a break, with id still holding the last id tried. For example, if endTime
    // and expandCollapse resolve but list does not, the message names list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
