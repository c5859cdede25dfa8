/*
 * Wraps a dialog layout whose root is a ConstraintLayout holding two buttons and two text views,
 * giving a typed final reference to each. Callers either call inflate, which builds the view tree
 * and then delegates to bind, or call bind directly on a tree that is already inflated. bind looks
 * up the four children in a fixed order and throws on the first one that is absent, so a returned
 * object has every field non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class DialogVideoCallUnmuteBinding {
  private final ConstraintLayout rootView;

  public final Button cancel;

  public final TextView subtitle;

  public final TextView title;

  public final Button unmute;

  private DialogVideoCallUnmuteBinding(ConstraintLayout rootView,
      Button cancel, TextView subtitle, TextView title,
      Button unmute) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.subtitle = subtitle;
    this.title = title;
    this.unmute = unmute;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogVideoCallUnmuteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVideoCallUnmuteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root rather than the parent, while
    // the parent still supplies layout parameters; attaching is then done by hand. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(2131624046, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVideoCallUnmuteBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      id = R.id.unmute;
      Button unmute = (Button) ViewBindings.findChildViewById(rootView, id);
      if (unmute == null) {
        break missingId;
      }

      return new DialogVideoCallUnmuteBinding((ConstraintLayout) rootView, cancel, subtitle,
          title, unmute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
