/*
 * Binds a ConstraintLayout root to a list, a progress indicator, and a no-data image and
 * description. The root itself is also exposed as containerWithPlaceholder. inflate builds the
 * tree and delegates to bind, which casts the root first and then requires the four children in
 * order. A failed lookup ends in a NullPointerException naming the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class FragmentAgendaListBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView; bind assigns it from the root, not from a child
   * lookup.
   */
  public final ConstraintLayout containerWithPlaceholder;

  public final TextView noDataDescription;

  public final ImageView noDataImage;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentAgendaListBinding(ConstraintLayout rootView,
      ConstraintLayout containerWithPlaceholder,
      TextView noDataDescription, ImageView noDataImage,
      ProgressBar progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerWithPlaceholder = containerWithPlaceholder;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentAgendaListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAgendaListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624086, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAgendaListBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any child is
      // checked, so such a layout never reaches the missing-view message.
      ConstraintLayout containerWithPlaceholder = (ConstraintLayout) rootView;

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same reference as containerWithPlaceholder.
      return new FragmentAgendaListBinding((ConstraintLayout) rootView, containerWithPlaceholder,
          noDataDescription, noDataImage, progressBar, recyclerView);
    }
    // Example: if progressBar is missing, id holds R.id.progressBar and recyclerView is not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
