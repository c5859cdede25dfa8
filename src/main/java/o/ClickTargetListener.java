/*
 * Forwards each click to the static ClickTarget.handleClick with the stored target; the clicked
 * view is unused.
 */
package o;

import android.view.View;

public final class ClickTargetListener implements View.OnClickListener {
    private ClickTarget target;

    public ClickTargetListener(ClickTarget target) {

        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ClickTarget.handleClick(target);
    }
}
