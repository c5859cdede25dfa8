/*
 * Binds a tree with a ConstraintLayout root to its single required child, a LivePlayerView. Both
 * inflate overloads build the tree and hand it to bind. bind throws, naming the id, if the child
 * is absent, and otherwise casts the root.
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
 * Binding whose only required child is livePlayerView, under an ConstraintLayout root.
 */
public final class FragmentVirtualSessionPipBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionPipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.livePlayerView = livePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root that bind casts, not the
    // parent.
    View root = inflater.inflate(2131624152, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The only lookup, so any missing-view error from this bind always names live_player_view.
      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root must be an ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentVirtualSessionPipBinding((ConstraintLayout) rootView, livePlayerView);
    }
    // id can only be live_player_view here; getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
