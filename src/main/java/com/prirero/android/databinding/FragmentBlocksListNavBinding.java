/*
 * Builds a typed holder for the views of one inflated layout whose root is a CoordinatorLayout.
 * inflate inflates the fixed layout resource and gives the root to bind. bind checks each required
 * child by id in a fixed order and builds the binding only when all eleven lookups succeed. The
 * first id that finds no view ends the search with a NullPointerException carrying that id's
 * resource name. The root is kept both as rootView and as blocksCoordinatorLayout, and every field
 * is final.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import o.RefreshContainer;


/**
 * The private constructor means the only ways in are inflate and bind.
 */
public final class FragmentBlocksListNavBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView: it is taken by casting the root, so no lookup can miss it.
   */
  @NonNull
  public final CoordinatorLayout blocksCoordinatorLayout;

  @NonNull
  public final Toolbar blocksToolbar;

  @NonNull
  public final TextView btnNewBlocks;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final Button postButton;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final RecyclerView rvBlocks;

  @NonNull
  public final RefreshContainer swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout writeAPostContainer;

  @NonNull
  public final FloatingActionButton writeAPostFab;

  private FragmentBlocksListNavBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout blocksCoordinatorLayout,
      @NonNull Toolbar blocksToolbar, @NonNull TextView btnNewBlocks,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull ImageView headerImage,
      @NonNull Button postButton, @NonNull ImageView profilePicture,
      @NonNull RecyclerView rvBlocks, @NonNull RefreshContainer swipeRefreshLayout,
      @NonNull ConstraintLayout writeAPostContainer,
      @NonNull FloatingActionButton writeAPostFab) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.blocksCoordinatorLayout = blocksCoordinatorLayout;
    this.blocksToolbar = blocksToolbar;
    this.btnNewBlocks = btnNewBlocks;
    this.collapsingLayout = collapsingLayout;
    this.headerImage = headerImage;
    this.postButton = postButton;
    this.profilePicture = profilePicture;
    this.rvBlocks = rvBlocks;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.writeAPostContainer = writeAPostContainer;
    this.writeAPostFab = writeAPostFab;
  }

  /**
   * Returns the CoordinatorLayout that was passed to bind.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent LayoutParams and stays detached.
   */
  @NonNull
  public static FragmentBlocksListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here. Attaching through inflate would make it
    // return the parent rather than the layout root that bind expects.
    View root = inflater.inflate(2131624091, parent, false);
    // parent must be non-null when attachToParent is true. Adding the view afterwards keeps the
    // returned binding wrapping the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any matching view hierarchy. A root that is not a CoordinatorLayout fails the cast
   * with ClassCastException.
   */
  @NonNull
  public static FragmentBlocksListNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // On a miss, the break leaves id set to the lookup that failed. Example: with appbar present
    // but blocks_toolbar absent, id is R.id.blocks_toolbar when the exception is built.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The cast comes after the appbar lookup, so a missing appbar is reported before a wrong
      // root type.
      CoordinatorLayout blocksCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.blocks_toolbar;
      Toolbar blocksToolbar = ViewBindings.findChildViewById(rootView, id);
      if (blocksToolbar == null) {
        break missingId;
      }

      id = R.id.btnNewBlocks;
      TextView btnNewBlocks = ViewBindings.findChildViewById(rootView, id);
      if (btnNewBlocks == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.rvBlocks;
      RecyclerView rvBlocks = ViewBindings.findChildViewById(rootView, id);
      if (rvBlocks == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      RefreshContainer swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.write_a_post_container;
      ConstraintLayout writeAPostContainer = ViewBindings.findChildViewById(rootView, id);
      if (writeAPostContainer == null) {
        break missingId;
      }

      id = R.id.write_a_post_fab;
      FloatingActionButton writeAPostFab = ViewBindings.findChildViewById(rootView, id);
      if (writeAPostFab == null) {
        break missingId;
      }

      // The second cast of rootView makes the root field and blocksCoordinatorLayout the same
      // view.
      return new FragmentBlocksListNavBinding((CoordinatorLayout) rootView, appbar,
          blocksCoordinatorLayout, blocksToolbar, btnNewBlocks, collapsingLayout, headerImage,
          postButton, profilePicture, rvBlocks, swipeRefreshLayout, writeAPostContainer,
          writeAPostFab);
    }
    // Only a break reaches this point. getResourceName gives the id's package:type/entry name and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null return keeps the @NonNull result promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
