/*
 * Holds typed references to the views of the events screen, so callers reach them as fields
 * instead of looking each one up. Either inflate overload produces the root view and hands it to
 * bind. bind finds twenty-one required descendants in a fixed order, casts each to its expected
 * type, and passes them with the root to the private constructor. A binding is therefore only
 * built when every looked-up view was found; if any is absent, bind throws before any object
 * exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.givdemo15.R;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import o.RefreshContainer;


public final class FragmentEventsBinding {
  /**
   * The inflated or supplied root, kept private and exposed both as a plain View through getRoot
   * and as its concrete RelativeLayout type through getRootLayout.
   */
  private final RelativeLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CardView currentEventCard;

  public final TextView currentEventDates;

  public final ImageView currentEventImage;

  public final TextView currentEventLabel;

  public final TextView currentEventLocation;

  public final TextView currentEventTitle;

  public final FloatingActionButton eventListAdd;

  public final RefreshContainer eventListRefresh;

  public final Toolbar eventsToolbar;

  public final EventListFilterLayout filterControls;

  public final LinearLayout llCurrentEvent;

  public final LinearLayout llCurrentEventDates;

  public final LinearLayout llCurrentEventLocation;

  public final TextView noInstanceError;

  public final RecyclerView recyclerView;

  public final ImageView searchBack;

  public final ImageView searchClose;

  public final FrameLayout searchLayout;

  public final EditText searchText;

  /**
   * Returns the same object as getRootLayout, widened to View.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  /**
   * Only bind calls this, after checking each looked-up view is non-null, so the final public
   * fields can be read without null checks.
   */
  private FragmentEventsBinding(RelativeLayout rootView, AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbar, CardView currentEventCard,
      TextView currentEventDates, ImageView currentEventImage,
      TextView currentEventLabel, TextView currentEventLocation,
      TextView currentEventTitle, FloatingActionButton eventListAdd,
      RefreshContainer eventListRefresh, Toolbar eventsToolbar,
      EventListFilterLayout filterControls, LinearLayout llCurrentEvent,
      LinearLayout llCurrentEventDates, LinearLayout llCurrentEventLocation,
      TextView noInstanceError, RecyclerView recyclerView,
      ImageView searchBack, ImageView searchClose, FrameLayout searchLayout,
      EditText searchText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.currentEventCard = currentEventCard;
    this.currentEventDates = currentEventDates;
    this.currentEventImage = currentEventImage;
    this.currentEventLabel = currentEventLabel;
    this.currentEventLocation = currentEventLocation;
    this.currentEventTitle = currentEventTitle;
    this.eventListAdd = eventListAdd;
    this.eventListRefresh = eventListRefresh;
    this.eventsToolbar = eventsToolbar;
    this.filterControls = filterControls;
    this.llCurrentEvent = llCurrentEvent;
    this.llCurrentEventDates = llCurrentEventDates;
    this.llCurrentEventLocation = llCurrentEventLocation;
    this.noInstanceError = noInstanceError;
    this.recyclerView = recyclerView;
    this.searchBack = searchBack;
    this.searchClose = searchClose;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
  }

  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * With a null parent and attachToParent false, the three-argument version neither takes layout
   * parameters from a parent nor attaches the root.
   */
  public static FragmentEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachment is wanted, so inflate returns the inflated layout
    // itself rather than parent, and bind receives the RelativeLayout it casts; parent here only
    // supplies layout parameters.
    View root = inflater.inflate(2131624109, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a view is missing the exception is thrown while the root
    // is already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one produced by inflate, and returns a binding only if every
   * required view is found; otherwise it throws NullPointerException naming the first missing id.
   */
  public static FragmentEventsBinding bind(View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // Each break leaves this block with id still holding the id that failed, skipping the
    // remaining lookups and the constructor; only the final return exits the block normally.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches below the root rather than matching the root itself, and the
      // cast throws ClassCastException if a view with this id exists but has another type.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.currentEventCard;
      CardView currentEventCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventCard == null) {
        break missingId;
      }

      id = R.id.currentEventDates;
      TextView currentEventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventDates == null) {
        break missingId;
      }

      id = R.id.currentEventImage;
      ImageView currentEventImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventImage == null) {
        break missingId;
      }

      id = R.id.currentEventLabel;
      TextView currentEventLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventLabel == null) {
        break missingId;
      }

      id = R.id.currentEventLocation;
      TextView currentEventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventLocation == null) {
        break missingId;
      }

      id = R.id.currentEventTitle;
      TextView currentEventTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventTitle == null) {
        break missingId;
      }

      id = R.id.event_list_add;
      FloatingActionButton eventListAdd = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (eventListAdd == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing the one reported is the
      // earliest; for example, with both event_list_refresh and recycler_view absent, the message
      // names event_list_refresh.
      id = R.id.event_list_refresh;
      RefreshContainer eventListRefresh = (RefreshContainer) ViewBindings.findChildViewById(rootView, id);
      if (eventListRefresh == null) {
        break missingId;
      }

      id = R.id.events_toolbar;
      Toolbar eventsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (eventsToolbar == null) {
        break missingId;
      }

      id = R.id.filterControls;
      EventListFilterLayout filterControls = (EventListFilterLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterControls == null) {
        break missingId;
      }

      id = R.id.llCurrentEvent;
      LinearLayout llCurrentEvent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEvent == null) {
        break missingId;
      }

      id = R.id.llCurrentEventDates;
      LinearLayout llCurrentEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEventDates == null) {
        break missingId;
      }

      id = R.id.llCurrentEventLocation;
      LinearLayout llCurrentEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEventLocation == null) {
        break missingId;
      }

      id = R.id.no_instance_error;
      TextView noInstanceError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noInstanceError == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBack;
      ImageView searchBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.searchClose;
      ImageView searchClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      FrameLayout searchLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a layout whose views are all
      // present but whose root is not a RelativeLayout fails with ClassCastException rather than
      // the missing-view error.
      return new FragmentEventsBinding((RelativeLayout) rootView, appBarLayout, collapsingToolbar,
          currentEventCard, currentEventDates, currentEventImage, currentEventLabel,
          currentEventLocation, currentEventTitle, eventListAdd, eventListRefresh, eventsToolbar,
          filterControls, llCurrentEvent, llCurrentEventDates, llCurrentEventLocation,
          noInstanceError, recyclerView, searchBack, searchClose, searchLayout, searchText);
    }
    // getResourceName turns the numeric id into its qualified name in the form package:id/entry,
    // so a missing searchText is reported with a name ending in id/searchText.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block; nothing is
    // returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
