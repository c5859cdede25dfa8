/*
 * A Runnable that, when run, passes the target's current pendingValue to the target's own apply
 * method.
 */
package o;

public final class DeferredApplyTask implements Runnable {
    private DeferredTarget target;

    public DeferredApplyTask(DeferredTarget deferredTarget) {
        this.target = deferredTarget;
    }

    @Override
    public final void run() {
        this.target.apply(this.target.pendingValue);
    }
}
