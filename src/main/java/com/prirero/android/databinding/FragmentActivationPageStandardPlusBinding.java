/*
 * Binds an inflated tree to typed fields for three required children plus the root. The root is
 * exposed twice: privately as rootView and publicly as linearLayout. inflate creates the tree,
 * optionally attaches it, and hands it to bind. bind checks the children in declaration order and
 * stops at the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class FragmentActivationPageStandardPlusBinding {
  private final ConstraintLayout rootView;

  public final ImageView accountLogo;

  public final TextInputLayout activationTextInputLayout;

  public final TextView instructionsTextView;

  /**
   * Not a child lookup: bind fills it with the root itself, so it is the same object getRootLayout
   * returns.
   */
  public final ConstraintLayout linearLayout;

  public final TextInputLayout paxFieldTextInputLayout;

  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentActivationPageStandardPlusBinding(ConstraintLayout rootView,
      ImageView accountLogo, TextInputLayout activationTextInputLayout,
      TextView instructionsTextView, ConstraintLayout linearLayout,
      TextInputLayout paxFieldTextInputLayout) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.activationTextInputLayout = activationTextInputLayout;
    this.instructionsTextView = instructionsTextView;
    this.linearLayout = linearLayout;
    this.paxFieldTextInputLayout = paxFieldTextInputLayout;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentActivationPageStandardPlusBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivationPageStandardPlusBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and the tree is attached only if attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(2131624083, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActivationPageStandardPlusBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.activationTextInputLayout;
      TextInputLayout activationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView instructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      // The root cast happens here, before the paxFieldTextInputLayout lookup, so a
      // non-ConstraintLayout root throws ClassCastException even when that field's view exists. A
      // missing earlier child still ends in the NullPointerException instead.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.paxFieldTextInputLayout;
      TextInputLayout paxFieldTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (paxFieldTextInputLayout == null) {
        break missingId;
      }

      return new FragmentActivationPageStandardPlusBinding((ConstraintLayout) rootView, accountLogo,
          activationTextInputLayout, instructionsTextView, linearLayout, paxFieldTextInputLayout);
    }
    // id is the last value assigned before the break. For example, a missing instructionsTextView
    // yields its resource name here, and paxFieldTextInputLayout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
