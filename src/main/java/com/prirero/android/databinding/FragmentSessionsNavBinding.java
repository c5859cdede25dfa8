/*
 * Binds the fragment_sessions_nav layout under a LinearLayout root. The bound views are a button
 * container, a FrameLayout holding a spinner, a TitlePageIndicator, a loading progress bar, a
 * ViewPager for sessions and a toolbar layout. The inflate overloads only create the tree and pass
 * its root to bind. bind resolves all six children in a fixed order and returns a binding only
 * when every one exists. Otherwise it throws, naming the first id that was not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import com.viewpagerindicator.TitlePageIndicator;


@SuppressWarnings("ALL")
public final class FragmentSessionsNavBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout containerWithSpinner;

  @NonNull
  public final TitlePageIndicator indicator;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ViewPager sessionsPager;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentSessionsNavBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout containerWithSpinner,
      @NonNull TitlePageIndicator indicator, @NonNull ProgressBar loadingProgressBar,
      @NonNull ViewPager sessionsPager, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.containerWithSpinner = containerWithSpinner;
    this.indicator = indicator;
    this.loadingProgressBar = loadingProgressBar;
    this.sessionsPager = sessionsPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back even when a parent is
    // given. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_sessions_nav, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsNavBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Order matters for the error text. For example, if both indicator and toolbar are absent, the
    // break happens at indicator and only that id is named.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.container_with_spinner;
      FrameLayout containerWithSpinner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerWithSpinner == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The TitlePageIndicator cast assumes the layout declares that class or a subclass; another
      // view type throws ClassCastException instead of the missing-view error.
      TitlePageIndicator indicator = (TitlePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      // A ViewPager subclass declared in the layout also passes this cast.
      ViewPager sessionsPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (sessionsPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all six lookups have succeeded.
      return new FragmentSessionsNavBinding((LinearLayout) rootView, buttonContainer,
          containerWithSpinner, indicator, loadingProgressBar, sessionsPager, toolbar);
    }
    // Runs only after a break; id still holds the value assigned just before the failed lookup,
    // which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
