/*
 * Binds the fragment_spotman_nav layout: a ScrollView root wrapping a LinearLayout with the id
 * content. Both inflate overloads defer to bind. bind needs only one lookup, because the scroller
 * field is the root itself.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


@SuppressWarnings("ALL")
public final class FragmentSpotmanNavBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Refers to the same ScrollView that getRoot returns.
   */
  @NonNull
  public final ScrollView scroller;

  private FragmentSpotmanNavBinding(@NonNull ScrollView rootView, @NonNull LinearLayout content,
      @NonNull ScrollView scroller) {
    this.rootView = rootView;
    this.content = content;
    this.scroller = scroller;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotmanNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotmanNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ScrollView itself; the parent, if any, only supplies layout
    // parameters until addView below.
    View root = inflater.inflate(R.layout.fragment_spotman_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotmanNavBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById does not match the
      // root view itself.
      ScrollView scroller = (ScrollView) rootView;

      return new FragmentSpotmanNavBinding((ScrollView) rootView, content, scroller);
    }
    // Only content is ever looked up, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
