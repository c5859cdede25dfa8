/*
 * Pre-draw listener that runs once: it pushes the host's text view down by its own height and
 * animates it back up to its place over 250 ms with deceleration.
 */
package o;

import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

public final class TextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  private EditingBar host;

  @Override public final boolean onPreDraw() {
    EditingBar host = this.host;
    TextView valueText = host.textView;
    // Removing itself first means later frames don't restart the slide.
    valueText.getViewTreeObserver().removeOnPreDrawListener(this);
    // The view is measured by the pre-draw stage, so its height can be used as the start offset.
    valueText.setTranslationY(valueText.getMeasuredHeight());
    ViewAncestorVisitor.animate(host.textView)
        .translationY(0f)
        .setDuration(250L)
        .setInterpolator(new DecelerateInterpolator());
    // Returning true lets this frame draw.
    return true;
  }

  public TextPreDrawListener(EditingBar host) {
    this.host = host;
  }
}
