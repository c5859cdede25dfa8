/*
 * Wraps the fragment_votecomment_actionbar layout so callers get its LinearLayout root and the qa
 * and voting buttons as typed fields. Either inflate overload builds the view tree and passes it
 * to bind, which finds both buttons and constructs the holder. Callers that already have the
 * inflated tree can call bind directly.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentVotecommentActionbarBinding {
  private final LinearLayout rootView;

  public final Button qa;

  public final Button voting;

  private FragmentVotecommentActionbarBinding(
      LinearLayout rootView,
      Button qa,
      Button voting) {
    this.rootView = rootView;
    this.qa = qa;
    this.voting = voting;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVotecommentActionbarBinding inflate(
      LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and attach is false because
    // there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  public static FragmentVotecommentActionbarBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added by hand
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_votecomment_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVotecommentActionbarBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // qa is checked before voting, and the first null lookup records its id and breaks past the
    // return, so only one missing view is ever reported.
    missingId: {
      Button qa = (Button) ViewBindings.findChildViewById(rootView, R.id.qa);
      if (qa == null) {
        id = R.id.qa;
        break missingId;
      }
      Button voting = (Button) ViewBindings.findChildViewById(rootView, R.id.voting);
      if (voting == null) {
        id = R.id.voting;
        break missingId;
      }
      return new FragmentVotecommentActionbarBinding((LinearLayout) rootView, qa, voting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
