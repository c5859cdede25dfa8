/*
 * Runnable that, if the host EditingBar has an attached view, passes it with the host's context to
 * qb.b and drops the reference, then makes the host invisible.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.qb;

public final class ClearAndHideRunnable implements Runnable {

  private EditingBar host;

  @Override public final void run() {
    EditingBar host = this.host;
    if (host.attachedView != null) {
      qb.b(host.getContext(), host.attachedView);
      host.attachedView = null;
    }
    host.setVisibility(View.INVISIBLE);
  }

  public ClearAndHideRunnable(EditingBar host) {
    this.host = host;
  }
}
