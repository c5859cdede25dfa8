/*
 * Wraps the fragment_votecomment_nav layout, exposing its LinearLayout root plus the comment and
 * vote FrameLayout children. The inflate overloads create the tree and delegate to bind, which
 * resolves the children and builds the holder. getRoot and getRootLayout return the same root,
 * typed as View or LinearLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentVotecommentNavBinding {
  private final LinearLayout rootView;

  public final FrameLayout comment;

  /**
   * Holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  public final LinearLayout fragmentVotecommentNav;

  public final FrameLayout vote;

  private FragmentVotecommentNavBinding(
      LinearLayout rootView,
      FrameLayout comment,
      LinearLayout fragmentVotecommentNav,
      FrameLayout vote) {
    this.rootView = rootView;
    this.comment = comment;
    this.fragmentVotecommentNav = fragmentVotecommentNav;
    this.vote = vote;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVotecommentNavBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVotecommentNavBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // attach stays false here; the addView below does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_votecomment_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVotecommentNavBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // comment is checked first, so a missing comment throws the NullPointerException before the
    // root is ever cast; vote is checked after the cast.
    missingId: {
      FrameLayout comment = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.comment);
      if (comment == null) {
        id = R.id.comment;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a LinearLayout. This line is only
      // reached once comment has been found.
      LinearLayout easeInFragmentsLinearLayout = (LinearLayout) rootView;
      FrameLayout vote = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vote);
      if (vote == null) {
        id = R.id.vote;
        break missingId;
      }
      return new FragmentVotecommentNavBinding(easeInFragmentsLinearLayout, comment,
          easeInFragmentsLinearLayout, vote);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
