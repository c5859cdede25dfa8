/*
 * Input view that sets a context-wide mode through ce while it holds focus and hands the earlier
 * value back when focus leaves.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

public class HintView extends BaseInputView {
  private int savedMode = 48;

  public HintView(Context context) {
    super(context);
  }

  // While focused mode 16 is applied; the previous mode is restored when focus is lost.
  @Override protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

    if (gainFocus) {
      // The value ce.a returns is kept so it can be passed back on focus loss. If focus is lost
      // before it was ever gained, the initial 48 is passed instead.
      savedMode = ce.a(getContext(), 16);
    } else {
      ce.a(getContext(), savedMode);
      ce.c(this);
    }
  }

  public HintView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public HintView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
  }
}
