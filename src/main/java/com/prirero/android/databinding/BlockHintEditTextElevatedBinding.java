/*
 * Exposes the root of an inflated tree plus editText and editTextInput, both found by id. inflate
 * builds the tree from a fixed layout resource, attaches it by hand when asked, and then calls
 * bind. bind returns only when both children exist and throws NullPointerException otherwise.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import o.ElevatedCardView;

import o.HintEditText;

/**
 * Same two children as the plain hint edit text binding, but the root must be an ElevatedCardView
 * instead of a FrameLayout.
 */
public final class BlockHintEditTextElevatedBinding {
  private final ElevatedCardView rootView;

  public final HintEditText editText;

  public final TextInputLayout editTextInput;

  private BlockHintEditTextElevatedBinding(ElevatedCardView rootView, HintEditText editText,
      TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ElevatedCardView getRootView() {
    return rootView;
  }

  public static BlockHintEditTextElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockHintEditTextElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and then calls addView itself, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(2131623986, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockHintEditTextElevatedBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order, editText before editTextInput, and id is updated before each
    // one. The first null breaks out of the block, and the throw below reports that id.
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

      // The root is cast only after both children are found. A root of the wrong type with both
      // children present therefore fails here with ClassCastException.
      return new BlockHintEditTextElevatedBinding((ElevatedCardView) rootView, editText, editTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
