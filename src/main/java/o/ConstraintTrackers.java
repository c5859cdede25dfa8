/*
 * Lazily builds one shared holder of four constraint trackers, each created from the application
 * context and the same executor; every later call returns that holder.
 */
package o;

import android.content.Context;

public class ConstraintTrackers {
    private static ConstraintTrackers instance;
    public ChargingStateTracker menuPrepare;
    public NetworkStateTracker networkTracker;
    public BatteryLevelTracker optionsSelected;
    public StorageStateTracker configurationTracker;

    /**
     * Synchronizing on the class means concurrent first calls create only one instance; arguments
     * to later calls are ignored, so a different context or executor has no effect once the holder
     * is built.
     */
    public static ConstraintTrackers getInstance(Context applicationContext, WorkTaskExecutor taskExecutor) {
        ConstraintTrackers installerAppsTracker;
        synchronized (ConstraintTrackers.class) {
            if (instance == null) {
                instance = new ConstraintTrackers(applicationContext, taskExecutor);
            }
            installerAppsTracker = instance;
        }
        return installerAppsTracker;
    }

    private ConstraintTrackers(Context applicationContext, WorkTaskExecutor taskExecutor) {
        // Uses the application context so the long-lived singleton does not keep a shorter-lived
        // Activity or Service that was passed in.
        Context appContext = applicationContext.getApplicationContext();
        this.menuPrepare = new ChargingStateTracker(appContext, taskExecutor);
        this.optionsSelected = new BatteryLevelTracker(appContext, taskExecutor);
        this.networkTracker = new NetworkStateTracker(appContext, taskExecutor);
        this.configurationTracker = new StorageStateTracker(appContext, taskExecutor);
    }
}
