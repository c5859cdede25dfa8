/*
 * Holds typed references to the camera capture screen's views, including a nested binding for an
 * included countdown layout. inflate creates the root and passes it to bind. bind looks up nine
 * required descendants in order, wraps the llRecordingCountdown view in its own
 * RecordingCountdownBinding, and passes everything to the private constructor. Any missing view
 * makes bind throw a NullPointerException naming it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentFeedCameraBinding {
  private final RelativeLayout rootView;

  public final ImageView btnAcceptPreview;

  public final ImageView btnCapture;

  public final ImageView btnRejectPreview;

  public final ImageView btnSwitchCameras;

  public final ImageView imagePreview;

  /**
   * Unlike the other fields this holds a binding object, not a view; it is built by
   * RecordingCountdownBinding.bind from the view found with id llRecordingCountdown.
   */
  public final RecordingCountdownBinding llRecordingCountdown;

  public final PreviewView previewView;

  public final ProgressBar progressBar;

  public final TextView tvCaptureLabel;

  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentFeedCameraBinding(RelativeLayout rootView,
      ImageView btnAcceptPreview, ImageView btnCapture,
      ImageView btnRejectPreview, ImageView btnSwitchCameras,
      ImageView imagePreview, RecordingCountdownBinding llRecordingCountdown,
      PreviewView previewView, ProgressBar progressBar,
      TextView tvCaptureLabel) {
    this.rootView = rootView;
    this.btnAcceptPreview = btnAcceptPreview;
    this.btnCapture = btnCapture;
    this.btnRejectPreview = btnRejectPreview;
    this.btnSwitchCameras = btnSwitchCameras;
    this.imagePreview = imagePreview;
    this.llRecordingCountdown = llRecordingCountdown;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.tvCaptureLabel = tvCaptureLabel;
  }

  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  public static FragmentFeedCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFeedCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated RelativeLayout rather than parent;
    // parent is added to by hand below when asked, and must be non-null in that case.
    View root = inflater.inflate(2131624110, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeedCameraBinding bind(View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnAcceptPreview;
      ImageView btnAcceptPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPreview == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      ImageView btnCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnRejectPreview;
      ImageView btnRejectPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRejectPreview == null) {
        break missingId;
      }

      id = R.id.btnSwitchCameras;
      ImageView btnSwitchCameras = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCameras == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.llRecordingCountdown;
      // Looked up as a plain View with no cast, because it is handed to
      // RecordingCountdownBinding.bind instead of being stored directly.
      View llRecordingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingCountdown == null) {
        break missingId;
      }
      // Bound right away, before the remaining lookups, so any failure inside that nested bind
      // surfaces before previewView, progressBar or tvCaptureLabel are checked.
      RecordingCountdownBinding binding_llRecordingCountdown = RecordingCountdownBinding.bind(llRecordingCountdown);

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCaptureLabel;
      TextView tvCaptureLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaptureLabel == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all lookups pass; a different root
      // type yields ClassCastException instead of the missing-view error.
      return new FragmentFeedCameraBinding((RelativeLayout) rootView, btnAcceptPreview, btnCapture,
          btnRejectPreview, btnSwitchCameras, imagePreview, binding_llRecordingCountdown, previewView,
          progressBar, tvCaptureLabel);
    }
    // id still holds the last id tried, so the message names the first missing view; for example,
    // a layout without btnCapture reports btnCapture even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
