/*
 * Builds the card's actions row: a RelativeLayout holding a left and a right horizontal group of
 * action views, each of which is a label, an icon or both. The constructor binds a presenter to
 * this object. setupView stores the parent and runs the presenter, which calls back the enable,
 * list and margin setters. getView must follow setupView, since it reads parent and the stored
 * margin; its first call builds the whole tree, and later calls return the same container detached
 * from its old parent. Tapping any action sends a one-element list holding a runscript string to
 * ActionClicker.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

import o.ActionClicker;
import o.Logger;
import o.ImageLoader;
import util.ViewUtils;

public class ActionsElementViewImpl extends CardElementImpl<ActionsElementConfig> implements ActionsElementContract.ActionsElementView {

  /**
   * Created in the constructor with this view, so setup results land back in this object's fields.
   */
  private ActionsElementContract.ActionsElementPresenter actionsElementPresenter;

  /**
   * Icon size in dp, converted with ViewUtils.dpToPx for each icon.
   */
  public static final int ACTION_ICON_WIDTH_DP = 30;
  public static final int ACTION_ICON_HEIGHT_DP = 30;

  /**
   * Icon margins in dp. Which sides apply depends on the icon's position in its group.
   */
  public static final int ACTION_ICON_LEFT_MARGIN_DP = 8;
  public static final int ACTION_ICON_TOP_MARGIN_DP = 5;
  public static final int ACTION_ICON_RIGHT_MARGIN_DP = 8;
  public static final int ACTION_ICON_BOTTOM_MARGIN_DP = 5;

  /**
   * Label margins in dp, chosen by position in the same way as the icon margins.
   */
  public static final int ACTION_LABEL_LEFT_MARGIN_DP = 8;
  public static final int ACTION_LABEL_TOP_MARGIN_DP = 5;
  public static final int ACTION_LABEL_RIGHT_MARGIN_DP = 8;
  public static final int ACTION_LABEL_BOTTOM_MARGIN_DP = 5;

  /**
   * Pixel value used for the outer sides, so the first and last actions sit flush with their
   * group's edges.
   */
  public static final int ZERO_MARGIN = 0;

  /**
   * Root of the built tree. It stays null until the first getView, which builds it; later calls
   * reuse it.
   */
  private RelativeLayout mainContainer;
  private LinearLayout leftContainer;
  private LinearLayout rightContainer;
  /**
   * Set by the presenter, which fills every null side beforehand, so setMargins can unbox all four
   * sides.
   */
  private CardElementMargin cardElementMargin;
  private int backgroundColor;
  private List<ActionElementImpl> rightActions;
  private List<ActionElementImpl> leftActions;
  /**
   * Set during setup. When it is false, the group is not built and its list is not read.
   */
  private boolean isLeftActionsEnabled;
  private boolean isRightActionsEnabled;

  public ActionsElementViewImpl() {
    super();
    actionsElementPresenter = new ActionsElementPresenterImpl(this);
  }

  @Override
  public void setBackgroundColor(int cardElementBackgroundColor) {
    backgroundColor = cardElementBackgroundColor;
  }

  @Override
  public void setMargin(CardElementMargin cardElementMargin) {
    this.cardElementMargin = cardElementMargin;
  }

  @Override
  public void setLeftActions(List<ActionElementImpl> leftActions) {
    this.leftActions = leftActions;
  }

  @Override
  public void setRightActions(List<ActionElementImpl> rightActions) {
    this.rightActions = rightActions;
  }

  @Override
  public void enableLeftActions() {
    isLeftActionsEnabled = true;
  }

  @Override
  public void disableLeftActions() {
    isLeftActionsEnabled = false;
  }

  @Override
  public void enableRightActions() {
    isRightActionsEnabled = true;
  }

  @Override
  public void disableRightActions() {
    isRightActionsEnabled = false;
  }

  @Override
  public void setupView(View parent) {
    setParent(parent);
    // The presenter may call the enable/disable methods, setLeftActions/setRightActions and
    // setMargin before it returns; it throws for a null config.
    actionsElementPresenter.setup(getCardElementConfig());
  }

  @Override
  public View getView() {
    // Later calls skip building, so lists or margins changed after the first call are not shown.
    if (mainContainer != null) {
      removeViewFromParentEventually();
    } else {
      // The container is created first because the margins and both groups attach to it; the left
      // group is added before the right.
      initContainer();
      setMargins();
      setLeftActionsEventually();
      setRightActionsEventually();
    }
    return mainContainer;
  }

  private void removeViewFromParentEventually() {
    // Android rejects adding a view that already has a parent, so the reused container is detached
    // before it is returned to be added again.
    if (mainContainer.getParent() != null) {
      ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
    }
  }

  public void initContainer() {
    Context parentContext = parent.getContext();
    mainContainer = new RelativeLayout(parentContext);
    // The fixed id lets this container be found in the view hierarchy.
    mainContainer.setId(R.id.cb_actions_container);
  }

  public void setMargins() {
    parent.getContext();
    // Full width and the height of its content. The four margins come from the margin the
    // presenter filled in, converted from dp to px.
    LinearLayout.LayoutParams linearLayoutContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    linearLayoutContainerParams.setMargins(
        ViewUtils.dpToPx(cardElementMargin.getLeftMargin()),
        ViewUtils.dpToPx(cardElementMargin.getTopMargin()),
        ViewUtils.dpToPx(cardElementMargin.getRightMargin()),
        ViewUtils.dpToPx(cardElementMargin.getBottomMargin())
    );
    mainContainer.setLayoutParams(linearLayoutContainerParams);
  }

  public void setLeftActionsEventually() {
    try {
      // This is enabled only when the presenter saw a non-empty list, so leftActions has been set.
      if (isLeftActionsEnabled) {
        initLeftContainer();
        int actionsCount = leftActions.size();
        int currentActionIndex = 0;
        for (ActionElementImpl leftAction : leftActions) {
          // The index is 1-based. With three actions, index 1 gets the first flag, index 2 gets
          // neither and index 3 gets the last flag; a single action gets both.
          currentActionIndex++;
          boolean isThisOnFirstPosition = (currentActionIndex == 1);
          boolean isThisAtLastPosition = (actionsCount == currentActionIndex);
          try {
            // A failing action is logged and skipped; the others still appear.
            leftContainer.addView(getActionView(leftAction, isThisOnFirstPosition, isThisAtLastPosition));
          } catch (Exception e) {
            Logger.error(e.getMessage(), new Object[0]);
          }
        }
        // The group is added even when every action failed, leaving it empty.
        mainContainer.addView(leftContainer);
      }
    } catch (Exception e) {
      // A failure outside the per-action step, such as while building the group, is logged, and
      // nothing is added to the container for this side.
      Logger.error(e.getMessage(), new Object[0]);
    }
  }

  public void initLeftContainer() {
    Context context = parent.getContext();
    leftContainer = new LinearLayout(context);
    leftContainer.setId(R.id.cb_left_actions_container);
    leftContainer.setGravity(Gravity.CENTER_VERTICAL);
    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Pinned to the left/start edge and centred vertically.
    containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    containerParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
    containerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    // Ends before the right group's id, so the left group cannot run underneath the right one when
    // both exist.
    containerParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_right_actions_container);
    containerParams.addRule(RelativeLayout.START_OF, R.id.cb_right_actions_container);
    leftContainer.setLayoutParams(containerParams);
    leftContainer.setOrientation(LinearLayout.HORIZONTAL);
  }

  public void setRightActionsEventually() {
    try {
      if (isRightActionsEnabled) {
        initRightContainer();
        // Uses the same 1-based first/last flags as the left side.
        int actionsCount = rightActions.size();
        int currentActionIndex = 0;
        for (ActionElementImpl rightAction : rightActions) {
          currentActionIndex++;
          boolean isThisOnFirstPosition = (currentActionIndex == 1);
          boolean isThisAtLastPosition = (actionsCount == currentActionIndex);
          try {
            rightContainer.addView(getActionView(rightAction, isThisOnFirstPosition, isThisAtLastPosition));
          } catch (Exception e) {
            Logger.error(e.getMessage(), new Object[0]);
          }
        }
        // Added after the left group; the left group's rules refer to this id.
        mainContainer.addView(rightContainer);
      }
    } catch (Exception e) {
      Logger.error(e.getMessage(), new Object[0]);
    }
  }

  public void initRightContainer() {
    Context context = parent.getContext();
    rightContainer = new LinearLayout(context);
    rightContainer.setId(R.id.cb_right_actions_container);
    rightContainer.setGravity(Gravity.CENTER_VERTICAL);
    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Pinned to the right/end edge with no rule relative to the left group, so the left group is
    // the one that yields space.
    containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    containerParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
    containerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    rightContainer.setLayoutParams(containerParams);
    rightContainer.setOrientation(LinearLayout.HORIZONTAL);
  }

  public View getActionView(ActionsElementContract.ActionElement action, boolean isThisOnFirstPosition, boolean isThisAtLastPosition) throws Exception {
    View actionView;
    // A null action type throws a NullPointerException at this switch. Like the explicit UNKNOWN
    // case, it is caught and logged by the calling loop, and that action is skipped.
    switch (action.getActionType()) {
      case LABEL:
        actionView = getLabelActionView(action, isThisOnFirstPosition, isThisAtLastPosition);
        break;
      case ICON:
        actionView = getIconActionView(action, isThisOnFirstPosition, isThisAtLastPosition);
        break;
      case ICON_WITH_LABEL:
        actionView = getIconWithLabelActionView(action, isThisOnFirstPosition, isThisAtLastPosition);
        break;
      case UNKNOWN:
        throw new Exception("Invalid ActionType: UNKNOWN");
      default:
        throw new Exception("Invalid ActionType: UNKNOWN");
    }
    return actionView;
  }

  public View getLabelActionView(ActionsElementContract.ActionElement action, boolean isThisOnFirstPosition, boolean isThisAtLastPosition) {
    Context context = parent.getContext();
    TextView label = new TextView(context);
    LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Margins depend on position, with 8 dp sides. For three labels, the first gets 0/8, the
    // middle 8/8 and the last 8/0 (left/right), giving 16 dp between neighbours and flush outer
    // edges. Top and bottom are always 5 dp.
    if (isThisOnFirstPosition && isThisAtLastPosition) { // we are at first and last at the same time
      labelParams.setMargins(
          ZERO_MARGIN, // no left margin
          ViewUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), // top margin
          ZERO_MARGIN, // no right margin
          ViewUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP) // bottom margin
      );
    } else if (isThisOnFirstPosition) { // we are at first
      labelParams.setMargins(
          ZERO_MARGIN, // no left margin
          ViewUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), // top margin
          ViewUtils.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP), // right margin
          ViewUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP) // bottom margin
      );
    } else if (isThisAtLastPosition) { // we are at last
      labelParams.setMargins(
          ViewUtils.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP), // left margin
          ViewUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), // top margin
          ZERO_MARGIN, // no right margin
          ViewUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP) // bottom margin
      );
    } else { // we are somewhere in between (not first, not last)
      labelParams.setMargins(
          ViewUtils.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP), // left margin
          ViewUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), // top margin
          ViewUtils.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP), // right margin
          ViewUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP) // bottom margin
      );
    }

    label.setLayoutParams(labelParams);
    // BOLD, and any style not listed, falls to the default case, which is bold.
    switch (action.getActionLabelFontStyle()) {
      case NORMAL:
        label.setTypeface(Typeface.DEFAULT);
        break;
      case ITALIC:
        label.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        break;
      case BOLD_ITALIC:
        label.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        break;
      default:
        label.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }
    label.setText(action.getActionLabelText());
    // TextView.setTextSize(float) takes scaled pixels (sp).
    label.setTextSize(action.getActionLabelFontSize());
    label.setSingleLine(true);
    label.setTextColor(action.getActionLabelColor());
    setActionClickListener(label, action);
    return label;
  }

  public View getIconActionView(ActionsElementContract.ActionElement action, boolean isThisOnFirstPosition, boolean isThisAtLastPosition) {
    Context context = parent.getContext();
    ImageView icon = new ImageView(context);
    // Fixed at 30x30 dp whatever the image size.
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(ACTION_ICON_WIDTH_DP), ViewUtils.dpToPx(ACTION_ICON_HEIGHT_DP));
    // Same position rule as for labels, with 8 dp sides and 5 dp top and bottom.
    if (isThisOnFirstPosition && isThisAtLastPosition) { // we are at first and last at the same time
      iconParams.setMargins(
          ZERO_MARGIN, // no left margin
          ViewUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), // top margin
          ZERO_MARGIN, // no right margin
          ViewUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP) // bottom margin
      );
    } else if (isThisOnFirstPosition) { // we are at first
      iconParams.setMargins(
          ZERO_MARGIN, // no left margin
          ViewUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), // top margin
          ViewUtils.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP), // right margin
          ViewUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP) // bottom margin
      );
    } else if (isThisAtLastPosition) { // we are at last
      iconParams.setMargins(
          ViewUtils.dpToPx(ACTION_ICON_LEFT_MARGIN_DP), // left margin
          ViewUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), // top margin
          ZERO_MARGIN, // no right margin
          ViewUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP) // bottom margin
      );
    } else { // we are somewhere in between (not first, not last)
      iconParams.setMargins(
          ViewUtils.dpToPx(ACTION_ICON_LEFT_MARGIN_DP), // left margin
          ViewUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), // top margin
          ViewUtils.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP), // right margin
          ViewUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP) // bottom margin
      );
    }

    icon.setLayoutParams(iconParams);
    // The URL and the target view are handed to ImageLoader.
    ImageLoader.load(action.getActionIconUrl(), icon);
    setActionClickListener(icon, action);
    return icon;
  }

  public View getIconWithLabelActionView(ActionsElementContract.ActionElement action, boolean isThisOnFirstPosition, boolean isThisAtLastPosition) {
    Context context = parent.getContext();
    LinearLayout iconWithLabel = new LinearLayout(context);
    iconWithLabel.setOrientation(LinearLayout.HORIZONTAL);
    iconWithLabel.setGravity(Gravity.CENTER_VERTICAL);
    iconWithLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // The icon and the label both get the position margins. For a lone action, both have 0 dp
    // sides and touch; for a middle action, 16 dp separates the icon from the label.
    View icon = getIconActionView(action, isThisOnFirstPosition, isThisAtLastPosition);
    View label = getLabelActionView(action, isThisOnFirstPosition, isThisAtLastPosition);
    iconWithLabel.addView(icon);
    // The icon comes before the label. Each child carries its own click listener, and the wrapper
    // has none.
    iconWithLabel.addView(label);
    return iconWithLabel;
  }

  public void setActionClickListener(View actionView, ActionsElementContract.ActionElement action) {
    actionView.setOnClickListener(view -> {
          ArrayList<String> movementsBundle = new ArrayList<>();
          String movement = "eventapp://runscript?" +
              "{\"path\":" + "\"" + action.getActionPath() + "\"," +
              "\"params\":" + action.getActionParams() +
              "}";
          movementsBundle.add(movement);
          // The string is sent as a one-element list.
          ActionClicker.dispatch(movementsBundle);
        }
    );
  }

  /**
   * A non-null container given here makes getView skip building and return that container as it
   * is.
   */
  public void setMainContainer(RelativeLayout mainContainer) {
    this.mainContainer = mainContainer;
  }

  /**
   * Replaces what the presenter set. A margin with a null side would fail unboxing in setMargins.
   */
  public void setCardElementMargin(CardElementMargin cardElementMargin) {
    this.cardElementMargin = cardElementMargin;
  }

}
