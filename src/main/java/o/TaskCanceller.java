/*
 * Cancels the work identified by a work spec id.
 */
package o;

public interface TaskCanceller {

    void cancel(String workSpecId);
}
