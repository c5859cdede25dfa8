/*
 * Counts two-finger taps seen while intercepting touch events. Each qualifying tap raises
 * clickCount and restarts a 200 ms timer whose message sets the count back to 0. On the third tap
 * in a row, the layout shows the diagnostic sign-in dialog, or it starts DiagnosticsActivity if
 * the shared DiagnosticMode policy is already enabled. The dialog gets this layout as its
 * listener, and onPasswordMatched enables the policy. The gesture is ignored while the top
 * back-stack entry has one of the excluded names.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Detects a hidden gesture (repeated two-finger taps) that opens the Diagnostic Sign In,
 * or the diagnostic screen once diagnostic mode is enabled.
 */
public class MultiTouchFrameLayout extends FrameLayout implements DiagnosticSignInDialogFragment.PasswordMatchListener {

 /**
  * A single shared policy, so once it is enabled every instance of this layout skips the dialog.
  */
 protected static final DiagnosticMode policy = DiagnosticMode.INSTANCE;

 private TouchListener touchListener = new TouchListener();
 protected Handler handler = new ResetHandler();
 protected int clickCount = 0;

 /**
  * Back-stack entry names for which the gesture is ignored.
  */
 private List<String> excludedFragments = Arrays.asList("nav_document", "nav_slide");

 public MultiTouchFrameLayout(Context context) {
  super(context);
 }

 public MultiTouchFrameLayout(Context context, AttributeSet attrs) {
  super(context, attrs);
 }

 public MultiTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
  super(context, attrs, defStyleAttr);
 }

 @Override
 public boolean onInterceptTouchEvent(MotionEvent event) {
  // Returning true takes the gesture from the children, which get a cancel while later events go
  // to this view's onTouchEvent.
  if (touchListener.onTouch(getRootView(), event))
   return true;
  return super.onInterceptTouchEvent(event);
 }

 @Override
 public final void onPasswordMatched(Context context) {
  // Once diagnostic mode is enabled, later gestures open DiagnosticsActivity directly without the
  // sign-in dialog.
  policy.setEnabled(true);
  context.startActivity(new Intent(context, DiagnosticsActivity.class));
 }

 public final class TouchListener implements OnTouchListener {

  private MultiTouchFrameLayout owner = MultiTouchFrameLayout.this;

  protected TouchListener() {
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
   MultiTouchFrameLayout owner = this.owner;
   int action = event.getAction();
   int fingers = event.getPointerCount();
   // getAction keeps the pointer-index bits, so this only matches when pointer index 0 lifts while
   // exactly two pointers are down.
   if (action == MotionEvent.ACTION_POINTER_UP && fingers == 2) {
    if(v.getContext() instanceof PrireRoActivity) {
     FragmentManager fragmentManager = ((PrireRoActivity) v.getContext()).getSupportFragmentManager();
     int backStackCount = fragmentManager.getBackStackEntryCount();
     if (backStackCount > 0) {
      // Only the top entry's name is compared, and an empty back stack never excludes.
      FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(backStackCount - 1);
      String fragmentTag = backStackEntry.getName();
      if (owner.excludedFragments.contains(fragmentTag)) {
       return false;
      }
     }
    }
    // Example: the count starts at 0, the first tap makes it 1, the second makes it 2, and the
    // third reaches this branch; the count is not reset here and goes back to 0 when the pending
    // timer fires.
    if (MultiTouchFrameLayout.this.clickCount == 2) {
     MultiTouchFrameLayout multiTouchFrameLayout = owner;
     if (!policy.isEnabled()) {
      FragmentManager fragmentManager = ((PrireRoActivity) multiTouchFrameLayout.getContext()).getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      final String FRAG_TAG = "diagnostic_sign_in_dialog";
      Fragment previousDialog = fragmentManager.findFragmentByTag(FRAG_TAG);
      // Any earlier dialog with the same tag is removed in the same transaction, so only one stays
      // shown.
      if (previousDialog != null) {
       transaction.remove(previousDialog);
      }
      DiagnosticSignInDialogFragment diagnosticSignInDialogFragment = DiagnosticSignInDialogFragment.newInstance(multiTouchFrameLayout);
      diagnosticSignInDialogFragment.show(transaction, FRAG_TAG);
     } else {
      Context context = multiTouchFrameLayout.getContext();
      context.startActivity(new Intent(context, DiagnosticsActivity.class));
     }
     return true;
    } else {
     MultiTouchFrameLayout multiTouchFrameLayout = owner;
     multiTouchFrameLayout.clickCount++;
     // Pending resets are dropped before a new one is queued, so each tap opens a fresh 200 ms
     // window for the next tap.
     multiTouchFrameLayout.handler.removeMessages(0);
     multiTouchFrameLayout.handler.sendEmptyMessageDelayed(0, 200);
     return true;
     // Multi Tap
    }
   } else {
    // All other events pass through, so ordinary touches still reach the children.
    return false;
   }
  }

 }

 public final class ResetHandler extends Handler {

  private MultiTouchFrameLayout owner = MultiTouchFrameLayout.this;

  protected ResetHandler() {
   super();
  }

  @Override
  public final void handleMessage(Message msg) {
   // Every message resets the count; only what 0 is ever sent.
   owner.clickCount = 0;
  }
 }
}
