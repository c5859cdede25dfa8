/*
 * Click handler that toggles a RedactionButtonPanel between expanded and collapsed, notifying the
 * panel's listener first when one is set.
 */
package o;

import android.view.View;

public final class RedactionToggleListener implements View.OnClickListener {
    private RedactionButtonPanel panel;

    public RedactionToggleListener(RedactionButtonPanel panel) {
        this.panel = panel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.panel.expanded) {
            if (this.panel.listener != null) {
                this.panel.listener.onRedactionButtonExpanding();
            }
            // expanded is set before the 250 ms slide to translationX 0, so a second click during
            // the animation takes the collapse branch.
            this.panel.expanded = true;
            this.panel.collapsibleView.animate().setDuration(250L).translationX(0.0f).withStartAction(null).withEndAction(new ExpandAnimationEndAction(this.panel));
            return;
        }
        if (this.panel.listener != null) {
            this.panel.listener.onRedactionButtonCollapsing();
        }
        // Collapsing is delegated entirely to the panel's collapse method.
        this.panel.collapse(true);
    }
}
