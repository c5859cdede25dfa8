/*
 * Forwards each click to ClickTarget.onClicked with the stored target; the clicked view is
 * ignored.
 */
package app;

import android.view.View;

public final class ClickTargetListener implements View.OnClickListener {

	private ClickTarget target;

	public ClickTargetListener(ClickTarget clicktarget) {
		target = clicktarget;
	}

	@Override
	public final void onClick(View view) {
		ClickTarget.onClicked(target);
	}
}
