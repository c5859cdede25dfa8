/*
 * Binds a ConstraintLayout-rooted layout to typed fields for an AvatarImageView and three
 * TextViews named position, subtitle and title. The inflate overloads inflate the layout and pass
 * its root to bind, which can also take a view inflated elsewhere. bind resolves all four children
 * in a fixed order and only then calls the private constructor, so every instance holds non-null
 * views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import o.AvatarImageView;

public final class CellPersonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView image;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private CellPersonBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarImageView image,
      @NonNull TextView position, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.position = position;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so bind receives the layout
    // root; a true flag with a null parent throws at addView.
    View root = inflater.inflate(2131624015, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPersonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order is image, position, subtitle, title. It decides which ID is reported when
      // several children are missing: with position and title both absent, position is named.
      id = R.id.image;
      AvatarImageView image = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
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

      // A root other than ConstraintLayout fails this cast.
      return new CellPersonBinding((ConstraintLayout) rootView, image, position, subtitle, title);
    }
    // Only the break path reaches here. getResourceName can itself throw
    // Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
