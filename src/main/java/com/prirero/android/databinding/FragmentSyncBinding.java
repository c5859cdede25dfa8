/*
 * Binds the fragment_sync layout under a RelativeLayout root. The bound views are a
 * HorizontalProgressView, a loading view with a ProgressBar and a TextView, a SplashView, and a
 * sponsors ImageView. The inflate overloads only create the tree and hand its root to bind. bind
 * resolves the six children in a fixed order. It returns a binding only when each one exists, and
 * otherwise throws with the first missing id's resource name.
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
import o.HorizontalProgressView;
import androidx.viewbinding.ViewBindings;

import o.SplashView;

@SuppressWarnings("ALL")
public final class FragmentSyncBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as HorizontalProgressView, a project view class, so callers get its own methods without
   * a cast.
   */
  @NonNull
  public final HorizontalProgressView activationHorizontalProgress;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Typed as SplashView rather than a plain View, so the layout must declare that class or a
   * subclass under this id.
   */
  @NonNull
  public final SplashView splash;

  @NonNull
  public final ImageView sponsors;

  @NonNull
  public final TextView textLoading;

  /**
   * Private; bind is the only caller and has checked every argument for null.
   */
  private FragmentSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalProgressView activationHorizontalProgress,
      @NonNull LinearLayout loadingView, @NonNull ProgressBar progressLoading,
      @NonNull SplashView splash, @NonNull ImageView sponsors, @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.activationHorizontalProgress = activationHorizontalProgress;
    this.loadingView = loadingView;
    this.progressLoading = progressLoading;
    this.splash = splash;
    this.sponsors = sponsors;
    this.textLoading = textLoading;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the RelativeLayout root itself; the parent, when
    // given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_sync, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException; the
      // one-argument overload passes false and never reaches it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Order is activation_horizontal_progress, loading_view, progress_loading, splash, sponsors,
    // text_loading. If splash and text_loading are both absent, the break at splash means only
    // splash is reported.
    missingId: {
      id = R.id.activation_horizontal_progress;
      // The casts to HorizontalProgressView and SplashView assume those exact types in the layout.
      // A different view type throws ClassCastException, not the missing-view error.
      HorizontalProgressView activationHorizontalProgress = (HorizontalProgressView) ViewBindings.findChildViewById(rootView, id);
      if (activationHorizontalProgress == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.splash;
      SplashView splash = (SplashView) ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.sponsors;
      ImageView sponsors = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sponsors == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView textLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed; a root of another
      // type throws ClassCastException here.
      return new FragmentSyncBinding((RelativeLayout) rootView, activationHorizontalProgress,
          loadingView, progressLoading, splash, sponsors, textLoading);
    }
    // Runs only after a break, with id still holding the failed lookup's value for
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
