/*
 * Converts a WorkManager WorkSpec into a platform JobInfo that targets SystemJobService. toJobInfo
 * stores the work spec id and a periodic flag in the extras. It then maps the network type,
 * backoff, initial delay, content URI triggers and expedited status onto a JobInfo.Builder, and
 * gates several of these steps on the running API level. The only shared state is the component
 * name fixed at construction, and each call builds a fresh job under the given id.
 */
package o;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.core.os.BuildCompat;
import androidx.work.Constraints;
import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.model.WorkSpec;

final class SystemJobInfoConverter {
    private final ComponentName componentName;

    static {
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    /**
     * Uses the application context, so the component names SystemJobService in the app's own
     * package.
     */
    SystemJobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }

    final JobInfo toJobInfo(WorkSpec workSpec, int jobId) {
        int backoffPolicy;
        Constraints constraints = workSpec.constraints;
        PersistableBundle extras = new PersistableBundle();
        extras.putString("EXTRA_WORK_SPEC_ID", workSpec.id);
        // The periodic flag comes from a nonzero interval: an intervalDuration of 900000 gives
        // true, and 0 gives false.
        extras.putBoolean("EXTRA_IS_PERIODIC", workSpec.intervalDuration != 0);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, this.componentName).setRequiresCharging(constraints.requiresCharging()).setRequiresDeviceIdle(constraints.requiresDeviceIdle()).setExtras(extras);
        androidx.work.NetworkType networkType = constraints.getRequiredNetworkType();
        if (Build.VERSION.SDK_INT >= 30 && networkType == androidx.work.NetworkType.TEMPORARILY_UNMETERED) {
            // 25 is the "temporarily not metered" network capability
            builder.setRequiredNetwork(new NetworkRequest.Builder().addCapability(25).build());
        } else {
            // Map to the JobInfo network type constants; unsupported types fall back to "any network" (1)
            int jobNetworkType = 4;
            switch (networkType) {
                case NOT_REQUIRED:
                    jobNetworkType = 0;
                    break;
                case CONNECTED:
                    jobNetworkType = 1;
                    break;
                case UNMETERED:
                    jobNetworkType = 2;
                    break;
                case NOT_ROAMING:
                    // The not-roaming type needs API 24, so older devices accept any connection.
                    if (Build.VERSION.SDK_INT >= 24) {
                        jobNetworkType = 3;
                        break;
                    } else {
                        Logger.get();
                        jobNetworkType = 1;
                        break;
                    }
                case METERED:
                    // On API 26 and later, METERED keeps the initial 4, which is JobInfo's
                    // cellular type.
                    if (Build.VERSION.SDK_INT >= 26) {
                        break;
                    } else {
                        Logger.get();
                        jobNetworkType = 1;
                        break;
                    }
                default:
                    Logger.get();
                    jobNetworkType = 1;
                    break;
            }
            builder.setRequiredNetworkType(jobNetworkType);
        }
        // JobInfo.Builder.build rejects backoff criteria combined with an idle requirement, so
        // backoff is set only when idle is not required.
        if (!constraints.requiresDeviceIdle()) {
            // LINEAR maps to JobInfo's linear backoff (0), and every other policy becomes
            // exponential (1).
            if (workSpec.backoffPolicy == androidx.work.BackoffPolicy.LINEAR) {
                backoffPolicy = 0;
            } else {
                backoffPolicy = 1;
            }
            builder.setBackoffCriteria(workSpec.backoffDelayDuration, backoffPolicy);
        }
        // The delay until the next run is clamped at zero: a run due 5000 ms from now gives 5000,
        // and an overdue run gives 0.
        long max = Math.max(workSpec.calculateNextRunTime() - System.currentTimeMillis(), 0L);
        // Up to API 28 the latency is set even when it is zero; later versions skip a zero latency
        // and instead mark non-expedited immediate work as important while foreground.
        if (Build.VERSION.SDK_INT <= 28) {
            builder.setMinimumLatency(max);
        } else if (max > 0) {
            builder.setMinimumLatency(max);
        } else if (!workSpec.expedited) {
            builder.setImportantWhileForeground(true);
        }
        // Content URI triggers need API 24; a flag of 1 makes a trigger also fire for descendant
        // URIs.
        if (Build.VERSION.SDK_INT >= 24 && constraints.getContentUriTriggers().size() > 0) {
            for (Constraints.ContentUriTrigger trigger : constraints.getContentUriTriggers()) {
                builder.addTriggerContentUri(new JobInfo.TriggerContentUri(trigger.getUri(), trigger.isTriggeredForDescendants() ? 1 : 0));
            }
            builder.setTriggerContentUpdateDelay(constraints.getContentTriggerUpdateDelayMillis());
            builder.setTriggerContentMaxDelay(constraints.getContentTriggerMaxDelayMillis());
        }
        // The job does not survive a device reboot.
        builder.setPersisted(false);
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setRequiresBatteryNotLow(constraints.requiresBatteryNotLow());
            builder.setRequiresStorageNotLow(constraints.requiresStorageNotLow());
        }
        boolean expedite = false;
        boolean isRetry = workSpec.runAttemptCount > 0;
        // A job is expedited only on Android S or later and only on its first attempt; a
        // runAttemptCount of 1 or more schedules it as a regular job.
        if (BuildCompat.isAtLeastS() && workSpec.expedited && !isRetry) {
            expedite = true;
        }
        if (expedite) {
            builder.setExpedited(true);
        }
        return builder.build();
    }
}
