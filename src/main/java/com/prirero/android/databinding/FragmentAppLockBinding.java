/*
 * Binds a FrameLayout root to eleven required children: a text view, layouts, a toolbar, a
 * password field with its input layout, and several references typed only as View. inflate builds
 * the tree and hands it to bind. bind looks up the children one at a time in declaration order and
 * casts the root into coordinator partway through. It then either returns a fully populated holder
 * or throws, naming the first absent id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import o.PasswordEditText;

public final class FragmentAppLockBinding {
  private final FrameLayout rootView;

  public final TextView alert;

  /**
   * blink, dial, dialBackground and knob are typed as View, so any kind of view with the matching
   * id is accepted, and callers get only View methods.
   */
  public final View blink;

  public final RelativeLayout bottom;

  /**
   * Not a child: bind sets it to the root, so it is the same FrameLayout that getRootLayout
   * returns.
   */
  public final FrameLayout coordinator;

  public final View dial;

  public final View dialBackground;

  public final Toolbar headerLayout;

  public final View knob;

  public final FrameLayout lockCircle;

  public final PasswordEditText password;

  public final TextInputLayout passwordTextInputLayout;

  public final RelativeLayout top;

  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentAppLockBinding(FrameLayout rootView, TextView alert,
      View blink, RelativeLayout bottom, FrameLayout coordinator,
      View dial, View dialBackground, Toolbar headerLayout,
      View knob, FrameLayout lockCircle, PasswordEditText password,
      TextInputLayout passwordTextInputLayout, RelativeLayout top) {
    this.rootView = rootView;
    this.alert = alert;
    this.blink = blink;
    this.bottom = bottom;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.headerLayout = headerLayout;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  public final FrameLayout getRootLayout() {
    return rootView;
  }

  public static FragmentAppLockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAppLockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(2131624088, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAppLockBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.blink;
      View blink = ViewBindings.findChildViewById(rootView, id);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // This cast runs after alert, blink and bottom are found but before dial is looked up, so a
      // non-FrameLayout root throws ClassCastException here. A missing earlier child still ends in
      // the missing-view exception instead.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialBackground == null) {
        break missingId;
      }

      // The resource name header_layout differs from the field name headerLayout.
      id = R.id.header_layout;
      Toolbar headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = ViewBindings.findChildViewById(rootView, id);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new FragmentAppLockBinding((FrameLayout) rootView, alert, blink, bottom, coordinator,
          dial, dialBackground, headerLayout, knob, lockCircle, password, passwordTextInputLayout,
          top);
    }
    // Example: if knob is missing, the six lookups before it succeed and id holds R.id.knob.
    // lockCircle, password, passwordTextInputLayout and top are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
