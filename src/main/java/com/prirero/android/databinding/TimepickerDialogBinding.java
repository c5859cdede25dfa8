/*
 * Binds the timepicker_dialog layout, a LinearLayout root holding a done Button and a TimePicker,
 * to typed fields. inflate creates the views and delegates to bind, which finds both children by
 * ID and constructs the binding only when both exist.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class TimepickerDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final TimePicker timePicker;

  private TimepickerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button done,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.done = done;
    this.timePicker = timePicker;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below makes the returned view the LinearLayout root
    // itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.timepicker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A missing child breaks out of this block with id left at that child's ID; the return is
    // reached only if both lookups succeed.
    missingId: {
      id = R.id.done;
      Button done = (Button) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new TimepickerDialogBinding((LinearLayout) rootView, done, timePicker);
    }
    // Turns the failing numeric ID into its resource name, so the exception names the absent view,
    // e.g. the timePicker entry when only done was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
