/*
 * Binds a layout made of one CheckBoxView and nothing else. inflate creates it and passes it to
 * bind, which does no child lookup and so has no missing-id path.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;
import ui.CheckBoxView;


/**
 * Binding whose layout is a single CheckBoxView. The root itself is the checkbox.
 */
public final class RowAgendaFilterItemBinding implements ViewBinding {
  @NonNull
  private final CheckBoxView rootView;

  @NonNull
  public final CheckBoxView checkbox;

  private RowAgendaFilterItemBinding(@NonNull CheckBoxView rootView,
      @NonNull CheckBoxView checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public CheckBoxView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The later addView does the
    // attaching, so bind gets the CheckBoxView itself.
    View root = inflater.inflate(2131624357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message rootView, before the
    // cast. A non-null root of another type fails at the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    CheckBoxView checkbox = (CheckBoxView) rootView;

    // checkbox and rootView refer to the same object, so getRoot() and checkbox can be used
    // interchangeably.
    return new RowAgendaFilterItemBinding((CheckBoxView) rootView, checkbox);
  }
}
