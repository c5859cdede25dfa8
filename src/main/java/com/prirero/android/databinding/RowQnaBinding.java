package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.givdemo15.R;

import o.AgendaContainerView;
import o.BarrierView;
import o.ViewFinder;

/**
 * Typed references to the children of one inflated Q&A row. bind either fills every field or
 * throws.
 */
public final class RowQnaBinding {
  private final AgendaContainerView rootView;

  public final TextView answeringNowText;

  public final ImageView participantImage;

  public final BarrierView participantImageAndNameBarrier;

  public final TextView participantName;

  public final TextView questionText;

  public final TextView questionTime;

  private RowQnaBinding(AgendaContainerView rootView, TextView answeringNowText,
      ImageView participantImage, BarrierView participantImageAndNameBarrier,
      TextView participantName, TextView questionText, TextView questionTime) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
    this.questionTime = questionTime;
  }

  public AgendaContainerView getRoot() {
    return rootView;
  }

  public static RowQnaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowQnaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached so the parent only supplies layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(2131624381, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view. The root must be an AgendaContainerView, but that cast runs
   * only after all six children are found. So a missing child is reported before a wrong root
   * type.
   */
  public static RowQnaBinding bind(View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.answering_now_text;
      TextView answeringNowText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (answeringNowText == null) {
        break missingId;
      }

      id = R.id.participant_image;
      ImageView participantImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_image_and_name_barrier;
      // The barrier is required like the visible children, so removing it from the layout makes
      // every bind throw.
      BarrierView participantImageAndNameBarrier =
          (BarrierView) ViewFinder.findChildViewById(rootView, id);
      if (participantImageAndNameBarrier == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_time;
      TextView questionTime = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (questionTime == null) {
        break missingId;
      }

      return new RowQnaBinding((AgendaContainerView) rootView, answeringNowText, participantImage,
          participantImageAndNameBarrier, participantName, questionText, questionTime);
    }
    // Lookups run in field order, so only the first absent id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
