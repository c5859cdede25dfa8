/*
 * Binds a layout with an ImageView, an overlay View and a ProgressBar inside a ConstraintLayout
 * root. inflate creates the layout and hands its root to bind. bind finds the three children by id
 * in the order image, overlay, progressBar, and throws a NullPointerException with the resource
 * name of the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class NoteImageViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Held as a plain View, so bind applies no type cast to it and accepts any view type under that
   * id.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  private NoteImageViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull View overlay, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.overlay = overlay;
    this.progressBar = progressBar;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NoteImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its root. With attachToParent true,
    // the root is then added to parent, which must be non-null.
    View root = inflater.inflate(2131624211, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteImageViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a ConstraintLayout or this
      // cast throws.
      return new NoteImageViewBinding((ConstraintLayout) rootView, image, overlay, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
