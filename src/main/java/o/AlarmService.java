/*
 * Android service that passes each non-null start intent to an AlarmDispatcher and stops itself
 * once the dispatcher reports that every command is done. A single flag marks the dispatcher as
 * released or finished. onDestroy and completion set it, and the next onStartCommand then releases
 * the old dispatcher and builds a new one before queuing the intent.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public class AlarmService extends ServiceBase implements AlarmDispatcher.CompletionListener
{
    /**
     * Set by onDestroy and onAllCommandsCompleted, and cleared each time a new dispatcher is
     * built.
     */
    private boolean restartRequired;
    private AlarmDispatcher dispatcher;
    
    static {
        WorkLogger.createTag("SystemAlarmService");
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        this.createDispatcher();
        this.restartRequired = false;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.restartRequired = true;
        this.dispatcher.release();
    }
    
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        // A start that arrives after completion or destroy would otherwise reach a finished
        // dispatcher, so the dispatcher is replaced first.
        if (this.restartRequired) {
            WorkLogger.get();
            this.dispatcher.release();
            this.createDispatcher();
            this.restartRequired = false;
        }
        if (intent != null) {
            this.dispatcher.add(intent, startId);
        }
        // START_REDELIVER_INTENT
        return 3;
    }
    
    @Override
    public final void onAllCommandsCompleted() {
        // Set before stopSelf, so any start that arrives before the service is destroyed rebuilds
        // the dispatcher.
        this.restartRequired = true;
        WorkLogger.get();
        ShutdownChecks.run();
        this.stopSelf();
    }
    
    private void createDispatcher() {
        final AlarmDispatcher dispatcher = new AlarmDispatcher(this);
        this.dispatcher = dispatcher;
        // an already attached listener is kept
        if (dispatcher.completionListener != null) {
            WorkLogger.get();
            return;
        }
        // Registers this service, so the dispatcher's completion reaches onAllCommandsCompleted.
        dispatcher.completionListener = this;
    }
    
    @Override
    public void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
    }
    
    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }
    
    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }
    
    @Override
    public Resources getResources() {
        return super.getResources();
    }
}
