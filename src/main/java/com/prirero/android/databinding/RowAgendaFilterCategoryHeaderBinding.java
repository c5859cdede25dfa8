/*
 * Binds a category header whose root RelativeLayout is exposed twice, as getRoot() and as
 * headerLayout, plus a TextView title found below it. inflate creates the header and calls bind.
 * bind casts the root first, then looks up title, and builds the binding only when title exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowAgendaFilterCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView title;

  private RowAgendaFilterCategoryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The separate addView call attaches the header, so
    // bind receives the header root itself.
    View root = inflater.inflate(2131624354, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterCategoryHeaderBinding bind(@NonNull View rootView) {
    // The root view doubles as the header layout.
    RelativeLayout headerLayout = (RelativeLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException even when title is present. The only missing-id case is an absent title.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Both RelativeLayout arguments are the same object, so a change made through headerLayout
      // also shows on the view returned by getRoot.
      return new RowAgendaFilterCategoryHeaderBinding((RelativeLayout) rootView, headerLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
