/*
 * A single shared continuation that never reads the task it receives and returns a fresh
 * TaskResults.create() value.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class WriteContinuation implements Continuation {
    static final Continuation INSTANCE = new WriteContinuation();

    private WriteContinuation() {
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        return TaskResults.create();
    }
}
