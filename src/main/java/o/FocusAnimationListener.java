/*
 * Tracks the focus view's frame animation. It keeps the view's animating flag true while the
 * animation runs, and if autofocus finished meanwhile it posts FocusViewRunnable 100 ms after the
 * end.
 */
package o;

import android.view.animation.Animation;

final class FocusAnimationListener implements Animation.AnimationListener{

  private CameraFocusView view;

  FocusAnimationListener(CameraFocusView view) {
    this.view = view;
  }

  @Override public final void onAnimationStart(Animation animation){
    view.animating = true;
  }

  @Override public final void onAnimationEnd(Animation animation){
    view.animating = false;
    if(view.focusDone){
      view.postDelayed(new FocusViewRunnable(view), 100);
      // Cleared so each autofocus result posts the runnable only once.
      view.focusDone = false;
    }
  }

  @Override public final void onAnimationRepeat(Animation animation){
  }

}
