/*
 * Binds the fragment_scanner_qr layout to typed fields: one overlay view and two AvatarImageView
 * children, all under a FrameLayout root. Both inflate overloads build the view tree and then
 * defer to bind. That makes bind the one place where the tree is checked. A missing id stops
 * construction with an exception, so no binding is ever returned with a null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import o.AvatarImageView;

@SuppressWarnings("ALL")
public final class FragmentScannerQrBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final AvatarImageView qrAvatar;

  @NonNull
  public final AvatarImageView qrContainer;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found.
   */
  private FragmentScannerQrBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundOverlay, @NonNull AvatarImageView qrAvatar,
      @NonNull AvatarImageView qrContainer) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.qrAvatar = qrAvatar;
    this.qrContainer = qrContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent then only
    // supplies layout parameters, and the returned view is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_scanner_qr, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null; the one-argument
      // overload avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerQrBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Lookups run in a
    // fixed order, so if backgroundOverlay and qrContainer are both absent, only backgroundOverlay
    // is reported.
    missingId: {
      id = R.id.backgroundOverlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.qrAvatar;
      AvatarImageView qrAvatar = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrAvatar == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      AvatarImageView qrContainer = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      return new FragmentScannerQrBinding((FrameLayout) rootView, backgroundOverlay, qrAvatar,
          qrContainer);
    }
    // Reached only through break. Converts the integer id of the failed lookup into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
