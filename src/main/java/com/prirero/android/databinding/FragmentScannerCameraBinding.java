/*
 * Binds a layout whose FrameLayout root holds a single camera PreviewView. inflate inflates the
 * layout, attaches it only on request, and calls bind, which finds the preview by id. The
 * cameraSurfaceFrame field and getRoot both return the root frame.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentScannerCameraBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView cameraPreviewView;

  @NonNull
  public final FrameLayout cameraSurfaceFrame;

  private FragmentScannerCameraBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView cameraPreviewView, @NonNull FrameLayout cameraSurfaceFrame) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(2131624137, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerCameraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cameraPreviewView;
      PreviewView cameraPreviewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      // The root is cast only after the preview is found. A missing preview therefore raises the
      // missing-view error even when the root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;
      // root fills both rootView and cameraSurfaceFrame, so no lookup is made for the frame.
      return new FragmentScannerCameraBinding(root, cameraPreviewView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // cameraPreviewView is the only lookup, so this message can only name that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
