/*
 * Gives typed access to the schedule layout, a LinearLayout root that holds a single required
 * ViewPager; the inflate methods go through bind, which either returns both references or throws
 * with the pager's id name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentNewmeetingScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  private FragmentNewmeetingScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewmeetingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewmeetingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with the parent only supplying LayoutParams; when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_newmeeting_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewmeetingScheduleBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup in this block, the error path can only ever report R.id.pager.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast only after the pager is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view exception.
      return new FragmentNewmeetingScheduleBinding((LinearLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
