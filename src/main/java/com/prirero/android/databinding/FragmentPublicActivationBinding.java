/*
 * Binds the public-activation fragment layout: inflate builds the view tree from
 * R.layout.fragment_public_activation and passes its root to bind. bind looks up seven required
 * child views by id and wraps them, together with the ScrollView root, in an immutable holder. It
 * stops at the first id it cannot find and throws with that id's resource name, so a layout
 * missing any of these views never yields a partial binding.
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
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentPublicActivationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView noticesHtml;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  @NonNull
  public final TextView titleTextView;

  private FragmentPublicActivationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout formContainer,
      @NonNull LinearLayout headerContainer, @NonNull TextView noticesHtml,
      @NonNull LinearLayout prireRoPolicyContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.noticesHtml = noticesHtml;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree gets no parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the root is added by
    // hand afterwards, and bind runs on the root in both cases.
    View root = inflater.inflate(R.layout.fragment_public_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicActivationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break out of this block leaves id holding
    // the first view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's root to be a
      // ScrollView.
      return new FragmentPublicActivationBinding((ScrollView) rootView, button, descriptionTextView,
          formContainer, headerContainer, noticesHtml, prireRoPolicyContainer, titleTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
