/*
 * Binds the row_event layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind, which looks up eight required child views by id and builds
 * the immutable holder. A caller that already has an inflated row can call bind directly. If a
 * child is absent, bind throws a NullPointerException naming the resource id of the first missing
 * one, and the root itself must be an EventRowLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import ui.EventRowLayout;

public final class RowEventBinding {
  /**
   * Also returned by getRoot, which declares it only as View.
   */
  private final EventRowLayout rootView;

  public final TextView eventDates;

  public final ImageView eventIcon;

  public final TextView eventLocation;

  public final TextView eventUsername;

  public final LinearLayout llEventDates;

  public final LinearLayout llEventLocation;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast.
   */
  public final View notInstalledOverlay;

  public final TextView title;

  private RowEventBinding(EventRowLayout rootView, TextView eventDates, ImageView eventIcon,
      TextView eventLocation, TextView eventUsername, LinearLayout llEventDates,
      LinearLayout llEventLocation, View notInstalledOverlay, TextView title) {
    this.rootView = rootView;
    this.eventDates = eventDates;
    this.eventIcon = eventIcon;
    this.eventLocation = eventLocation;
    this.eventUsername = eventUsername;
    this.llEventDates = llEventDates;
    this.llEventLocation = llEventLocation;
    this.notInstalledOverlay = notInstalledOverlay;
    this.title = title;
  }

  public EventRowLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  public static RowEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout params, and attaching is done
   * separately. When attachToParent is true, parent must be non-null, since addView is called on
   * it.
   */
  public static RowEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowEventBinding bind(View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.eventDates;
      // If the view under this id is of another class, the cast throws ClassCastException rather
      // than the NullPointerException below.
      TextView eventDates = (TextView) ViewBindings.findChildViewById(rootView, R.id.eventDates);
      if (eventDates == null) {
        break missingId;
      }

      id = R.id.eventIcon;
      ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.eventIcon);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.eventLocation;
      TextView eventLocation = (TextView) ViewBindings.findChildViewById(rootView, R.id.eventLocation);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.eventUsername;
      TextView eventUsername = (TextView) ViewBindings.findChildViewById(rootView, R.id.eventUsername);
      if (eventUsername == null) {
        break missingId;
      }

      id = R.id.llEventDates;
      LinearLayout llEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llEventDates);
      if (llEventDates == null) {
        break missingId;
      }

      id = R.id.llEventLocation;
      LinearLayout llEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llEventLocation);
      if (llEventLocation == null) {
        break missingId;
      }

      id = R.id.notInstalledOverlay;
      View notInstalledOverlay = ViewBindings.findChildViewById(rootView, R.id.notInstalledOverlay);
      if (notInstalledOverlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a wrong root type throws
      // ClassCastException instead of a missing-view error.
      return new RowEventBinding((EventRowLayout) rootView, eventDates, eventIcon, eventLocation,
          eventUsername, llEventDates, llEventLocation, notInstalledOverlay, title);
    }
    // getResourceName gives the full name, e.g. package:id/eventLocation when the third lookup
    // failed, and that name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
