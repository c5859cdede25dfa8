/*
 * Gives typed access to the views of the view_highlighted_question_card layout, whose root is a
 * CardView. The views are a participant image and name, a question text, an answering-now text, an
 * expand ImageButton and a ConstraintLayout Barrier. Both inflate methods build the view tree and
 * pass its root to bind. bind checks the six children in a fixed order and builds the binding only
 * when all of them are present. The first missing child stops the search and is reported by
 * resource name in a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;


public final class ViewHighlightedQuestionCardBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView answeringNowText;

  @NonNull
  public final ImageButton expand;

  @NonNull
  public final ImageView participantImage;

  /**
   * A Barrier only positions other views, yet bind still requires it, so a layout variant without
   * this ID fails to bind.
   */
  @NonNull
  public final Barrier participantImageAndNameBarrier;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView questionText;

  private ViewHighlightedQuestionCardBinding(@NonNull CardView rootView,
      @NonNull TextView answeringNowText, @NonNull ImageButton expand,
      @NonNull ImageView participantImage, @NonNull Barrier participantImageAndNameBarrier,
      @NonNull TextView participantName, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.expand = expand;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CardView root rather than the parent, which the cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.view_highlighted_question_card, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; the single-argument inflate passes false and never
      // reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Each lookup that returns null breaks out of this block with id naming that view; only a
    // complete set of six reaches the return.
    missingId: {
      id = R.id.answering_now_text;
      TextView answeringNowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answeringNowText == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageButton expand = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.participant_image;
      ImageView participantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_image_and_name_barrier;
      Barrier participantImageAndNameBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here.
      return new ViewHighlightedQuestionCardBinding((CardView) rootView, answeringNowText,
          expand, participantImage, participantImageAndNameBarrier, participantName, questionText);
    }
    // id is the ID of the first view not found, resolved to its name so the message shows which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
