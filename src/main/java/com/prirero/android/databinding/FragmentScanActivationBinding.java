/*
 * Binds a layout with a RelativeLayout root that holds a camera container, a CameraCrosshairsView,
 * a progress bar, an image and a text label. inflate inflates the layout, attaches it only when
 * asked, and then calls bind, which looks up five children by id and casts each one to its field
 * type. The container field is not looked up; it is the root itself, passed a second time to the
 * constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import o.CameraCrosshairsView;

public final class FragmentScanActivationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cameraContainer;

  @NonNull
  public final CameraCrosshairsView cameraCrosshairs;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView scanText;

  private FragmentScanActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cameraContainer, @NonNull CameraCrosshairsView cameraCrosshairs,
      @NonNull RelativeLayout container, @NonNull ProgressBar loadingProgressBar,
      @NonNull ImageView qrCode, @NonNull TextView scanText) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCrosshairs = cameraCrosshairs;
    this.container = container;
    this.loadingProgressBar = loadingProgressBar;
    this.qrCode = qrCode;
    this.scanText = scanText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the explicit addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(2131624134, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanActivationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.camera_container;
      // Each result is cast to its field's type, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      LinearLayout cameraContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_crosshairs;
      CameraCrosshairsView cameraCrosshairs = (CameraCrosshairsView) ViewBindings.findChildViewById(rootView, id);
      if (cameraCrosshairs == null) {
        break missingId;
      }

      // The root cast comes after the two camera lookups, so a missing camera view is reported
      // before a root of the wrong type is detected.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.scan_text;
      TextView scanText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      // root is passed twice, so container and getRoot() return the same RelativeLayout.
      return new FragmentScanActivationBinding(root, cameraContainer, cameraCrosshairs, root,
          loadingProgressBar, qrCode, scanText);
    }
    // For example, if both camera views and the progress bar are found but qr_code is absent, id
    // was last set to R.id.qr_code, and the message ends with its full name in package:id/qr_code
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
