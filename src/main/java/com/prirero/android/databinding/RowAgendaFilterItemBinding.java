package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ui.CheckableView;

/**
 * Binding whose layout is a single CheckableView. The root itself is the checkbox.
 */
public final class RowAgendaFilterItemBinding implements ViewBinding {
  @NonNull
  private final CheckableView rootView;

  @NonNull
  public final CheckableView checkbox;

  private RowAgendaFilterItemBinding(@NonNull CheckableView rootView,
      @NonNull CheckableView checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public CheckableView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterItemBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" here, before the cast.
    Objects.requireNonNull(rootView, "rootView");

    // There are no children to look up, so no missing-id exception can occur. Both fields hold the
    // same view.
    CheckableView checkbox = (CheckableView) rootView;

    return new RowAgendaFilterItemBinding((CheckableView) rootView, checkbox);
  }
}
