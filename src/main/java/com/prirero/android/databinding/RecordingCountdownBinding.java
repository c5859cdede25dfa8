/*
 * Binds a view tree whose root is a LinearLayout holding one TextView with id tvCountdown. The
 * inflate overloads create the tree and pass it to bind. bind finds the TextView and stores it
 * with the root in an immutable instance, or throws a NullPointerException naming the id if the
 * child is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RecordingCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountdown;

  private RecordingCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards still lets the parent
    // shape the root's layout params, while the attach decision stays with this method.
    View root = inflater.inflate(2131624348, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCountdown;
      TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCountdown);
      if (tvCountdown == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a LinearLayout fails
      // with ClassCastException rather than with the missing-id message.
      return new RecordingCountdownBinding((LinearLayout) rootView, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
