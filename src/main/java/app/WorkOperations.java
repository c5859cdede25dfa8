/*
 * Abstract API that enqueues work tasks, optionally under a unique name with a policy, and cancels
 * unique work by name.
 */
package app;

import androidx.work.ExistingWorkPolicy;

import java.util.List;

public abstract class WorkOperations {
    public abstract WorkOperation enqueue(List<? extends WorkTask> requests);

    public abstract WorkOperation enqueueUnique(String uniqueWorkName, ExistingWorkPolicy policy, List<OneTimeWorkTask> requests);

    public abstract WorkOperation cancelUniqueWork(String uniqueWorkName);
}
