/*
 * Handles a reload intent either at once or later, as shouldDelayUpdate decides. On both paths
 * onReloadTriggered is followed by markUpdateAsDone.
 */
package o;

import android.content.Intent;

public abstract class DelayedReloadHandler extends JsonEOFException {
    @Override
    public void handleReloadIntent(Intent intent) {
        if (!this.shouldDelayUpdate()) {
            this.onReloadTriggered();
            this.markUpdateAsDone();
        } else {
            this.issueUpdateDelay();
        }

    }

    protected abstract void onReloadTriggered();

    @Override
    public void onDelayFinished() {
        this.onReloadTriggered();
        this.markUpdateAsDone();
    }
}
