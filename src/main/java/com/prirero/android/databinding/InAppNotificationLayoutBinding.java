/*
 * Wraps the in_app_notification_layout layout, exposing the LinearLayout root, a RelativeLayout
 * container, an ImageView and title and subtitle TextViews. The inflate overloads create the tree
 * and hand it to bind, which casts the root and then resolves the four descendants in order. The
 * holder is built only when every lookup succeeds. inAppNotificationBottomSheet is not looked up
 * separately but is the root itself.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class InAppNotificationLayoutBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both constructor arguments.
   */
  public final LinearLayout inAppNotificationBottomSheet;

  public final RelativeLayout inAppNotificationContainer;

  public final ImageView inAppNotificationImage;

  public final TextView inAppNotificationSubtitle;

  public final TextView inAppNotificationTitle;

  private InAppNotificationLayoutBinding(
      LinearLayout rootView,
      LinearLayout inAppNotificationBottomSheet,
      RelativeLayout inAppNotificationContainer,
      ImageView inAppNotificationImage,
      TextView inAppNotificationSubtitle,
      TextView inAppNotificationTitle) {
    this.rootView = rootView;
    this.inAppNotificationBottomSheet = inAppNotificationBottomSheet;
    this.inAppNotificationContainer = inAppNotificationContainer;
    this.inAppNotificationImage = inAppNotificationImage;
    this.inAppNotificationSubtitle = inAppNotificationSubtitle;
    this.inAppNotificationTitle = inAppNotificationTitle;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static InAppNotificationLayoutBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InAppNotificationLayoutBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // attach is false; when attachToParent is true the root is added manually below, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.in_app_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InAppNotificationLayoutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Unlike the other children, the root is cast before any lookup. A root that is not a
      // LinearLayout therefore throws ClassCastException even if children are also missing.
      LinearLayout easeInFragmentsLinearLayout = (LinearLayout) rootView;
      // Lookups run container, image, subtitle, title. If, say, both the image and the title are
      // absent, the message names inAppNotificationImage, since the break stops at the first null.
      RelativeLayout inAppNotificationContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView,
          R.id.inAppNotificationContainer);
      if (inAppNotificationContainer == null) {
        id = R.id.inAppNotificationContainer;
        break missingId;
      }
      ImageView inAppNotificationImage = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.inAppNotificationImage);
      if (inAppNotificationImage == null) {
        id = R.id.inAppNotificationImage;
        break missingId;
      }
      TextView inAppNotificationSubtitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.inAppNotificationSubtitle);
      if (inAppNotificationSubtitle == null) {
        id = R.id.inAppNotificationSubtitle;
        break missingId;
      }
      TextView inAppNotificationTitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.inAppNotificationTitle);
      if (inAppNotificationTitle == null) {
        id = R.id.inAppNotificationTitle;
        break missingId;
      }
      // Reached only when all four lookups returned non-null views. The root is passed twice,
      // filling both rootView and inAppNotificationBottomSheet.
      return new InAppNotificationLayoutBinding(easeInFragmentsLinearLayout,
          easeInFragmentsLinearLayout, inAppNotificationContainer, inAppNotificationImage,
          inAppNotificationSubtitle, inAppNotificationTitle);
    }
    // id holds the first missing child and becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
