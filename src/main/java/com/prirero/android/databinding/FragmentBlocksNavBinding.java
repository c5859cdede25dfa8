/*
 * Wraps one inflated layout so callers reach its views through typed fields. inflate inflates the
 * fixed layout resource and passes the root to bind. bind looks up three children by id and takes
 * the scroller by casting the root itself. The first missing child ends with a
 * NullPointerException naming its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;


/**
 * Holds the views of one inflated blocks layout whose root is a NestedScrollView. No field is ever
 * null once constructed.
 */
public final class FragmentBlocksNavBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout blocksContainer;

  @NonNull
  public final Button postButton;

  @NonNull
  public final FrameLayout postContainer;

  /**
   * Same object as rootView, because bind sets both from one cast of the root.
   */
  @NonNull
  public final NestedScrollView scroller;

  private FragmentBlocksNavBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout blocksContainer, @NonNull Button postButton,
      @NonNull FrameLayout postContainer, @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.postButton = postButton;
    this.postContainer = postContainer;
    this.scroller = scroller;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching inside inflate would return the parent
    // instead of the layout root.
    View root = inflater.inflate(2131624092, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView, or the cast throws ClassCastException. That cast comes
   * after all three child lookups, so a missing child is reported first.
   */
  @NonNull
  public static FragmentBlocksNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id holding the failed lookup. Example: with blocks_container present but
    // post_button missing, the exception names R.id.post_button.
    missingId: {
      id = R.id.blocks_container;
      RelativeLayout blocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      id = R.id.post_button;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_container;
      FrameLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      NestedScrollView scroller = (NestedScrollView) rootView;

      return new FragmentBlocksNavBinding((NestedScrollView) rootView, blocksContainer, postButton,
          postContainer, scroller);
    }
    // Only a break gets here. getResourceName yields the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
