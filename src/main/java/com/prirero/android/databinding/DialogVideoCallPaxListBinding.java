/*
 * Binds a ConstraintLayout-rooted layout to typed fields for a close FloatingActionButton, a
 * RecyclerView named list and a title TextView. The inflate overloads inflate the layout,
 * optionally attach it, and call bind. bind finds the three children by ID and builds the instance
 * through the private constructor. The RecyclerView is only referenced here; this class sets no
 * adapter or layout manager on it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class DialogVideoCallPaxListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private DialogVideoCallPaxListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton close, @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallPaxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached with its XML layout attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallPaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflating with false passes the layout root to bind; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(2131624045, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallPaxListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Example: with close found and list missing, id is R.id.list when the block exits, and
      // title is not looked up.
      id = R.id.close;
      FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogVideoCallPaxListBinding((ConstraintLayout) rootView, close, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the ID that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
