/*
 * Drawable that hands its painting to a drawing delegate and its animation state to an animator
 * delegate, both bound back to it in the constructor. Visibility changes start or stop the
 * animator, and draw reads the animator's segment colors and positions to paint one segment per
 * color over a track.
 */
package o;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** Drawable painted by a drawing delegate and driven by an animator delegate. */
public final class ExtendedFabDrawable<S extends ExtendedFloatingActionButton.AudioAttributesCompatParcelizer>
    extends VisibilityAnimatedDrawable {
  DrawingDelegate<S> delegate;
  AnimatorDelegate<ObjectAnimator> animator;

  ExtendedFabDrawable(
      Context context,
      ExtendedFloatingActionButton.AudioAttributesCompatParcelizer state,
      DrawingDelegate<S> delegate,
      AnimatorDelegate<ObjectAnimator> extendedAnimator) {
    super(context, state);
    this.delegate = delegate;
    // Both delegates get a reference to this drawable before it is used, so later draw and
    // visibility calls can rely on it.
    delegate.attachDrawable(this);
    this.animator = extendedAnimator;
    this.animator.attachDrawable(this);
  }

  @Override
  final boolean updateVisibility(
      boolean visible, boolean reset, boolean animate) {
    boolean changed = super.updateVisibility(visible, reset, animate);
    if (!isRunning()) {
      this.animator.stopAnimation();
    }
    float durationScale = AnimatorScale.getDurationScale(context.getContentResolver());
    // Animation starts on becoming visible when animation is requested or, on Lollipop or lower,
    // when the system animator duration scale is positive.
    if (visible
        && (animate || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP && durationScale > 0))) {
      this.animator.startAnimation();
    }
    return changed;
  }

  @Override
  public int getIntrinsicWidth() {
    return delegate.getPreferredWidth();
  }

  @Override
  public int getIntrinsicHeight() {
    return delegate.getPreferredHeight();
  }

  @Override
  public void draw(Canvas canvas) {
    Rect rect = new Rect();
    if (getBounds().isEmpty()) {
      return;
    }
    if (!isVisible()) {
      return;
    }

    if (!canvas.getClipBounds(rect)) {
      // Nothing to draw
      return;
    }

    // Saving and restoring keeps the delegate's canvas preparation from affecting drawing that
    // happens after this method.
    canvas.save();
    delegate.prepareCanvas(canvas, getDrawFraction());

    delegate.drawTrack(canvas, paint);
    // Positions hold a start and an end per color: with two colors, segment 0 uses entries 0 and 1
    // and segment 1 uses entries 2 and 3.
    for (int i = 0; i < animator.segmentColors.length; i++) {
      delegate.drawSegment(
          canvas,
          paint,
          animator.segmentPositions[2 * i],
          animator.segmentPositions[2 * i + 1],
          animator.segmentColors[i]);
    }
    canvas.restore();
  }
}
