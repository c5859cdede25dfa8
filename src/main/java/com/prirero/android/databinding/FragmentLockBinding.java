/*
 * Binds a lock-screen layout whose root is a CoordinatorLayout to typed references for thirteen
 * views, twelve of them found by id and one taken from the root. inflate creates the view tree and
 * passes its root to bind, which performs the lookups in a fixed order. If any lookup fails, bind
 * throws, naming that id; if all succeed, it builds the binding. The root is exposed both through
 * getRootLayout and through the public fragmentLock field.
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


public final class FragmentLockBinding {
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
   * Same object as rootView; bind assigns it from the root, not from a lookup, so no id check
   * guards it.
   */
  @NonNull
  public final CoordinatorLayout fragmentLock;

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
  public final TextInputLayout passwordTextInputLayout;

  /**
   * Assigns the references without checks; bind passes the root for both rootView and
   * fragmentLock.
   */
  private FragmentLockBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView blurredView,
      @NonNull RelativeLayout bottomSheet, @NonNull LinearLayout contentLayout,
      @NonNull ImageView eventIcon, @NonNull TextView eventName,
      @NonNull CoordinatorLayout fragmentLock, @NonNull Toolbar headerLayout,
      @NonNull TextView lockDescription, @NonNull TextView lockTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull FloatingActionButton okButton,
      @NonNull PasswordEditText password,
      @NonNull TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.blurredView = blurredView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.eventIcon = eventIcon;
    this.eventName = eventName;
    this.fragmentLock = fragmentLock;
    this.headerLayout = headerLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.nestedScrollView = nestedScrollView;
    this.okButton = okButton;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the new root rather than the parent,
   * which bind needs.
   */
  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624119, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Each lookup first assigns id, so a break leaves id at the failing one; for example, if
    // ok_button is absent, the first nine lookups succeed and the exception names ok_button.
    missingId: {
      id = R.id.blurred_view;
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

      // The cast throws ClassCastException if the root is not a CoordinatorLayout; it runs after
      // the first five lookups, so a missing one of those is reported before any type mismatch.
      CoordinatorLayout fragmentLock = (CoordinatorLayout) rootView;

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

      // Last lookup; only after it succeeds is the binding built.
      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as fragmentLock, so both refer to one view.
      return new FragmentLockBinding((CoordinatorLayout) rootView, blurredView, bottomSheet,
          contentLayout, eventIcon, eventName, fragmentLock, headerLayout, lockDescription,
          lockTitle, nestedScrollView, okButton, password, passwordTextInputLayout);
    }
    // Only reached through a break, so id is the first missing child's id and getResourceName
    // gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
