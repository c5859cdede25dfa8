/*
 * Continuation that ignores the previous task's outcome, success or failure, and completes with
 * null.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class NullContinuation implements Continuation {
    @Override
    public final Object then(Task task) throws Exception {
        return null;
    }
}
