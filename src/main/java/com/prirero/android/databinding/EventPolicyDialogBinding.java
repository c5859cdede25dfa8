/*
 * Binds a policy dialog whose RelativeLayout root contains a LinearLayout legal container and a
 * ScrollView policy container. inflate builds the tree and passes it to bind. bind finds the two
 * children by id, reuses the root as mainContainer and throws naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class EventPolicyDialogBinding {
  private final RelativeLayout rootView;

  public final LinearLayout legalContainer;

  /**
   * Not a child: it is the root itself, so it is the same object that getRoot returns.
   */
  public final RelativeLayout mainContainer;

  public final ScrollView policyContainer;

  private EventPolicyDialogBinding(RelativeLayout rootView,
      LinearLayout legalContainer, RelativeLayout mainContainer,
      ScrollView policyContainer) {
    this.rootView = rootView;
    this.legalContainer = legalContainer;
    this.mainContainer = mainContainer;
    this.policyContainer = policyContainer;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static EventPolicyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventPolicyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the inflated root is what reaches bind.
    View root = inflater.inflate(2131624052, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventPolicyDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.legalContainer;
      LinearLayout legalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (legalContainer == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-id path; a root
      // that is not a RelativeLayout fails here with ClassCastException after legalContainer was
      // already found.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.policy_container;
      ScrollView policyContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (policyContainer == null) {
        break missingId;
      }

      return new EventPolicyDialogBinding((RelativeLayout) rootView, legalContainer, mainContainer,
          policyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
