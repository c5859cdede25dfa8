/*
 * Wraps a view tree whose root is a FrameLayout and exposes two children found by id: a
 * HintEditText and a TextInputLayout. inflate builds the tree from a fixed layout resource and
 * then calls bind, which either returns a binding with both references set or throws.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import o.HintEditText;

public final class BlockHintEditTextBinding {
  private final FrameLayout rootView;

  public final HintEditText editText;

  public final TextInputLayout editTextInput;

  private BlockHintEditTextBinding(FrameLayout rootView, HintEditText editText,
      TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final FrameLayout getRootView() {
    return rootView;
  }

  public static BlockHintEditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockHintEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(2131623985, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockHintEditTextBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the missing view. editText is
    // checked first, so if both views are missing the message names editText.
    missingId: {
      id = R.id.editText;
      HintEditText editText = (HintEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputLayout editTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      return new BlockHintEditTextBinding((FrameLayout) rootView, editText, editTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
