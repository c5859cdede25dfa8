/*
 * Supplies a WorkScheduler for injection by reading a Context, EventStore, SchedulerConfig and
 * Clock from their providers on each get() call. The Android API level picks the backend, and only
 * the alarm-based one receives the Clock.
 */
package o;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.Objects;

public final class SchedulerFactory implements Injection.Factory<WorkScheduler> {
    private final Provider<SchedulerConfig> configProvider;
    private final Provider<Context> contextProvider;
    /**
     * flingProvider holds the EventStore provider and drawProvider the Clock provider, as the
     * constructor assigns them.
     */
    private final Provider<EventStore> flingProvider;
    private final Provider<Clock> drawProvider;

    public SchedulerFactory(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider, Provider<SchedulerConfig> configProvider, Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.flingProvider = eventStoreProvider;
        this.configProvider = configProvider;
        this.drawProvider = clockProvider;
    }

    @Override
    public final WorkScheduler get() {
        WorkScheduler scheduler;
        Context context = this.contextProvider.get();
        EventStore eventStore = this.flingProvider.get();
        SchedulerConfig schedulerConfig = this.configProvider.get();
        // The Clock is fetched even on API 21 and above, where the JobScheduler path ignores it.
        Clock clock = this.drawProvider.get();
        // JobScheduler-based scheduling needs API 21; older devices fall back to alarms
        if (Build.VERSION.SDK_INT >= 21) {
            scheduler = new JobSchedulerBackend.Scheduler(context, eventStore, schedulerConfig);
        } else {
            scheduler = new AlarmSchedulerBackend.Scheduler(context, eventStore, clock, schedulerConfig);
        }
        // Both branches assign a newly constructed object, so this check cannot fail here; it
        // enforces the non-null contract of the provides method.
        Objects.requireNonNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return (WorkScheduler) scheduler;
    }
}
