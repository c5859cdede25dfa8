/*
 * Binds the note layout, whose root is a RelativeLayout, to final typed fields for its
 * image-attach controls, scroll area, separator, parent header and popup-menu anchor. The inflate
 * overloads produce the root and hand it to bind. bind looks up each view by id in a fixed order
 * and builds the object through the private constructor only when every lookup succeeds. The first
 * id that is not found is resolved to its resource name and thrown as a NullPointerException, so a
 * half-filled binding is never returned.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import o.IconView;
import o.ParentView;

public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout attachImagesLayout;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing, yet it is still a
   * required id here, and bind fails if the layout lacks it.
   */
  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final IconView ivCamera;

  @NonNull
  public final IconView ivGallery;

  @NonNull
  public final ParentView noteParent;

  @NonNull
  public final RelativeLayout noteRL;

  @NonNull
  public final ScrollView noteScrollView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; only the id has to
   * exist.
   */
  @NonNull
  public final View noteSeparator;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final ImageView parentIcon;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final View popupMenuAnchor;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private FragmentNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout attachImagesLayout, @NonNull Guideline gCenter,
      @NonNull IconView ivCamera, @NonNull IconView ivGallery, @NonNull ParentView noteParent,
      @NonNull RelativeLayout noteRL, @NonNull ScrollView noteScrollView,
      @NonNull View noteSeparator, @NonNull LinearLayout notesLayout,
      @NonNull ImageView parentIcon, @NonNull TextView parentTitle,
      @NonNull View popupMenuAnchor) {
    this.rootView = rootView;
    this.attachImagesLayout = attachImagesLayout;
    this.gCenter = gCenter;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.noteParent = noteParent;
    this.noteRL = noteRL;
    this.noteScrollView = noteScrollView;
    this.noteSeparator = noteSeparator;
    this.notesLayout = notesLayout;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
    this.popupMenuAnchor = popupMenuAnchor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and attachment happens by hand below; attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id at the first view not found. For
    // example, if attachImagesLayout and gCenter are present but ivCamera is not, the message
    // reports ivCamera and never checks ivGallery.
    missingId: {
      id = R.id.attachImagesLayout;
      ConstraintLayout attachImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachImagesLayout == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      IconView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      IconView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.noteParent;
      ParentView noteParent = ViewBindings.findChildViewById(rootView, id);
      if (noteParent == null) {
        break missingId;
      }

      // noteRL is the root itself, so it is cast instead of looked up and id is left unchanged; a
      // root that is not a RelativeLayout throws ClassCastException here, after the first five
      // lookups have succeeded.
      RelativeLayout noteRL = (RelativeLayout) rootView;

      id = R.id.noteScrollView;
      ScrollView noteScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noteScrollView == null) {
        break missingId;
      }

      id = R.id.noteSeparator;
      // Because the target type is View, this assignment cannot fail a cast; only a missing id
      // breaks out of the block.
      View noteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (noteSeparator == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.parentIcon;
      ImageView parentIcon = ViewBindings.findChildViewById(rootView, id);
      if (parentIcon == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.popupMenuAnchor;
      // The last lookup; once it succeeds, every field is non-null and the object is built below.
      View popupMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuAnchor == null) {
        break missingId;
      }

      return new FragmentNoteBinding((RelativeLayout) rootView, attachImagesLayout, gCenter,
          ivCamera, ivGallery, noteParent, noteRL, noteScrollView, noteSeparator, notesLayout,
          parentIcon, parentTitle, popupMenuAnchor);
    }
    // Reached only through a break; the resource name of the id that was being searched for
    // becomes the message of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
