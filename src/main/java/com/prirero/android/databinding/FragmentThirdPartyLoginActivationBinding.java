/*
 * Binds the fragment_third_party_login_activation layout under a ScrollView root. It holds nine
 * child views: a continue button, a title, a description, a notices text view, a progress bar, and
 * four LinearLayout containers for main, header, form and policy content. The inflate overloads
 * create the tree and defer to bind. bind looks the children up in field order and returns a
 * binding only when every one exists. Otherwise it throws, naming the first id that was not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;


@SuppressWarnings("ALL")
public final class FragmentThirdPartyLoginActivationBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView noticesHtml;

  /**
   * Held alongside continueButton in the same binding, so callers can toggle both from one object.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  @NonNull
  public final TextView title;

  /**
   * Private; the only caller is bind, which passes the root plus the nine children it has already
   * checked for null.
   */
  private FragmentThirdPartyLoginActivationBinding(@NonNull ScrollView rootView,
      @NonNull Button continueButton, @NonNull TextView description,
      @NonNull LinearLayout formContainer, @NonNull LinearLayout headerContainer,
      @NonNull LinearLayout mainContainer, @NonNull TextView noticesHtml,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout prireRoPolicyContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.description = description;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.noticesHtml = noticesHtml;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's ScrollView root rather than the parent; the parent
    // only lends layout parameters until addView runs.
    View root = inflater.inflate(R.layout.fragment_third_party_login_activation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Nine lookups run from continueButton to title. With headerContainer and title both absent,
    // continueButton, description and formContainer are found, then the break at headerContainer
    // makes it the id reported.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      id = R.id.headerContainer;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      // Cast to LinearLayout, like formContainer, headerContainer and prireRoPolicyContainer; a
      // different view type under any of these ids throws ClassCastException rather than the
      // missing-view error.
      LinearLayout mainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast on the root runs only after all nine children are found, so a wrong
      // root type fails here, not during the lookups.
      return new FragmentThirdPartyLoginActivationBinding((ScrollView) rootView, continueButton,
          description, formContainer, headerContainer, mainContainer, noticesHtml, progressBar,
          prireRoPolicyContainer, title);
    }
    // Reached only by break; id holds the value set just before the failed lookup, which
    // getResourceName turns into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
