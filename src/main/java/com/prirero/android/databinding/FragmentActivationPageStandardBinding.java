/*
 * Wraps an inflated view tree in a holder with one typed field for each required child, and every
 * child is checked once when the holder is built. Both inflate overloads lead into bind. bind
 * looks up the five children in a fixed order and either builds the holder or throws, naming the
 * first child that is missing. The root must be a ConstraintLayout; it is kept privately and
 * handed out through getRootLayout and getRoot.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class FragmentActivationPageStandardBinding {
  private final ConstraintLayout rootView;

  public final ImageView accountLogo;

  public final TextView description;

  public final Button nextButton;

  public final TextView text;

  public final TextInputLayout textInput;

  /**
   * Returns the same object as getRootLayout, only typed as a plain View.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentActivationPageStandardBinding(ConstraintLayout rootView,
      ImageView accountLogo, TextView description, Button nextButton,
      TextView text, TextInputLayout textInput) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.description = description;
    this.nextButton = nextButton;
    this.text = text;
    this.textInput = textInput;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters apply to the
   * root.
   */
  public static FragmentActivationPageStandardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivationPageStandardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root takes its layout parameters from
    // it. Attaching is done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(2131624082, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActivationPageStandardBinding bind(View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an ConstraintLayout, but only
      // after all five children were found.
      return new FragmentActivationPageStandardBinding((ConstraintLayout) rootView, accountLogo,
          description, nextButton, text, textInput);
    }
    // Example: if nextButton is absent, the first two lookups succeed and id still holds
    // R.id.nextButton. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
