/*
 * Binds block_toggle, whose RelativeLayout root holds a checkbox, a toggle switch and two text
 * views. inflate builds the layout and defers to bind, which looks up all four children before it
 * creates the binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import ui.CheckBoxView;

import ui.ToggleSwitch;

public final class BlockToggleBinding {
  /**
   * Private root, exposed as RelativeLayout by getRootView and as View by getRoot.
   */
  @NonNull private final RelativeLayout rootView;
  @NonNull public final CheckBoxView toggleCheckbox;
  @NonNull public final TextView toggleSubtitle;
  @NonNull public final ToggleSwitch toggleSwitch;
  @NonNull public final TextView toggleTitle;
  private BlockToggleBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBoxView toggleCheckbox, @NonNull TextView toggleSubtitle,
      @NonNull ToggleSwitch toggleSwitch, @NonNull TextView toggleTitle) {
    this.rootView = rootView;
    this.toggleCheckbox = toggleCheckbox;
    this.toggleSubtitle = toggleSubtitle;
    this.toggleSwitch = toggleSwitch;
    this.toggleTitle = toggleTitle;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root; when attaching is
    // requested, it is done by hand below.
    View root = inflater.inflate(R.layout.block_toggle, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockToggleBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    // Each assignment to id comes before its lookup, so a null result breaks out carrying the ID
    // of the missing child. If toggleSwitch is missing, the message names toggleSwitch and
    // toggleTitle is never searched.
    missingId: {
      id = R.id.toggleCheckbox;
      CheckBoxView toggleCheckbox = ViewBindings.findChildViewById(rootView, R.id.toggleCheckbox);
      if (toggleCheckbox == null) {
        break missingId;
      }

      id = R.id.toggleSubtitle;
      TextView toggleSubtitle = ViewBindings.findChildViewById(rootView, R.id.toggleSubtitle);
      if (toggleSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      ToggleSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, R.id.toggleSwitch);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, R.id.toggleTitle);
      if (toggleTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or ClassCastException is thrown after all four lookups
      // have succeeded.
      return new BlockToggleBinding((RelativeLayout) rootView, toggleCheckbox, toggleSubtitle, toggleSwitch, toggleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
