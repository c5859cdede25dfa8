/*
 * Binds the row_participant layout to typed fields for an image, a name and a subtitle. inflate
 * builds the tree from the layout resource and hands its root to bind, which resolves the children
 * by id in declaration order. The first child found missing ends the lookups, and its full
 * resource name goes into a NullPointerException; in that case rootView is never cast.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * Holds the three required views of the row_participant layout, rooted in an ConstraintLayout.
 */
public final class RowParticipantBinding {
  /**
   * Shared by getRootView and getRoot, which differ only in declared type.
   */
  private final ConstraintLayout rootView;

  public final ImageView participantImage;

  public final TextView participantName;

  public final TextView subtitle;

  private RowParticipantBinding(ConstraintLayout rootView, ImageView participantImage,
      TextView participantName, TextView subtitle) {
    this.rootView = rootView;
    this.participantImage = participantImage;
    this.participantName = participantName;
    this.subtitle = subtitle;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given container layout params.
   */
  public static RowParticipantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent for layout params only. addView is called on it only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  public static RowParticipantBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowParticipantBinding bind(View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.participant_image;
      // A view with this id that is not an ImageView throws ClassCastException at this cast
      // instead of being reported as missing.
      ImageView participantImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.participant_image);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = (TextView) ViewBindings.findChildViewById(rootView, R.id.participant_name);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      // A root that is not an ConstraintLayout throws ClassCastException here, but only after
      // all three children were found.
      return new RowParticipantBinding((ConstraintLayout) rootView, participantImage, participantName, subtitle);
    }
    // Example: with participant_image present and participant_name absent, id still holds
    // R.id.participant_name, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
