/*
 * Binds the fragment_spotman_menu layout: a RecyclerView, a ProgressBar and a RefreshContainer
 * under a FrameLayout root. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up the three children in order and throws with the first missing id's name instead of
 * returning a partial binding.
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


@SuppressWarnings("ALL")
public final class FragmentSpotmanMenuBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as RefreshContainer, so the layout must declare that class or a subclass under
   * refreshLayout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RefreshContainer refreshLayout;

  private FragmentSpotmanMenuBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView content,
      @NonNull ProgressBar progressBar, @NonNull RefreshContainer refreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotmanMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotmanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; addView below attaches it only
    // when asked, and throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_spotman_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotmanMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Runs content, progressBar, refreshLayout in turn. The first lookup that returns null breaks
    // out with its id still stored.
    missingId: {
      id = R.id.content;
      RecyclerView content = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshContainer refreshLayout = (RefreshContainer) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast on the root is made only once every child is found.
      return new FragmentSpotmanMenuBinding((FrameLayout) rootView, content, progressBar,
          refreshLayout);
    }
    // Reached only by break. Converts the failed integer id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
