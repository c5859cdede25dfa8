/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout, so
 * callers read fields instead of searching the view tree. Both inflate overloads build the tree
 * and hand it to bind, which looks up fourteen child views by ID in a fixed order and returns a
 * binding only when all are found. Otherwise it throws on the first missing ID. Every field is
 * final and set once in the private constructor, so a binding keeps pointing at the views it was
 * bound to.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import o.PasswordEditText;

public final class FragmentLockNewBinding {
  /**
   * The inflated root. bind fills fragmentLockNew from the same cast, so both references always
   * point to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView blurredView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final TextView eventName;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout fragmentLockNew;

  @NonNull
  public final Toolbar headerLayout;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FloatingActionButton okButton;

  @NonNull
  public final PasswordEditText password;

  @NonNull
  public final PasswordEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  /**
   * Private, so a binding can only come from bind, which has already checked every view for null.
   * The constructor only stores the references and does no checks of its own.
   */
  private FragmentLockNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView blurredView, @NonNull RelativeLayout bottomSheet,
      @NonNull LinearLayout contentLayout, @NonNull ImageView eventIcon,
      @NonNull TextView eventName, @NonNull CoordinatorLayout fragmentLockNew,
      @NonNull Toolbar headerLayout, @NonNull TextView lockDescription, @NonNull TextView lockTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull FloatingActionButton okButton,
      @NonNull PasswordEditText password, @NonNull PasswordEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.blurredView = blurredView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.eventIcon = eventIcon;
    this.eventName = eventName;
    this.fragmentLockNew = fragmentLockNew;
    this.headerLayout = headerLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.nestedScrollView = nestedScrollView;
    this.okButton = okButton;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to derive layout parameters from, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater, but attaching is always disabled here. Attaching is
    // done by the explicit addView below, so the root is added at most once. Passing the parent
    // still lets the inflater build layout parameters suited to it.
    View root = inflater.inflate(2131624120, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it. Only the
    // final return leaves the block normally, so reaching the code after the block means id holds
    // the first missing view's ID.
    missingId: {
      id = R.id.blurred_view;
      // findChildViewById returns null when no view with this ID is found under rootView. The
      // lookups run in this order, so only the first missing view is ever reported.
      ImageView blurredView = ViewBindings.findChildViewById(rootView, id);
      if (blurredView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.event_icon;
      ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout fails
      // with ClassCastException. That only happens after the five lookups above succeed; a view
      // missing earlier is reported first.
      CoordinatorLayout fragmentLockNew = (CoordinatorLayout) rootView;

      id = R.id.header_layout;
      Toolbar headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lock_description;
      TextView lockDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      FloatingActionButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      PasswordEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, which is what lets every field
      // be marked @NonNull.
      return new FragmentLockNewBinding((CoordinatorLayout) rootView, blurredView, bottomSheet,
          contentLayout, eventIcon, eventName, fragmentLockNew, headerLayout, lockDescription,
          lockTitle, nestedScrollView, okButton, password, passwordConfirm,
          passwordConfirmTextInputLayout, passwordTextInputLayout);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if the
    // event_name lookup failed, id still holds R.id.event_name and the message ends with a name of
    // the form package:id/event_name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported by throwing instead of returning null, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
