/*
 * Binds block_text_elevated, a RootView that holds an included block_text layout under the ID
 * content. bind finds that included view and delegates to BlockTextBinding.bind. The elevated
 * binding therefore fails if the content view or any of its nine children is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import ui.RootView;

public final class BlockTextElevatedBinding {
  @NonNull private final RootView rootView;
  /**
   * Child binding for the included view; its getRoot is the view found under R.id.content, not
   * this binding's root.
   */
  @NonNull public final BlockTextBinding content;
  private BlockTextElevatedBinding(@NonNull RootView rootView, @NonNull BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RootView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_text_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTextElevatedBinding bind(@NonNull View rootView) {
    // The included content layout is required; a missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }
      // A child missing inside the included view surfaces as BlockTextBinding's
      // NullPointerException, which names that child's ID rather than content.
      BlockTextBinding contentBinding = BlockTextBinding.bind(content);
      return new BlockTextElevatedBinding((RootView) rootView, contentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
