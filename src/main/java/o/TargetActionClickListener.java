/*
 * A click listener that calls ActionTarget.performAction with the target and action string given
 * at construction; the clicked view is not used.
 */
package o;

import android.view.View;

public final class TargetActionClickListener implements View.OnClickListener {
    private ActionTarget target;

    private String action;

    public TargetActionClickListener(ActionTarget target, String action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ActionTarget.performAction(this.target, this.action);
    }
}
