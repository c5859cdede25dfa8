/*
 * Gives typed access to a question row: its ConstraintLayout root, five text and image children
 * and a Barrier. inflate builds the tree from a layout resource, optionally adds it to a parent
 * and then calls bind. bind looks the six ids up in a fixed order and either returns a binding
 * whose fields are all non-null or throws for the first id missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class RowQnaBinding {
  private final ConstraintLayout rootView;

  public final TextView answeringNowText;

  public final ImageView participantImage;

  /**
   * A Barrier is a layout helper rather than a drawn view, but bind still requires it to be
   * present under the root like any other child.
   */
  public final Barrier participantImageAndNameBarrier;

  public final TextView participantName;

  public final TextView questionText;

  public final TextView questionTime;

  private RowQnaBinding(ConstraintLayout rootView, TextView answeringNowText,
      ImageView participantImage, Barrier participantImageAndNameBarrier,
      TextView participantName, TextView questionText, TextView questionTime) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
    this.questionTime = questionTime;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowQnaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowQnaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always done by hand below rather than by the inflater. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(2131624381, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view. The root must be an ConstraintLayout, but that cast runs
   * only after all six children are found. So a missing child is reported before a wrong root
   * type.
   */
  public static RowQnaBinding bind(View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.answering_now_text;
      TextView answeringNowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answeringNowText == null) {
        break missingId;
      }

      id = R.id.participant_image;
      ImageView participantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_image_and_name_barrier;
      // Each cast assumes the view found under that id has the listed type. A view of another type
      // throws ClassCastException here rather than the missing-id error.
      Barrier participantImageAndNameBarrier =
          (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (participantImageAndNameBarrier == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_time;
      TextView questionTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionTime == null) {
        break missingId;
      }

      return new RowQnaBinding((ConstraintLayout) rootView, answeringNowText, participantImage,
          participantImageAndNameBarrier, participantName, questionText, questionTime);
    }
    // id holds the last value assigned before the break. If answeringNowText and participantImage
    // are found but the barrier is not, the message names the resource of
    // R.id.participant_image_and_name_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
