/*
 * Supplies a Play services Task that yields a RequestConfig, plus a ResultSource.
 */
package o;

import com.google.android.gms.tasks.Task;

public interface TaskSource {

    Task<RequestConfig> fetchTask();

    ResultSource result();

}
