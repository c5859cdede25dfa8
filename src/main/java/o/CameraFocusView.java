/*
 * Draws an animated focus marker centered on a point and tints it by the autofocus result. The
 * constructor sizes the square view as a share of the screen's shorter side and centers it on the
 * point. Attaching to a window adds a frame image and a target image and starts their
 * rotate-and-scale animations. FocusAnimationListener keeps animating true while the frame
 * animation runs. onAutoFocus posts a FocusViewRunnable after 250 ms when idle, or sets focusDone
 * so the listener posts it after the animation.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirero.givdemo15.R;

import java.util.Random;

public class CameraFocusView extends RelativeLayout
                      implements Camera.AutoFocusCallback {

  ViewGroup parentView;
  /**
   * True while the frame animation runs; written by FocusAnimationListener and read by
   * onAutoFocus.
   */
  boolean animating;
  /**
   * Set when autofocus reports during the animation; the listener posts the runnable at the end
   * and then clears it.
   */
  boolean focusDone;

  private AppCompatImageView targetImage;
  private AppCompatImageView frameImage;
  private final Point center;
  /**
   * Still 0 when the constructor checks it, so the size is always derived from the display.
   */
  private int size;
  private int duration;
  private Interpolator interpolator;

  /**
   * Picks the sign of each starting rotation.
   */
  private Random random = new Random();

  /**
   * The byte argument is ignored; it only gives this public constructor a signature different from
   * the private one.
   */
  public CameraFocusView(Context context, FocusSetup setup, byte b){
    this(context, setup);
  }

  private CameraFocusView(Context context, FocusSetup setup){
    super(context);

    center = setup.center;
    duration = 0;

    if(size == 0) {
      WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      Point point = new Point();
      display.getSize(point);
      int width = point.x;
      int height = point.y;
      // Uses the shorter side: a 1080x1920 phone display with 33.3% gives (int)(1080 * 33.3 / 100)
      // = 359 px, while tablets use 25%.
      width = width < height ? width : height;
      float percent = DeviceInfo.INSTANCE.isTablet() ? 25f : 33.3f;
      size = (int) (width * percent / 100f);
    }

    setLayoutParams(new RelativeLayout.LayoutParams(size, size));
    // Measures before positioning, because setX and setY subtract half the measured size to center
    // the view on the point.
    measure(0,0);
    setX(center.x - getMeasuredWidth() / 2);
    setY(center.y - getMeasuredHeight() / 2);

    setAlpha(1f);

    // Neither field is set earlier, so the defaults always apply: overshoot tension 3 and 800 ms.
    if(interpolator == null){
      interpolator = new OvershootInterpolator(3);
    }
    if(duration == 0){
      duration = 800;
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    parentView = (ViewGroup)getParent();
    if(parentView != null) {
      // Turning off clipping on the parent and on this view lets the rotated and scaled images
      // draw past the view's bounds.
      parentView.setClipChildren(false);
      parentView.setClipToPadding(false);
    }

    setClipChildren(false);
    setClipToPadding(false);

    frameImage = new AppCompatImageView(getContext());
    // Both images share the same layout params instance.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);

    frameImage.setLayoutParams(params);
    frameImage.setImageResource(R.drawable.vector_camera_frame);
    frameImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    addView(frameImage);

    targetImage = new AppCompatImageView(getContext());
    // The shared params already hold this rule, so adding it again changes nothing.
    params.addRule(RelativeLayout.CENTER_IN_PARENT);

    targetImage.setLayoutParams(params);
    targetImage.setImageResource(R.drawable.vector_camera_target);
    targetImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    addView(targetImage);

    // The frame starts turned 45 degrees either way and settles at 0 while shrinking to 70%;
    // fillAfter keeps the end state.
    float fromDegrees = random.nextBoolean() ? -45f : 45f;
    Animation rotateAnimation = new RotateAnimation(fromDegrees, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setInterpolator(interpolator);
    rotateAnimation.setDuration(duration);

    Animation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setDuration(duration);
    scaleAnimation.setInterpolator(interpolator);

    AnimationSet animationSet = new AnimationSet(false);
    animationSet.addAnimation(rotateAnimation);
    animationSet.addAnimation(scaleAnimation);
    animationSet.setFillEnabled(true);
    animationSet.setFillAfter(true);
    // Only the frame's set carries the listener, so animating follows the frame animation and not
    // the target's.
    animationSet.setAnimationListener(new FocusAnimationListener(this));

    frameImage.startAnimation(animationSet);

    // The target turns from 15 degrees either way and grows from 15% to 35% with the default
    // interpolator. It fades in over duration / 3, which is 266 ms of 800.
    fromDegrees = random.nextBoolean() ? -15f : 15f;
    rotateAnimation = new RotateAnimation(fromDegrees, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setInterpolator(interpolator);
    rotateAnimation.setDuration(duration);

    scaleAnimation = new ScaleAnimation(0.15f, 0.35f, 0.15f, 0.35f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setDuration(duration);

    Animation alphaAnim = new AlphaAnimation(0f, 1f);
    alphaAnim.setDuration(duration/3);

    animationSet = new AnimationSet(false);
    animationSet.addAnimation(alphaAnim);
    animationSet.addAnimation(rotateAnimation);
    animationSet.addAnimation(scaleAnimation);
    animationSet.setFillAfter(true);
    animationSet.setFillEnabled(true);

    targetImage.startAnimation(animationSet);
  }

  @Override @Deprecated public void onAutoFocus(final boolean success, final Camera camera) {
    int color = success ? Color.parseColor("") : Color.parseColor("");
    frameImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

    // When idle the runnable is posted after 250 ms; during the animation, focusDone hands that
    // job to FocusAnimationListener.
    if(!animating) {
      postDelayed(new FocusViewRunnable(this), 250L);
      return;
    }
    this.focusDone = true;
  }

  /**
   * Carries a context and the point the marker centers on; the view reads only center.
   */
  public static final class FocusSetup {

    public final Context context;
    final Point center;

    public FocusSetup(Context context, Point center) {
      this.context = context;
      this.center = center;
    }
  }
}
