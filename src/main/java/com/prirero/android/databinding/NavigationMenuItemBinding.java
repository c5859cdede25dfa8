/*
 * Binds a layout made of a RelativeLayout root and one ImageView, exposed as navIcon. Instances
 * come from inflate, which inflates the layout and forwards the root to bind, or from calling bind
 * directly on an existing tree. bind throws a NullPointerException carrying the id's resource name
 * when navIcon is not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class NavigationMenuItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navIcon;

  private NavigationMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView navIcon) {
    this.rootView = rootView;
    this.navIcon = navIcon;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root itself. Attaching to parent
    // happens afterwards and requires parent to be non-null.
    View root = inflater.inflate(2131624209, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMenuItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.navIcon;
      ImageView navIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      // Reached only once navIcon was found. The root must be a RelativeLayout or the cast throws.
      return new NavigationMenuItemBinding((RelativeLayout) rootView, navIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
