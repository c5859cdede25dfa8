/*
 * Binds a layout of a MaterialButton, two TextViews and an ImageView inside a ConstraintLayout
 * root. inflate builds the layout and passes the root to bind. bind looks up the four children by
 * id in order and throws a NullPointerException naming the first id that is missing. The container
 * field noDataCL is not looked up at all: it is the root view itself, so rootView and noDataCL
 * always refer to the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class NoDataPlaceholderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton noDataButton;

  /**
   * This is the same object as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout noDataCL;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataTitle;

  private NoDataPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton noDataButton, @NonNull ConstraintLayout noDataCL,
      @NonNull TextView noDataDescription, @NonNull ImageView noDataImg,
      @NonNull TextView noDataTitle) {
    this.rootView = rootView;
    this.noDataButton = noDataButton;
    this.noDataCL = noDataCL;
    this.noDataDescription = noDataDescription;
    this.noDataImg = noDataImg;
    this.noDataTitle = noDataTitle;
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
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the placeholder root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(2131624210, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataPlaceholderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.no_data_button;
      MaterialButton noDataButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (noDataButton == null) {
        break missingId;
      }

      // There is no lookup and no id assignment here, because the container is the root itself.
      // This step cannot send control to the error path, though the cast throws ClassCastException
      // for a root of another type.
      ConstraintLayout noDataCL = (ConstraintLayout) rootView;

      id = R.id.no_data_description;
      TextView noDataDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      TextView noDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      // noDataCL is passed twice, once as the private root and once as the public container field.
      return new NoDataPlaceholderBinding(noDataCL, noDataButton, noDataCL,
          noDataDescription, noDataImg, noDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
