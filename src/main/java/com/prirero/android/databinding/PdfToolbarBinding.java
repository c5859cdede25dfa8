/*
 * Binds a layout of five ImageViews, named annotateButton, gridButton, qaButton, searchButton and
 * shareButton, in a LinearLayout root. inflate builds the layout and gives its root to bind. bind
 * looks up the five views by id in declaration order and throws a NullPointerException with the
 * resource name of the first one not found. Each field is final and set only in the private
 * constructor, so a PdfToolbarBinding always holds all five views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class PdfToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView annotateButton;

  @NonNull
  public final ImageView gridButton;

  @NonNull
  public final ImageView qaButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * Private because bind is the only caller, and it calls only after all five lookups succeeded.
   */
  private PdfToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView annotateButton,
      @NonNull ImageView gridButton, @NonNull ImageView qaButton, @NonNull ImageView searchButton,
      @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.annotateButton = annotateButton;
    this.gridButton = gridButton;
    this.qaButton = qaButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PdfToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131624228, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.annotateButton;
      // The ImageView cast throws ClassCastException if the id resolves to a view of another type.
      ImageView annotateButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (annotateButton == null) {
        break missingId;
      }

      id = R.id.gridButton;
      ImageView gridButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.qaButton;
      ImageView qaButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qaButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new PdfToolbarBinding((LinearLayout) rootView, annotateButton, gridButton, qaButton,
          searchButton, shareButton);
    }
    // id is the last one assigned before the break, so the message names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
