/*
 * Runs work requests only in the default process. Each enqueued spec is deferred to a delayed
 * tracker until its next run time, handed to the task executor at once when it has no constraints,
 * or added to a tracked set watched by a constraints tracker. The tracker gets this scheduler as
 * its listener, and startWork and stopWork queue one task per id on the work service's executor.
 * On first use the scheduler registers with the work processor, so onWorkFinished can drop
 * finished specs. The tracked set is guarded by lock and handed whole to the tracker after each
 * change.
 */
package o;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.WorkInfo;

import com.google.common.collect.Maps;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TaskScheduler implements WorkScheduler, ConstraintsListener, WorkFinishedListener {
    static {
        WorkLogger.createTag("GreedyScheduler");
    }

    private final Context context;
    private final WorkService state;
    private final ConstraintsTracker tracker;
    /**
     * Not final and null-checked before each use, though the constructor always sets it.
     */
    private  DelayedWorkTracker delayedScheduler;

    /**
     * Specs whose constraints the tracker watches, read and written only under lock.
     */
    private final Set<WorkRequestSpec> scheduledWork = new HashSet<>();
    private final Object lock;

    /**
     * Whether this scheduler has been added to the processor's listeners.
     */
    private boolean registered;

    /**
     * Null until the first schedule or cancel call computes and caches whether this is the default
     * process.
     */
    private Boolean enabled;

    public TaskScheduler(
            Context context,
            WorkConfiguration configuration,
            ConstraintTrackers trackers,
            WorkService wmService) {
        this.context = context;
        this.state = wmService;
        this.tracker = new ConstraintsTracker(context, trackers, this);
        this.delayedScheduler = new DelayedWorkTracker(this, configuration.runnableScheduler);
        lock = new Object();
    }

    @Override
    public final void schedule(WorkRequestSpec... workSpecs) {
        if (enabled == null) {
            WorkConfiguration config = state.configuration;
            enabled = ProcessHelper
                    .isDefaultProcess(context, config);
        }

        if (!enabled.booleanValue()) {
            WorkLogger.getInstance();
            return;
        }

        // Registration happens here rather than in the constructor, so a scheduler outside the
        // default process never joins the processor's listeners.
        ensureRegistered();


        // Collected locally so the shared set is touched once, under the lock, after the loop.
        Set<WorkRequestSpec> constrainedWorkSpecs = new HashSet<>();
        Set<String> constrainedWorkSpecIds = new HashSet<>();
        for (WorkRequestSpec workSpec : workSpecs) {
            // Compared with the wall clock: a trigger of 10000 against a now of 9000 defers the
            // spec, while a now of 10000 falls through to the constraint checks.
            long triggerTime = workSpec.calculateNextRunTime();
            long now = System.currentTimeMillis();

            // Specs in any other state are skipped without being scheduled.
            if (workSpec.state == WorkInfo.State.ENQUEUED) {
                if (now < triggerTime) {
                    // Schedule after the time elapses.
                    if (delayedScheduler != null) {
                        delayedScheduler.schedule(workSpec);
                    }
                } else if (!WorkConstraints
                        .NONE
                        .equals(workSpec.constraints)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && workSpec.constraints.requiresDeviceIdle) {
                        // Ignore requests that have an idle mode constraint.
                        WorkLogger.getInstance();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            && workSpec.constraints.contentUriTriggers
                            .triggers.size() > 0) {
                        // Ignore requests that have content uri triggers.
                        WorkLogger.getInstance();
                    } else {
                        // Only ready specs with trackable constraints reach this branch.
                        constrainedWorkSpecs.add(workSpec);
                        constrainedWorkSpecIds.add(workSpec.id);
                    }
                } else {
                    // No constraints: start the work right away.
                    WorkLogger.getInstance();

                    String workSpecId = workSpec.id;
                    // The task is built from the service, the id and null, and runs on the
                    // service's executor instead of the caller's thread.
                    state.taskExecutor.execute(
                            new o.Maps(state, workSpecId, null));
                }
            }
        }

        synchronized (lock) {
            if (!constrainedWorkSpecs.isEmpty()) {
                WorkLogger.getInstance();
                TextUtils.join(",", constrainedWorkSpecIds);
                // Track the constrained work and let the tracker watch its constraints.
                scheduledWork.addAll(constrainedWorkSpecs);
                // The whole accumulated set is passed, not just the new specs, so earlier tracked
                // specs stay watched.
                tracker.replace(scheduledWork);
            }
        }
    }

    @Override
    public final void cancel(String workSpecId) {
        if (enabled == null) {
            WorkConfiguration config = state.configuration;
            enabled = ProcessHelper
                    .isDefaultProcess(context, config);
        }
        if (!enabled) {
            WorkLogger.getInstance();
            return;
        }
        ensureRegistered();

        WorkLogger.getInstance();

        // Any pending delayed runnable for this id is removed and cancelled; an id with no entry
        // is ignored.
        if (delayedScheduler != null) {
            Runnable runnable = delayedScheduler.runnables.remove(workSpecId);
            if (runnable != null) {
                delayedScheduler.runnableScheduler.cancel(runnable);
            }
        }
        // The stop task is queued whether or not a delayed run existed.
        state.taskExecutor.execute(
                new StopWorkTask(state, workSpecId, false));
    }

    @Override
    public final void startWork(List<String> workSpecIds) {
        // Each id gets its own task, so an empty list queues nothing.
        for (String workSpecId : workSpecIds) {
            WorkLogger.getInstance();
            state.taskExecutor.execute(
                    new o.Maps(state, workSpecId, null));
        }
    }

    @Override
    public final void stopWork(List<String> workSpecIds) {
        for (String workSpecId : workSpecIds) {
            WorkLogger.getInstance();
            state.taskExecutor.execute(
                    new StopWorkTask(state, workSpecId, false));
        }
    }

    private void ensureRegistered() {
        if (!registered) {
            WorkProcessor processor = state.processor;
            // The listener list belongs to the processor, so it is changed under the processor's
            // lock.
            synchronized (processor.lock) {
                processor.listeners.add(this);
            }
            // Later calls on this scheduler skip re-adding it.
            registered = true;
        }
    }

    @Override
    public final void onWorkFinished(
            String workSpecId,
            boolean areAllConstraintsMet) {
        // Stop tracking the finished work.
        synchronized (lock) {
            // The break right after removal keeps the loop from iterating further over the
            // modified set, which a HashSet iterator would reject.
            for (WorkRequestSpec spec : scheduledWork) {
                if (spec.id.equals(workSpecId)) {
                    WorkLogger.getInstance();
                    scheduledWork.remove(spec);
                    // The reduced set stops the tracker watching the finished spec; an unknown id
                    // leaves the set and the tracker unchanged.
                    tracker.replace(scheduledWork);
                    break;
                }
            }
        }
    }

    @Override
    public final boolean hasSlotLimit() {
        // This scheduler declares no limit on how many specs it handles.
        return false;
    }
}
