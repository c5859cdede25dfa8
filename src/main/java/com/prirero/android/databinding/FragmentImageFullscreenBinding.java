/*
 * Inflating or binding the fullscreen image layout yields an object holding its root, an
 * ImagePreviewView and a Toolbar. inflate creates the root without letting the inflater attach it,
 * then passes it to bind. bind checks imagePreview before toolbar and throws a
 * NullPointerException naming the first absent one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import common.ImagePreviewView;

/**
 * Binds the fullscreen image screen: an ConstraintLayout root with a required imagePreview and
 * toolbar.
 */
public final class FragmentImageFullscreenBinding {
  private final ConstraintLayout rootView;

  public final ImagePreviewView imagePreview;

  public final Toolbar toolbar;

  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentImageFullscreenBinding(ConstraintLayout rootView,
      ImagePreviewView imagePreview, Toolbar toolbar) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.toolbar = toolbar;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentImageFullscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentImageFullscreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; the root is added to it afterwards
    // only when attachToParent is true, which then needs parent non-null.
    View root = inflater.inflate(2131624113, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImageFullscreenBinding bind(View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imagePreview;
      ImagePreviewView imagePreview = (ImagePreviewView) ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root that is not a ConstraintLayout but has
      // both views throws ClassCastException instead.
      return new FragmentImageFullscreenBinding((ConstraintLayout) rootView, imagePreview,
          toolbar);
    }
    // Reached only through a break, with id holding the failed lookup; for example, a missing
    // toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
