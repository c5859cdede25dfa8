package o;

import android.view.View;

/**
 * Passes every click on the view to TransformerPanel.handleClick with the panel given to the
 * constructor.
 */
public final class TransformerClickListener implements View.OnClickListener {
    private TransformerPanel panel;

    public TransformerClickListener(TransformerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        TransformerPanel.handleClick(this.panel);
    }
}
