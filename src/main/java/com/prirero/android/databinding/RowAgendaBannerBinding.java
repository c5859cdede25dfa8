/*
 * Binds a banner row whose root is a FrameLayout to five children: a RelativeLayout
 * bannerInfoLayout, the TextViews endTime, startTime and title, and an ImageView image. inflate
 * builds the row and hands it to bind. bind resolves the children one at a time in field order and
 * builds the binding only after all five are found, so any binding returned carries five non-null
 * views plus the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class RowAgendaBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bannerInfoLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  private RowAgendaBannerBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bannerInfoLayout, @NonNull TextView endTime,
      @NonNull ImageView image, @NonNull TextView startTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerInfoLayout = bannerInfoLayout;
    this.endTime = endTime;
    this.image = image;
    this.startTime = startTime;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView after inflation, rather than inside inflate, keeps the returned
    // root a FrameLayout for bind while still giving it layout params from the parent.
    View root = inflater.inflate(2131624353, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaBannerBinding bind(@NonNull View rootView) {
    // id follows each lookup so the failure path can name it. For example, a row with
    // bannerInfoLayout, endTime and image but no startTime breaks with id equal to R.id.startTime;
    // title is then never searched, and the message names startTime.
    int id;
    missingId: {
      id = R.id.bannerInfoLayout;
      RelativeLayout bannerInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bannerInfoLayout);
      if (bannerInfoLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.endTime);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.image;
      // The lookup helper searches below the root, so image and the other views may sit inside
      // bannerInfoLayout rather than directly under the FrameLayout.
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.startTime);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, which escapes bind
      // instead of the missing-id message.
      return new RowAgendaBannerBinding((FrameLayout) rootView, bannerInfoLayout, endTime, image,
          startTime, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
