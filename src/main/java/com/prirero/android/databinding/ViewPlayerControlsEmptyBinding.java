/*
 * Wraps the view_player_controls_empty layout, which exposes no child views, so the binding holds
 * only its ConstraintLayout root. inflate creates the view and passes it to bind, which wraps it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class ViewPlayerControlsEmptyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewPlayerControlsEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately below keeps root as the inflated layout rather than the parent, which
    // the ConstraintLayout cast in bind requires.
    View root = inflater.inflate(R.layout.view_player_controls_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is bind's only validation; a non-null root that
    // is not a ConstraintLayout throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPlayerControlsEmptyBinding((ConstraintLayout) rootView);
  }
}
