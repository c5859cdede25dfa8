/*
 * Binds a list-screen layout whose root is a RefreshContainer to typed references for its
 * children, including a nested HeaderFiltersBinding for one child. inflate builds the view tree
 * and passes its root to bind, which looks up each child in a fixed order and throws, naming the
 * first missing id. The root serves twice: as the private root returned by getRootLayout and as
 * the public swipeRefreshLayout field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import o.RefreshContainer;

import ui.ButtonContainer;
import ui.FastScrollView;

public final class FragmentListNavBinding {
  @NonNull
  private final RefreshContainer rootView;

  @NonNull
  public final ButtonContainer buttonContainer;

  @NonNull
  public final FastScrollView fastScroller;

  /**
   * Holds a nested binding rather than a view; its root is the child found under
   * header_filters_container.
   */
  @NonNull
  public final HeaderFiltersBinding headerFiltersContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RefreshContainer swipeRefreshLayout;

  @NonNull
  public final FrameLayout toolbar;

  private FragmentListNavBinding(@NonNull RefreshContainer rootView,
      @NonNull ButtonContainer buttonContainer, @NonNull FastScrollView fastScroller,
      @NonNull HeaderFiltersBinding headerFiltersContainer, @NonNull RecyclerView list,
      @NonNull ProgressBar loadingProgressBar, @NonNull RefreshContainer swipeRefreshLayout,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.fastScroller = fastScroller;
    this.headerFiltersContainer = headerFiltersContainer;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RefreshContainer getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the new root, which is what bind
   * expects.
   */
  @NonNull
  public static FragmentListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624115, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListNavBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // id is set before each lookup, so after a break it names the first child that was not found.
    missingId: {
      id = R.id.button_container;
      ButtonContainer buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      FastScrollView fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.header_filters_container;
      View headerFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerFiltersContainer == null) {
        break missingId;
      }
      // The nested bind runs right after its child is found; any exception it throws leaves this
      // method directly rather than through the missingId path below.
      HeaderFiltersBinding binding_headerFiltersContainer = HeaderFiltersBinding.bind(headerFiltersContainer);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Not looked up and no id is checked for it: the root itself becomes this field, so
      // swipeRefreshLayout and getRootLayout() return the same object; the cast throws
      // ClassCastException for any other root type, before the toolbar lookup runs.
      RefreshContainer swipeRefreshLayout = (RefreshContainer) rootView;

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentListNavBinding((RefreshContainer) rootView, buttonContainer,
          fastScroller, binding_headerFiltersContainer, list, loadingProgressBar, swipeRefreshLayout, toolbar);
    }
    // Reached only by a break, so id holds the failing id and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
