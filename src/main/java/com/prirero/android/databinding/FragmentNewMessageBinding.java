/*
 * Binds a layout whose root is a ScrollView and exposes two child inputs, plus the root itself, as
 * final fields. inflate builds the tree and calls bind. bind looks up the two children by ID, then
 * casts the root, and throws naming the first missing child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.ui.views.PrireRoEditText;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import o.EditTextWithButton;


public final class FragmentNewMessageBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditTextWithButton actionEditText;

  @NonNull
  public final PrireRoEditText autocompleteContainer;

  /**
   * Same object as the private root that getRoot returns. bind fills it by a cast rather than an
   * ID lookup.
   */
  @NonNull
  public final ScrollView newMessageSV;

  /**
   * Private. Only bind constructs a binding, after its lookups succeed.
   */
  private FragmentNewMessageBinding(@NonNull ScrollView rootView,
      @NonNull EditTextWithButton actionEditText, @NonNull PrireRoEditText autocompleteContainer,
      @NonNull ScrollView newMessageSV) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.autocompleteContainer = autocompleteContainer;
    this.newMessageSV = newMessageSV;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself only when asked. That branch needs a
    // non-null parent.
    View root = inflater.inflate(2131624124, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMessageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_edit_text;
      EditTextWithButton actionEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.autocompleteContainer;
      PrireRoEditText autocompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteContainer == null) {
        break missingId;
      }

      // The cast follows both lookups, so a missing child is reported before a root that is not a
      // ScrollView fails with ClassCastException.
      ScrollView newMessageSV = (ScrollView) rootView;

      return new FragmentNewMessageBinding((ScrollView) rootView, actionEditText,
          autocompleteContainer, newMessageSV);
    }
    // id still holds the lookup that returned null. getResourceName turns it into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
