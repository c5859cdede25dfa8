/*
 * Holds typed references to the views of the set_branding_dialog layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated root to bind, and both paths end in bind. bind looks up each of the seven
 * child views by ID and hands them to the private constructor. If any lookup fails it throws
 * instead of returning a partly filled binding, so once an instance exists every public field is
 * non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;


public final class SetBrandingDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText brandingTextInputEditText;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView subtitleTextView;

  private SetBrandingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText brandingTextInputEditText, @NonNull LinearLayout buttonPanel,
      @NonNull Button cancel, @NonNull Button ok, @NonNull ProgressBar progressBar,
      @NonNull Space spacer, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.brandingTextInputEditText = brandingTextInputEditText;
    this.buttonPanel = buttonPanel;
    this.cancel = cancel;
    this.ok = ok;
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.subtitleTextView = subtitleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBrandingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetBrandingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent,
    // which is what bind casts to LinearLayout; attaching is done by hand below.
    View root = inflater.inflate(R.layout.set_branding_dialog, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetBrandingDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error report after it; the return
    // at its end is reached only when all seven views are found.
    missingId: {
      id = R.id.brandingTextInputEditText;
      TextInputEditText brandingTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (brandingTextInputEditText == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new SetBrandingDialogBinding((LinearLayout) rootView, brandingTextInputEditText,
          buttonPanel, cancel, ok, progressBar, spacer, subtitleTextView);
    }
    // This is reached only through a break, so id still holds the ID of the view that was not
    // found. For example, if brandingTextInputEditText, buttonPanel and cancel are found but ok is
    // not, id is R.id.ok and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
