/*
 * Wraps a Runnable as a Callable that runs it and returns null; exceptions from run propagate.
 */
package o;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    private Runnable runnable;

    public RunnableCallable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final Object call() throws Exception {
        runnable.run();
        return null;
    }
}
