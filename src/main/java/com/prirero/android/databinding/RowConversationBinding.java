/*
 * Binds a chat conversation row: body and time texts, a join button and a chat_row
 * ConstraintLayout, all under a ConstraintLayout root. inflate creates the tree and passes its
 * root to bind. bind resolves the four children by id in order, casts each one and throws with the
 * name of the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


public final class RowConversationBinding {
  private final ConstraintLayout rootView;

  public final TextView body;

  /**
   * Unlike the container fields in other row bindings, this is found by id (chat_row) among the
   * children rather than taken from the root.
   */
  public final ConstraintLayout chatRow;

  public final Button joinVideoChat;

  public final TextView time;

  private RowConversationBinding(ConstraintLayout rootView, TextView body,
      ConstraintLayout chatRow, Button joinVideoChat, TextView time) {
    this.rootView = rootView;
    this.body = body;
    this.chatRow = chatRow;
    this.joinVideoChat = joinVideoChat;
    this.time = time;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowConversationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach false plus a manual addView means bind gets the row root, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(2131624364, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowConversationBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.chat_row;
      // If the view under chat_row is not a ConstraintLayout, this throws ClassCastException
      // instead of the missing-view exception.
      ConstraintLayout chatRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatRow == null) {
        break missingId;
      }

      id = R.id.join_video_chat;
      // Typed as Button, so a view under join_video_chat that is not a Button subclass fails this
      // cast.
      Button joinVideoChat = (Button) ViewBindings.findChildViewById(rootView, id);
      if (joinVideoChat == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // A root that is not an ConstraintLayout throws ClassCastException here.
      return new RowConversationBinding((ConstraintLayout) rootView, body, chatRow, joinVideoChat, time);
    }
    // id names the first of body, chat_row, join_video_chat or time that was absent, checked in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
