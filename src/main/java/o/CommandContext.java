/*
 * Holds the Android context, start id and dispatcher for one command, and at construction builds
 * its own constraints tracker from the dispatcher's trackers, passing null where a listener would
 * go.
 */
package o;

import android.content.Context;

final class CommandContext {
    final Context context;
    final int startId;
    final CommandDispatcher request;
    final ConstraintsTracker tracker;

    static {
        WorkLogger.createTag("ConstraintsCmdHandler");
    }

    CommandContext(Context context, int startId, CommandDispatcher descriptor) {
        this.context = context;
        this.startId = startId;
        this.request = descriptor;
        ConstraintTrackers trackers = descriptor.trackers;
        this.tracker = new ConstraintsTracker(context, trackers, null);
    }
}
