/*
 * Binds a tree with a ConstraintLayout root to its two required children. Both inflate overloads
 * produce the tree and defer to bind. bind checks interactive_container before live_player_view
 * and throws, naming whichever is absent first. Otherwise it casts the root and stores both
 * references.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ui.LivePlayerView;

/**
 * Binding with two required children, interactiveContainer and livePlayerView, under an
 * ConstraintLayout root.
 */
public final class FragmentVirtualSessionLandBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is distinct from interactiveContainer even though both are
   * ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  /**
   * Both ConstraintLayout-typed arguments are positional, so the root must come first and the
   * found container second.
   */
  private FragmentVirtualSessionLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout interactiveContainer, @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and receives no container layout params.
   */
  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true requires a non-null parent, since addView is invoked on it
   * directly.
   */
  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself; addView then attaches it
    // only when asked.
    View root = inflater.inflate(2131624151, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so if both ids are absent the message names interactive_container.
      id = R.id.interactive_container;
      ConstraintLayout interactiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root must be an ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentVirtualSessionLandBinding((ConstraintLayout) rootView,
          interactiveContainer, livePlayerView);
    }
    // getResourceName renders the failed id as package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
