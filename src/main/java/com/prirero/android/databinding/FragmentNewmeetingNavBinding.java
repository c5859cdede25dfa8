/*
 * Wraps the inflated new-meeting form, whose root is a ScrollView, in an object that holds typed,
 * final references to each of its buttons, progress bars, text inputs and containers. Callers get
 * one either through one of the two inflate methods, which both end in bind, or by handing an
 * already inflated root to bind directly. bind resolves every required view by id before it calls
 * the private constructor, so an instance exists only when all references are non-null. If any
 * lookup fails, bind throws instead of returning a partial object, and the message names the first
 * id that was not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import o.AutoCompleteField;

public final class FragmentNewmeetingNavBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button createButton;

  @NonNull
  public final ProgressBar createProgressBar;

  @NonNull
  public final TextInputEditText dateTextInputEdit;

  @NonNull
  public final TextInputLayout dateTextInputLayout;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextInputEditText durationTextInputEdit;

  @NonNull
  public final TextInputLayout durationTextInputLayout;

  @NonNull
  public final TextInputEditText locationTextInputEdit;

  @NonNull
  public final TextInputLayout locationTextInputLayout;

  @NonNull
  public final ConstraintLayout meetingContainer;

  @NonNull
  public final TextInputEditText notesTextInputEdit;

  @NonNull
  public final TextInputLayout notesTextInputLayout;

  @NonNull
  public final AutoCompleteField participantsAutoCompleteContainerEdit;

  @NonNull
  public final TextInputLayout participantsAutoCompleteContainerLayout;

  @NonNull
  public final LinearLayout participantsContainerList;

  @NonNull
  public final ProgressBar participantsSearchProgress;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final Button selectDateButton;

  @NonNull
  public final Button selectDurationButton;

  @NonNull
  public final TextInputEditText titleTextInputEdit;

  @NonNull
  public final TextInputLayout titleTextInputLayout;

  /**
   * Private, so the only way to obtain an instance is through bind; the arguments are stored
   * unchecked, relying on bind having already rejected every null lookup.
   */
  private FragmentNewmeetingNavBinding(@NonNull ScrollView rootView, @NonNull Button createButton,
      @NonNull ProgressBar createProgressBar, @NonNull TextInputEditText dateTextInputEdit,
      @NonNull TextInputLayout dateTextInputLayout, @NonNull Button deleteButton,
      @NonNull TextInputEditText durationTextInputEdit, @NonNull TextInputLayout durationTextInputLayout,
      @NonNull TextInputEditText locationTextInputEdit, @NonNull TextInputLayout locationTextInputLayout,
      @NonNull ConstraintLayout meetingContainer, @NonNull TextInputEditText notesTextInputEdit,
      @NonNull TextInputLayout notesTextInputLayout,
      @NonNull AutoCompleteField participantsAutoCompleteContainerEdit,
      @NonNull TextInputLayout participantsAutoCompleteContainerLayout,
      @NonNull LinearLayout participantsContainerList,
      @NonNull ProgressBar participantsSearchProgress, @NonNull ScrollView scroller,
      @NonNull Button selectDateButton, @NonNull Button selectDurationButton,
      @NonNull TextInputEditText titleTextInputEdit, @NonNull TextInputLayout titleTextInputLayout) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.createProgressBar = createProgressBar;
    this.dateTextInputEdit = dateTextInputEdit;
    this.dateTextInputLayout = dateTextInputLayout;
    this.deleteButton = deleteButton;
    this.durationTextInputEdit = durationTextInputEdit;
    this.durationTextInputLayout = durationTextInputLayout;
    this.locationTextInputEdit = locationTextInputEdit;
    this.locationTextInputLayout = locationTextInputLayout;
    this.meetingContainer = meetingContainer;
    this.notesTextInputEdit = notesTextInputEdit;
    this.notesTextInputLayout = notesTextInputLayout;
    this.participantsAutoCompleteContainerEdit = participantsAutoCompleteContainerEdit;
    this.participantsAutoCompleteContainerLayout = participantsAutoCompleteContainerLayout;
    this.participantsContainerList = participantsContainerList;
    this.participantsSearchProgress = participantsSearchProgress;
    this.scroller = scroller;
    this.selectDateButton = selectDateButton;
    this.selectDurationButton = selectDurationButton;
    this.titleTextInputEdit = titleTextInputEdit;
    this.titleTextInputLayout = titleTextInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewmeetingNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to build
    // LayoutParams from, and nothing is attached; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewmeetingNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asked for it, so inflate returns
    // the form's own root rather than the parent; the parent is still passed so the root's
    // LayoutParams are built for that container.
    View root = inflater.inflate(R.layout.fragment_newmeeting_nav, parent, false);
    // Attachment is done by hand so that bind still receives the form's root; if attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewmeetingNavBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup currently under way, so when the block is left early it
    // names the view that was missing.
    int id;
    // This labeled block works as a forward jump: each failed lookup breaks out to the error path
    // after the block, and only a complete pass reaches the return inside it. Lookups run in a
    // fixed order and the first missing id wins; for example, if createButton is found but
    // createProgressBar is not, id stays at R.id.createProgressBar and the message reports that
    // name, even if later views are also absent.
    missingId: {
      id = R.id.createButton;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself; its generic result is assigned straight to the declared type, so a view of
      // another class under this id fails here with ClassCastException.
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.createProgressBar;
      ProgressBar createProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (createProgressBar == null) {
        break missingId;
      }

      id = R.id.dateTextInputEdit;
      TextInputEditText dateTextInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (dateTextInputEdit == null) {
        break missingId;
      }

      id = R.id.dateTextInputLayout;
      TextInputLayout dateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.durationTextInputEdit;
      TextInputEditText durationTextInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (durationTextInputEdit == null) {
        break missingId;
      }

      id = R.id.durationTextInputLayout;
      TextInputLayout durationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.locationTextInputEdit;
      TextInputEditText locationTextInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (locationTextInputEdit == null) {
        break missingId;
      }

      id = R.id.locationTextInputLayout;
      TextInputLayout locationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationTextInputLayout == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase; renaming the id in the layout
      // XML changes R.id.meeting_container and must be mirrored here.
      id = R.id.meeting_container;
      ConstraintLayout meetingContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingContainer == null) {
        break missingId;
      }

      id = R.id.notesTextInputEdit;
      TextInputEditText notesTextInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (notesTextInputEdit == null) {
        break missingId;
      }

      id = R.id.notesTextInputLayout;
      TextInputLayout notesTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesTextInputLayout == null) {
        break missingId;
      }

      id = R.id.participantsAutoCompleteContainerEdit;
      AutoCompleteField participantsAutoCompleteContainerEdit = ViewBindings.findChildViewById(rootView, id);
      if (participantsAutoCompleteContainerEdit == null) {
        break missingId;
      }

      id = R.id.participantsAutoCompleteContainerLayout;
      TextInputLayout participantsAutoCompleteContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsAutoCompleteContainerLayout == null) {
        break missingId;
      }

      id = R.id.participantsContainerList;
      LinearLayout participantsContainerList = ViewBindings.findChildViewById(rootView, id);
      if (participantsContainerList == null) {
        break missingId;
      }

      id = R.id.participantsSearchProgress;
      ProgressBar participantsSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (participantsSearchProgress == null) {
        break missingId;
      }

      // The scroller is the root itself, so it is cast rather than searched for, and id is not
      // updated. A root of another type throws ClassCastException here, not the missing-view
      // NullPointerException, and only after every earlier lookup has succeeded.
      ScrollView scroller = (ScrollView) rootView;

      id = R.id.selectDateButton;
      Button selectDateButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.selectDurationButton;
      Button selectDurationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDurationButton == null) {
        break missingId;
      }

      id = R.id.titleTextInputEdit;
      TextInputEditText titleTextInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputEdit == null) {
        break missingId;
      }

      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object as scroller, so
      // getRoot() and scroller always refer to one view.
      return new FragmentNewmeetingNavBinding((ScrollView) rootView, createButton,
          createProgressBar, dateTextInputEdit, dateTextInputLayout, deleteButton,
          durationTextInputEdit, durationTextInputLayout, locationTextInputEdit,
          locationTextInputLayout, meetingContainer, notesTextInputEdit, notesTextInputLayout,
          participantsAutoCompleteContainerEdit, participantsAutoCompleteContainerLayout,
          participantsContainerList, participantsSearchProgress, scroller, selectDateButton,
          selectDurationButton, titleTextInputEdit, titleTextInputLayout);
    }
    // Reached only through a break. It turns the numeric id into its full resource name so the
    // message can name the view; getResourceName throws Resources.NotFoundException if the id has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to catch a missing-view
    // failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
