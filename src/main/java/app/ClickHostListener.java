/*
 * Forwards each click to ClickHost.onClicked with the stored host; the clicked view is ignored.
 */
package app;

import android.view.View;

public final class ClickHostListener implements android.view.View.OnClickListener {

	private ClickHost host;

	public ClickHostListener(ClickHost clickhost) {
		host = clickhost;
	}

	@Override
	public final void onClick(View view) {
		ClickHost.onClicked(host);
	}
}
