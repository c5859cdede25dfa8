/*
 * Declares run, which takes a Task yielding a T and returns a T.
 */
package app;

public interface TaskRunner {
    <T> T run(Task<T> task);

    interface Task<T> {
        T get();
    }
}
