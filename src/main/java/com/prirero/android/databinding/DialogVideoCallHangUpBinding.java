/*
 * Binds a ConstraintLayout-rooted layout to typed fields for two Buttons, hangUp and stay, and for
 * subtitle and title TextViews. Both inflate overloads end in bind. bind finds each child by ID
 * and records the ID it is looking for. On the first miss it throws with that ID's resource name.
 * Only bind calls the private constructor, so instances never hold null views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class DialogVideoCallHangUpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button hangUp;

  @NonNull
  public final Button stay;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogVideoCallHangUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button hangUp, @NonNull Button stay, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.hangUp = hangUp;
    this.stay = stay;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallHangUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallHangUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding after inflating with false keeps the returned view the layout root; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(2131624043, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallHangUpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Example: if hang_up and stay exist but subtitle does not, the block is left with id equal
      // to R.id.subtitle, and title is never looked up.
      id = R.id.hang_up;
      Button hangUp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.stay;
      Button stay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (stay == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an ConstraintLayout.
      return new DialogVideoCallHangUpBinding((ConstraintLayout) rootView, hangUp, stay,
          subtitle, title);
    }
    // getResourceName gives the full package:type/name form of the ID and throws
    // Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
