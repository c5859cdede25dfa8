/*
 * Binds a ConstraintLayout-rooted layout to typed fields for a CameraX PreviewView, three
 * FloatingActionButtons (close, fabDisableCamera, fabMute), a join Button, and TextViews for a
 * placeholder, subtitle and title. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves all eight children in declaration order before the private constructor runs.
 * A missing child stops the lookups and throws with that child's resource name. A child of the
 * wrong class throws ClassCastException at its cast. All view references are final and set once.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class DialogVideoCallOnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is stored; nothing in this class connects the preview to a camera.
   */
  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final FloatingActionButton fabDisableCamera;

  @NonNull
  public final FloatingActionButton fabMute;

  @NonNull
  public final Button join;

  @NonNull
  public final TextView noVideoPlaceholder;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogVideoCallOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraPreview, @NonNull FloatingActionButton close,
      @NonNull FloatingActionButton fabDisableCamera, @NonNull FloatingActionButton fabMute,
      @NonNull Button join, @NonNull TextView noVideoPlaceholder, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.close = close;
    this.fabDisableCamera = fabDisableCamera;
    this.fabMute = fabMute;
    this.join = join;
    this.noVideoPlaceholder = noVideoPlaceholder;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A manual addView after inflating with false keeps the value passed to bind the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131624044, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallOnboardingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Eight lookups follow in this order. Example: if close and fab_mute are both missing, id is
      // R.id.close when the block exits, since close is checked first.
      id = R.id.camera_preview;
      PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.close;
      FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fab_disable_camera;
      FloatingActionButton fabDisableCamera = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabDisableCamera == null) {
        break missingId;
      }

      id = R.id.fab_mute;
      FloatingActionButton fabMute = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabMute == null) {
        break missingId;
      }

      id = R.id.join;
      Button join = (Button) ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.no_video_placeholder;
      TextView noVideoPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noVideoPlaceholder == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the last check and throws ClassCastException for any
      // other root type.
      return new DialogVideoCallOnboardingBinding((ConstraintLayout) rootView, cameraPreview,
          close, fabDisableCamera, fabMute, join, noVideoPlaceholder, subtitle, title);
    }
    // Reached only by a break. getResourceName throws Resources.NotFoundException if the ID is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
