/*
 * Broadcast receiver that starts rescheduling work.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class RescheduleReceiver extends BroadcastReceiver {

    static {
        Logger.createTag("RescheduleReceiver");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.get();
        // On API 23 and above, the goAsync PendingResult is handed to RescheduleController so the
        // broadcast can finish asynchronously. On older versions a service is started with the
        // reschedule intent instead.
        if(Build.VERSION.SDK_INT >= 23)
            try {
                RescheduleController.getInstance(context).setPendingResult(goAsync());
                return;
            }
            catch(IllegalStateException illegalstateexception) {
                Logger.get();
                (new Throwable[1])[0] = illegalstateexception;
            }
        else
            context.startService(RescheduleIntents.createIntent(context));
    }
}
