/*
 * Binds a scan screen layout with a RelativeLayout root: a camera container, a
 * CameraCrosshairsView, two QR image views, a progress bar and three LinearLayout containers.
 * inflate inflates the layout, optionally attaches it to a parent, and hands it to bind. bind
 * checks eight children by id in a fixed order, casts each to its field type and stops at the
 * first that is absent. The container field is the root itself, so only getRoot and container
 * share a view; every other field is a distinct lookup.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import o.CameraCrosshairsView;

public final class FragmentScanNavBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cameraContainer;

  @NonNull
  public final CameraCrosshairsView cameraCrosshairs;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final ImageView imageQrCodeScreen;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout qrContainer;

  @NonNull
  public final LinearLayout qrContainerScreen;

  @NonNull
  public final LinearLayout scanWebviewContainer;

  private FragmentScanNavBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cameraContainer, @NonNull CameraCrosshairsView cameraCrosshairs,
      @NonNull RelativeLayout container, @NonNull ImageView imageQrCode,
      @NonNull ImageView imageQrCodeScreen, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout qrContainer, @NonNull LinearLayout qrContainerScreen,
      @NonNull LinearLayout scanWebviewContainer) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCrosshairs = cameraCrosshairs;
    this.container = container;
    this.imageQrCode = imageQrCode;
    this.imageQrCodeScreen = imageQrCodeScreen;
    this.loadingProgressBar = loadingProgressBar;
    this.qrContainer = qrContainer;
    this.qrContainerScreen = qrContainerScreen;
    this.scanWebviewContainer = scanWebviewContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate addView, which needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(2131624135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanNavBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.camera_container;
      LinearLayout cameraContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_crosshairs;
      CameraCrosshairsView cameraCrosshairs = (CameraCrosshairsView) ViewBindings.findChildViewById(rootView, id);
      if (cameraCrosshairs == null) {
        break missingId;
      }

      // The root is cast after the two camera lookups but before the QR lookups, so a wrong root
      // type only shows once both camera views are present.
      RelativeLayout root = (RelativeLayout) rootView;

      // Only the first missing id in this order is reported. If image_qr_code and qr_container are
      // both absent, the error names image_qr_code alone.
      id = R.id.image_qr_code;
      ImageView imageQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.image_qr_code_screen;
      ImageView imageQrCodeScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageQrCodeScreen == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.qr_container;
      LinearLayout qrContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qr_container_screen;
      LinearLayout qrContainerScreen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrContainerScreen == null) {
        break missingId;
      }

      id = R.id.scan_webview_container;
      LinearLayout scanWebviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanWebviewContainer == null) {
        break missingId;
      }

      // The constructor takes ten views in declaration order; root appears both first and fourth,
      // so rootView and container hold the same object.
      return new FragmentScanNavBinding(root, cameraContainer, cameraCrosshairs, root, imageQrCode,
          imageQrCodeScreen, loadingProgressBar, qrContainer, qrContainerScreen,
          scanWebviewContainer);
    }
    // id holds whichever lookup failed last. For example, a missing scan_webview_container leaves
    // R.id.scan_webview_container here, and its name appears in package:id/scan_webview_container
    // form after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
