/*
 * Wraps a LinearLayout-rooted layout that holds a Button and an ImageButton, exposing them as
 * typed fields next to the root. The inflate overloads inflate the layout and hand its root to
 * bind. bind can also be called on a view inflated by other code. bind finds each required child
 * by ID before calling the private constructor. The container field and the private rootView are
 * the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class ButtonToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Same object as the root view; bind takes it from the root by cast, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton imageButton;

  private ButtonToolbarBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout container, @NonNull ImageButton imageButton) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.imageButton = imageButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps the returned view the inflated root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131624012, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonToolbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // No lookup here, so id still holds R.id.button. A root that is not a LinearLayout throws
      // ClassCastException at this cast, not the NullPointerException below.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.image_button;
      ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      return new ButtonToolbarBinding((LinearLayout) rootView, button, container, imageButton);
    }
    // Reached only by break, so id names the child that was not found, for example
    // R.id.image_button when the button exists but the image button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
