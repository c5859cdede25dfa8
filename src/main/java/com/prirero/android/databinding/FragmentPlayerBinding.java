/*
 * Gives typed access to the player screen's mute button, video player view and toolbar. The
 * inflate methods create the hierarchy and pass it to bind. bind looks up the three ids in order
 * and throws a NullPointerException naming the first one that is missing; otherwise it returns a
 * binding whose fields are all non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import o.VideoPlayerView;


/**
 * Binding for fragment_player. bind casts the root to ConstraintLayout, so a layout with any
 * other root type fails with ClassCastException.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMutePlayer;

  @NonNull
  public final VideoPlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMutePlayer, @NonNull VideoPlayerView playerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonMutePlayer = buttonMutePlayer;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent only supplying LayoutParams; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order button_mute_player, player_view, toolbar; for example, if only
    // the toolbar is absent, id ends at R.id.toolbar and that name is reported.
    missingId: {
      id = R.id.button_mute_player;
      Button buttonMutePlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonMutePlayer == null) {
        break missingId;
      }

      id = R.id.player_view;
      VideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field is the AndroidX appcompat Toolbar, so a platform android.widget.Toolbar under
      // this id fails this assignment with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPlayerBinding((ConstraintLayout) rootView, buttonMutePlayer, playerView,
          toolbar);
    }
    // Reached only through a break, with id still set to the failed lookup; its resource name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
