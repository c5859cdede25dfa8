/*
 * Turns an actions config into calls on the bound view. setup rejects a null config, then fills
 * the left group, the right group and the margins, in that order. Each group is enabled and given
 * its list only when the list is non-empty; otherwise it is disabled and a warning is logged.
 * Before the left group is filled, a runtime check compares two values held in shared static
 * state; a mismatch aborts setup with a RuntimeException, so neither the right group nor the
 * margins are applied. Margins missing from the config are filled with 8 dp defaults on the
 * config's own object.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.ArrayList;
import java.util.List;

import o.DatadogGlideModule;
import o.Logger;
import o.ClassResolver;
import o.CipherKeyHolder;

public class ActionsElementPresenterImpl implements ActionsElementContract.ActionsElementPresenter {

  /**
   * View that receives every result; set once by the constructor and called back synchronously
   * during setup.
   */
  private ActionsElementContract.ActionsElementView actionsElementView;

  /**
   * Default margin, in dp, that setActionsMargin applies to any side the config leaves null.
   */
  public static final int MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
  public static final int MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
  public static final int MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
  public static final int MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

  public ActionsElementPresenterImpl(ActionsElementContract.ActionsElementView actionsElementView) {
    this.actionsElementView = actionsElementView;
  }

  @Override
  public void setup(ActionsElementConfig actionsElementConfig) {
    // A null config fails fast here instead of failing with a NullPointerException inside one of
    // the three steps.
    if (actionsElementConfig == null) {
      throw new RuntimeException("Actions config is NULL!");
    }
    // Order matters: an exception from the left step stops the later steps, so the view then has
    // neither right actions nor margins.
    setupLeftActions(actionsElementConfig);
    setupRightActions(actionsElementConfig);
    setActionsMargin(actionsElementConfig);
  }

  /**
   * Runs the check first and configures the left group only if it passes. Every throwable, checked
   * or not, leaves through rethrowUnchecked unchanged.
   */
  public void setupLeftActions(ActionsElementConfig actionsElementConfig) {
    try {
      // Runtime integrity check; throws when the two stored values differ
      integrityChecked:
      {
        // checkState is either read back from a static field while it is still fresh, or built
        // anew and stored there.
        Object[] checkState;
        stateLoaded:
        {
          stateExpired:
          {
            // The stored timestamp decides reuse: a value of -1 or an age over 1918 ms sends
            // control to the rebuild below. For example, a stored 10000 with elapsedRealtime 11000
            // gives 11918, which is not less than 11000, so the stored state is reused; at 12000
            // it is rebuilt.
            try {
              int resolverId = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 111;
              long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              long cachedAt = ((Class) ClassResolver.resolveClass(resolverId,
                  (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 15,
                  (char) (TextUtils.lastIndexOf("", '0') + 1))).getField("write").getLong(null);
              if (cachedAt == -1L) {
                break stateExpired;
              }
              if (cachedAt + 1918L < (Long) Class.forName("android.os.SystemClock")
                  .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                break stateExpired;
              }
            } catch (Exception e) {
              // Any reflection failure while reading the timestamp becomes a bare
              // RuntimeException, which ends setup.
              throw new RuntimeException();
            }
            // Fresh state: read it from the static field and skip the rebuild.
            checkState = (Object[]) ((Class) ClassResolver.resolveClass(111
                - ExpandableListView.getPackedPositionType(0L), -16777200 - Color.rgb(0, 0, 0),
                (char) (-1 - TextUtils.indexOf("", '0', 0))))
                .getField("AudioAttributesCompatParcelizer").get(null);
            break stateLoaded;
          }
          // Rebuild path, which needs the application object. When none is available, the whole
          // check is skipped and the left actions are configured directly.
          Context context = (Context) Class.forName("android.app.ActivityThread")
              .getMethod("currentApplication").invoke(null, (Object[]) null);
          if (context != null) {
            context = context.getApplicationContext();
          }
          if (context == null) {
            break integrityChecked;
          }
          int identityHashCode = System.identityHashCode(this);
          try {
            // The arguments are the application context, this presenter's identity hash and 4,
            // matching the (Context, int, int) signature looked up below.
            Object[] arguments = new Object[3];
            arguments[2] = 4;
            arguments[1] = identityHashCode;
            arguments[0] = context;
            checkState = (Object[]) Class.forName("kotlinx.coroutines.flow.FlowKt__TransformKt$filter$$inlined$unsafeTransform$1$2$1")
                .getMethod("RemoteActionCompatParcelizer", Context.class, int.class, int.class)
                .invoke(null, arguments);
          } catch (Throwable e) {
            // A reflective invoke wraps failures of its target, so the cause is rethrown and
            // callers see the target's own exception.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          ((Class) ClassResolver.resolveClass(110 - (byte) KeyEvent.getModifierMetaStateMask(),
              (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16, (char) KeyEvent.keyCodeFromString("")))
              .getField("AudioAttributesCompatParcelizer").set(null, checkState);
          // After the new state is stored, its creation time is stored as well, so calls within
          // the next 1918 ms reuse it.
          long now;
          try {
            now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                .invoke(null);
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long loadedAt = now;
          long elapsedRealtime = SystemClock.elapsedRealtime();
          ((Class) ClassResolver.resolveClass(112
              - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
              (ViewConfiguration.getPressedStateDuration() >> 16) + 16,
              (char) (ViewConfiguration.getJumpTapTimeout() >> 16))).getField("write").set(null, loadedAt);
        }
        // The state holds two int arrays: index 1 holds the expected value and index 0 the actual
        // one. On a mismatch, two report entries go to the report and setup aborts with the actual
        // value as the message. The left actions are then never configured.
        int expectedValue = ((int[]) checkState[1])[0];
        int actualValue = ((int[]) checkState[0])[0];
        if (actualValue != expectedValue) {
          // Each detail comes from a reflective call that is given the whole checkState. Both
          // details are collected before the report object is built.
          List<Object> reportDetails = new ArrayList<>();
          Object firstDetail;
          try {
            Object[] arguments = {checkState};
            long uptimeMillis = SystemClock.uptimeMillis();
            int detailId = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1171;
            int detailSize = 22 - (ViewConfiguration.getEdgeSlop() >> 16);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            firstDetail = ((Class) ClassResolver.resolveClass(detailId, detailSize,
                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, arguments);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          reportDetails.add(firstDetail);
          Object secondDetail;
          try {
            Object[] arguments = {checkState};
            float minVolume = AudioTrack.getMinVolume();
            int detailId = 1172 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int detailSize = 22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            float otherMinVolume = AudioTrack.getMinVolume();
            secondDetail = ((Class) ClassResolver.resolveClass(detailId, detailSize,
                (char) (otherMinVolume > 0.0F ? 1 : otherMinVolume == 0.0F ? 0 : -1)))
                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          reportDetails.add(secondDetail);
          // The object is built only for its constructor's effect; the reference is discarded.
          new DatadogGlideModule(actualValue, expectedValue, CipherKeyHolder.KEY, reportDetails);
          throw new RuntimeException(String.valueOf(actualValue));
        }
      }
      // Reached when the two values match or when the check was skipped.
      List<ActionElementImpl> leftActions = actionsElementConfig.getLeftActions();
      // Null and empty lists are treated alike: the group is disabled and a warning is logged.
      if (leftActions != null && !leftActions.isEmpty()) {
        actionsElementView.enableLeftActions();
        actionsElementView.setLeftActions(leftActions);
      } else {
        actionsElementView.disableLeftActions();
        showWarningLog("Block-Card: Actions left configuration is missing!");
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  public void setupRightActions(ActionsElementConfig actionsElementConfig) {
    // Same rule as for the left group, with no check beforehand.
    List<ActionElementImpl> rightActions = actionsElementConfig.getRightActions();
    if (rightActions != null && !rightActions.isEmpty()) {
      actionsElementView.enableRightActions();
      actionsElementView.setRightActions(rightActions);
    } else {
      actionsElementView.disableRightActions();
      showWarningLog("Block-Card: Actions right configuration is missing!");
    }
  }

  /**
   * Will set default margins if not set.
   *
   * @param actionsElementConfig
   */
  public void setActionsMargin(ActionsElementConfig actionsElementConfig) {
    // A non-null margin object is completed in place, so the caller's config is changed too. For
    // example, left 16 with the other sides null reaches the view as 16, 8, 8, 8 (left, top,
    // right, bottom).
    CardElementMargin actionsCardElementMargin = actionsElementConfig.getCardElementMargin();
    if (actionsCardElementMargin != null) { // if configuration present, set missing margins
      if (actionsCardElementMargin.getLeftMargin() == null) {
        actionsCardElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
      }
      if (actionsCardElementMargin.getTopMargin() == null) {
        actionsCardElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
      }
      if (actionsCardElementMargin.getRightMargin() == null) {
        actionsCardElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
      }
      if (actionsCardElementMargin.getBottomMargin() == null) {
        actionsCardElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
      }
    } else { // if configuration not present, set defaults
      // A new object is used when the config has none; the config itself keeps null.
      actionsCardElementMargin = new CardElementMargin();
      actionsCardElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
      actionsCardElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
      actionsCardElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
      actionsCardElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
    }
    // The view always receives a margin whose four sides are all non-null.
    actionsElementView.setMargin(actionsCardElementMargin);
  }

  public void showWarningLog(String message) {
    // Every warning from this presenter passes through here.
    Logger.warn(message);
  }

  // Throws any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // Because T is erased, the cast is not checked at runtime and the throwable propagates
    // unchanged. The RuntimeException return type only lets callers write throw
    // rethrowUnchecked(...); nothing is ever returned.
    throw (T) thrown;
  }

}
