/*
 * Holds typed references into a digit-entry layout with a LinearLayout root: six EditText fields,
 * digit0 to digit5, one more field hiddenDigitText, and the root itself. inflate builds the tree
 * through a LayoutInflater and hands it to bind, which resolves each child by resource id and
 * fails at the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class DigitLayoutBinding {
  private final LinearLayout rootView;

  public final EditText digit0;

  public final EditText digit1;

  public final EditText digit2;

  public final EditText digit3;

  public final EditText digit4;

  public final EditText digit5;

  /**
   * Same object as rootView, since bind assigns it from the root by a cast rather than by a
   * lookup.
   */
  public final LinearLayout digitViewLayout;

  public final EditText hiddenDigitText;

  private DigitLayoutBinding(LinearLayout rootView, EditText digit0,
      EditText digit1, EditText digit2, EditText digit3,
      EditText digit4, EditText digit5, LinearLayout digitViewLayout,
      EditText hiddenDigitText) {
    this.rootView = rootView;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digitViewLayout = digitViewLayout;
    this.hiddenDigitText = hiddenDigitText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DigitLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DigitLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the created root, not the parent, comes back; the addView
    // that follows attaches it when requested.
    View root = inflater.inflate(2131624047, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DigitLayoutBinding bind(View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break the code below names
    // exactly the view that was missing. For example, a tree lacking digit3 fails with digit3's
    // resource name even though digit0 to digit2 were found.
    missingId: {
      id = R.id.digit0;
      EditText digit0 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit1;
      EditText digit1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      EditText digit2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      EditText digit3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      EditText digit4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit5;
      EditText digit5 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      // No id is set here because the root is not looked up, so this step can only fail, with
      // ClassCastException, when the root is not a LinearLayout.
      LinearLayout digitViewLayout = (LinearLayout) rootView;

      id = R.id.hiddenDigitText;
      EditText hiddenDigitText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (hiddenDigitText == null) {
        break missingId;
      }

      return new DigitLayoutBinding((LinearLayout) rootView, digit0, digit1, digit2, digit3, digit4,
          digit5, digitViewLayout, hiddenDigitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
