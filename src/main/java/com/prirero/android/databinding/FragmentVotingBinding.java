package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


/**
 * The root of fragment_voting must be an ConstraintLayout. Both the answer text and the button
 * container are required children.
 */
public final class FragmentVotingBinding {
  private final ConstraintLayout rootView;

  public final TextView selectAnswerText;

  public final LinearLayout voteButtonContainer;

  private FragmentVotingBinding(
      ConstraintLayout rootView,
      TextView selectAnswerText,
      LinearLayout voteButtonContainer) {
    this.rootView = rootView;
    this.selectAnswerText = selectAnswerText;
    this.voteButtonContainer = voteButtonContainer;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVotingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true with a null parent, addView fails with a NullPointerException
   * after inflation has already happened.
   */
  public static FragmentVotingBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVotingBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The root cast comes only after both children are found. A wrong root type fails with
    // ClassCastException only when both ids are present.
    missingId: {
      TextView selectAnswerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.select_answer_text);
      if (selectAnswerText == null) {
        id = R.id.select_answer_text;
        break missingId;
      }
      LinearLayout voteButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.vote_button_container);
      if (voteButtonContainer == null) {
        id = R.id.vote_button_container;
        break missingId;
      }
      return new FragmentVotingBinding((ConstraintLayout) rootView, selectAnswerText,
          voteButtonContainer);
    }
    // getResourceName turns the int id into a "package:id/select_answer_text" style name, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
