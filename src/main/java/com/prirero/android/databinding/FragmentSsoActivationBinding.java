/*
 * Binds the fragment_sso_activation layout under a ScrollView root: a button, a title and a
 * description, a form container, a notices text view and a policy container. The inflate overloads
 * create the tree and pass its root to bind. bind checks all six children in a fixed order and
 * either returns a complete binding or throws naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


@SuppressWarnings("ALL")
public final class FragmentSsoActivationBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView noticesHtml;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  @NonNull
  public final TextView title;

  /**
   * Private; instances come only from bind, after every argument has been checked for null.
   */
  private FragmentSsoActivationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView description, @NonNull LinearLayout formContainer,
      @NonNull TextView noticesHtml, @NonNull LinearLayout prireRoPolicyContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsoActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView root comes back rather than the parent; attaching is
    // a separate addView step that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sso_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsoActivationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups follow field order: button, description, formContainer, noticesHtml,
    // prireRoPolicyContainer, title. For example, a layout lacking only noticesHtml still finds
    // the first three, then breaks with id set to noticesHtml.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      // Cast to LinearLayout; a different view type under this id throws ClassCastException
      // instead of the missing-view error.
      LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast on the root is made only after all six children are found.
      return new FragmentSsoActivationBinding((ScrollView) rootView, button, description,
          formContainer, noticesHtml, prireRoPolicyContainer, title);
    }
    // Reached only by break; id names the lookup that failed, turned into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
