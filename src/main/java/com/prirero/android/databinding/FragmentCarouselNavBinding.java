/*
 * Wraps one inflated layout whose root is a RelativeLayout, exposing six children as typed fields.
 * inflate inflates the fixed layout resource and hands the root to bind. bind looks up every child
 * by id in order, stops at the first id that finds nothing, and throws a NullPointerException
 * naming it. No child field shares an object with the root, unlike bindings that take a child by
 * casting the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import ui.ButtonContainer;
import com.viewpagerindicator.CirclePageIndicator;


/**
 * Built only by inflate or bind, because the constructor is private.
 */
public final class FragmentCarouselNavBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonContainer buttonContainer;

  @NonNull
  public final CirclePageIndicator circlesIndicator;

  @NonNull
  public final FrameLayout containerWithSpinner;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentCarouselNavBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonContainer buttonContainer,
      @NonNull CirclePageIndicator circlesIndicator,
      @NonNull FrameLayout containerWithSpinner, @NonNull ProgressBar loadingProgressBar,
      @NonNull ViewPager pager, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.circlesIndicator = circlesIndicator;
    this.containerWithSpinner = containerWithSpinner;
    this.loadingProgressBar = loadingProgressBar;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides LayoutParams only. Attaching inside inflate would return
    // the parent rather than the layout root.
    View root = inflater.inflate(2131624095, parent, false);
    // parent must be non-null when attachToParent is true. The view is added after inflation so
    // bind still gets the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from a matching layout. The root must be a RelativeLayout.
   */
  @NonNull
  public static FragmentCarouselNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The break leaves id equal to the lookup that failed. Example: with button_container present
    // but circles_indicator missing, the message names R.id.circles_indicator.
    missingId: {
      id = R.id.button_container;
      ButtonContainer buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.circles_indicator;
      CirclePageIndicator circlesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlesIndicator == null) {
        break missingId;
      }

      id = R.id.container_with_spinner;
      FrameLayout containerWithSpinner = ViewBindings.findChildViewById(rootView, id);
      if (containerWithSpinner == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed. A root of another type with
      // every child present therefore fails here with ClassCastException.
      return new FragmentCarouselNavBinding((RelativeLayout) rootView, buttonContainer,
          circlesIndicator, containerWithSpinner, loadingProgressBar, pager, toolbar);
    }
    // Only a break reaches this line. getResourceName converts the id to its package:type/entry
    // name and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
