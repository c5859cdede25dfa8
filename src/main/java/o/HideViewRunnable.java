/*
 * Runnable that hides the host EditingBar's text view with GONE, so it stops taking layout space.
 */
package o;

import android.view.View;

public final class HideViewRunnable implements Runnable {

  private EditingBar host;

  @Override public final void run() {
    EditingBar host = this.host;
    host.textView.setVisibility(View.GONE);
  }

  public HideViewRunnable(EditingBar host) {
    this.host = host;
  }
}
