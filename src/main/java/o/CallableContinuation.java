/*
 * Adapts a Callable to a Tasks continuation: the preceding task's outcome is ignored, and the
 * callable's result, or its exception, becomes the continuation's outcome.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

final class CallableContinuation implements Continuation {
    private Callable callable;

    CallableContinuation(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final Object then(Task task) throws Exception {
        return callable.call();
    }
}
