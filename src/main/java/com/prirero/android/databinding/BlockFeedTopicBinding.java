/*
 * Wraps one view tree whose root is a ConstraintLayout and hands out typed references to parts of
 * it: nineteen children found by id, plus tvMainLayout, which is the root itself. Callers either
 * call inflate, which builds the tree from a fixed layout resource and then runs bind, or call
 * bind directly on a tree they already have. bind looks up the children in a fixed order and stops
 * at the first one it cannot find. It constructs an instance only after every lookup has
 * succeeded. All fields are final and set once in the private constructor, so a binding never
 * changes after bind returns.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.givdemo15.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import o.VideoPlayerView;

public final class BlockFeedTopicBinding {
  /**
   * Refers to the same object as tvMainLayout once bind has run. It is exposed through getRootView
   * and getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView btnExpand;

  public final View footerBlockLineSeparator;

  public final Guideline gCenter;

  public final ImageView ivContextualMenu;

  public final ImageView ivImage;

  public final ImageView ivSupplementary;

  public final LinearLayout llAttachments;

  public final LinearLayout llFooterBlock;

  public final LinearLayout llInnerBlocks;

  public final LinearLayout llLeftActions;

  public final LinearLayout llModeratorFooter;

  public final LinearLayout llRightActions;

  public final View moderatorBarBlockLineSeparator;

  public final VideoPlayerView pvVideo;

  public final ConstraintLayout rlImage;

  public final TextView tvDescription;

  /**
   * Not a separate child: bind sets this to the root view itself rather than looking it up by id.
   */
  public final ConstraintLayout tvMainLayout;

  public final TextView tvSupplementary;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument. The
   * constructor only stores references and does no lookups of its own.
   */
  private BlockFeedTopicBinding(ConstraintLayout rootView, TextView btnExpand,
      View footerBlockLineSeparator, Guideline gCenter, ImageView ivContextualMenu,
      ImageView ivImage, ImageView ivSupplementary, LinearLayout llAttachments,
      LinearLayout llFooterBlock, LinearLayout llInnerBlocks, LinearLayout llLeftActions,
      LinearLayout llModeratorFooter, LinearLayout llRightActions, View moderatorBarBlockLineSeparator,
      VideoPlayerView pvVideo, ConstraintLayout rlImage, TextView tvDescription,
      ConstraintLayout tvMainLayout, TextView tvSupplementary, TextView tvTime,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.footerBlockLineSeparator = footerBlockLineSeparator;
    this.gCenter = gCenter;
    this.ivContextualMenu = ivContextualMenu;
    this.ivImage = ivImage;
    this.ivSupplementary = ivSupplementary;
    this.llAttachments = llAttachments;
    this.llFooterBlock = llFooterBlock;
    this.llInnerBlocks = llInnerBlocks;
    this.llLeftActions = llLeftActions;
    this.llModeratorFooter = llModeratorFooter;
    this.llRightActions = llRightActions;
    this.moderatorBarBlockLineSeparator = moderatorBarBlockLineSeparator;
    this.pvVideo = pvVideo;
    this.rlImage = rlImage;
    this.tvDescription = tvDescription;
    this.tvMainLayout = tvMainLayout;
    this.tvSupplementary = tvSupplementary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as a plain View by delegating to getRootView, so both accessors give
   * the same object.
   */
  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent is available to build the root's
   * layout params. The caller must add the returned root to a hierarchy itself.
   */
  public static BlockFeedTopicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockFeedTopicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; the view is added by hand below. Passing parent still
    // lets the inflater build layout params for the root. When attachToParent is true, parent must
    // be non-null, because parent.addView is then called on it.
    View root = inflater.inflate(2131623983, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout lacking any required id fails here
    // with NullPointerException.
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id and breaks out of the labeled block on null, so after
   * the block id still names the missing view. For example, if the tvDescription lookup returns
   * null, control jumps past the return to the throw with id equal to R.id.tvDescription, and
   * later lookups such as tvTime are never tried.
   */
  public static BlockFeedTopicBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnExpand;
      // Each typed cast like this one throws ClassCastException if the view with this id has
      // another type. Only a null result goes through the labeled block and its message.
      TextView btnExpand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.footerBlockLineSeparator;
      // Found as a plain View with no cast, so a view of any type with this id is accepted.
      View footerBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivContextualMenu;
      ImageView ivContextualMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContextualMenu == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSupplementary;
      ImageView ivSupplementary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSupplementary == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llFooterBlock;
      LinearLayout llFooterBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFooterBlock == null) {
        break missingId;
      }

      id = R.id.llInnerBlocks;
      LinearLayout llInnerBlocks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInnerBlocks == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llModeratorFooter;
      LinearLayout llModeratorFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llModeratorFooter == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.moderatorBarBlockLineSeparator;
      View moderatorBarBlockLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (moderatorBarBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      VideoPlayerView pvVideo = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      ConstraintLayout rlImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Done in the middle of the lookups, after tvDescription, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, but only if the sixteen earlier
      // lookups succeeded.
      ConstraintLayout tvMainLayout = (ConstraintLayout) rootView;

      id = R.id.tvSupplementary;
      TextView tvSupplementary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupplementary == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root is cast again here for
      // the private rootView field.
      return new BlockFeedTopicBinding((ConstraintLayout) rootView, btnExpand,
          footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivSupplementary,
          llAttachments, llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter,
          llRightActions, moderatorBarBlockLineSeparator, pvVideo, rlImage, tvDescription,
          tvMainLayout, tvSupplementary, tvTime, tvTitle);
    }
    // Reached only through a break, so id holds the id of the lookup that failed. getResourceName
    // turns that id into its full resource name for the message. Callers that handle this failure
    // must catch NullPointerException, not a dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
