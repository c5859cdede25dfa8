package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prirero.givdemo15.R;

import o.AgendaContainerView;
import o.BarrierView;
import ui.CheckBoxView;
import ui.ClappingView;
import ui.CountdownTimerView;
import ui.HighlightedQuestionCardView;
import ui.LivePlayerView;
import ui.TabLayoutView;
import ui.ViewFinder;

/**
 * Binding for a layout rooted at an AgendaContainerView with fifteen required child views.
 * bottomBar and interactiveContainer share the root's class but are separate views found by id.
 */
public final class FragmentVirtualSessionBinding implements ViewBinding {
  @NonNull
  private final AgendaContainerView rootView;

  @NonNull
  public final AgendaContainerView bottomBar;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final CheckBoxView checkBoxAnonymous;

  @NonNull
  public final ClappingView clappingView;

  @NonNull
  public final CountdownTimerView countdownTimerView;

  @NonNull
  public final HighlightedQuestionCardView highlightedQuestionCard;

  @NonNull
  public final AgendaContainerView interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  @NonNull
  public final TabLayoutView tabLayout;

  @NonNull
  public final Button tapToUnmute;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BarrierView topOfView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView whoIsWatchingTv;

  private FragmentVirtualSessionBinding(@NonNull AgendaContainerView rootView,
      @NonNull AgendaContainerView bottomBar, @NonNull Button buttonSendQuestion,
      @NonNull CheckBoxView checkBoxAnonymous, @NonNull ClappingView clappingView,
      @NonNull CountdownTimerView countdownTimerView,
      @NonNull HighlightedQuestionCardView highlightedQuestionCard,
      @NonNull AgendaContainerView interactiveContainer, @NonNull LivePlayerView livePlayerView,
      @NonNull TabLayoutView tabLayout, @NonNull Button tapToUnmute, @NonNull EditText textInput,
      @NonNull Toolbar toolbar, @NonNull BarrierView topOfView, @NonNull ViewPager viewPager,
      @NonNull TextView whoIsWatchingTv) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonSendQuestion = buttonSendQuestion;
    this.checkBoxAnonymous = checkBoxAnonymous;
    this.clappingView = clappingView;
    this.countdownTimerView = countdownTimerView;
    this.highlightedQuestionCard = highlightedQuestionCard;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
    this.tabLayout = tabLayout;
    this.tapToUnmute = tapToUnmute;
    this.textInput = textInput;
    this.toolbar = toolbar;
    this.topOfView = topOfView;
    this.viewPager = viewPager;
    this.whoIsWatchingTv = whoIsWatchingTv;
  }

  @Override
  @NonNull
  public AgendaContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind needs. Parent only
    // supplies the layout params.
    View root = inflater.inflate(2131624150, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Fifteen lookups run in field order, and the first null breaks out with id left at that view.
    // If toolbar and view_pager were both absent, only R.id.toolbar would be named, because
    // view_pager is never reached.
    missingId: {
      id = R.id.bottom_bar;
      // Found by id under the root, not the root itself, even though it has the same type.
      AgendaContainerView bottomBar = ViewFinder.read(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_send_question;
      Button buttonSendQuestion = ViewFinder.read(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.check_box_anonymous;
      CheckBoxView checkBoxAnonymous = ViewFinder.read(rootView, id);
      if (checkBoxAnonymous == null) {
        break missingId;
      }

      id = R.id.clapping_view;
      ClappingView clappingView = ViewFinder.read(rootView, id);
      if (clappingView == null) {
        break missingId;
      }

      id = R.id.countdown_timer_view;
      CountdownTimerView countdownTimerView = ViewFinder.read(rootView, id);
      if (countdownTimerView == null) {
        break missingId;
      }

      id = R.id.highlighted_question_card;
      HighlightedQuestionCardView highlightedQuestionCard = ViewFinder.read(rootView, id);
      if (highlightedQuestionCard == null) {
        break missingId;
      }

      id = R.id.interactive_container;
      AgendaContainerView interactiveContainer = ViewFinder.read(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewFinder.read(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayoutView tabLayout = ViewFinder.read(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_unmute;
      Button tapToUnmute = ViewFinder.read(rootView, id);
      if (tapToUnmute == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewFinder.read(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.read(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_of_view;
      BarrierView topOfView = ViewFinder.read(rootView, id);
      if (topOfView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewFinder.read(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.who_is_watching_tv;
      TextView whoIsWatchingTv = ViewFinder.read(rootView, id);
      if (whoIsWatchingTv == null) {
        break missingId;
      }

      // The layout root must be an AgendaContainerView. A different root throws ClassCastException
      // rather than the missing-view error.
      return new FragmentVirtualSessionBinding((AgendaContainerView) rootView, bottomBar,
          buttonSendQuestion, checkBoxAnonymous, clappingView, countdownTimerView,
          highlightedQuestionCard, interactiveContainer, livePlayerView, tabLayout, tapToUnmute,
          textInput, toolbar, topOfView, viewPager, whoIsWatchingTv);
    }
    // Only reached by break, so id names the first view in field order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
