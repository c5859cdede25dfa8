/*
 * Routes reload intents to subclass callbacks, either at once or in batches. handleReloadIntent
 * sorts each intent into a document change, an in-app notification or neither. When no delay is
 * needed, it dispatches the intent and calls markUpdateAsDone. Otherwise it queues changes and
 * notices and calls issueUpdateDelay. onDelayFinished then flushes both queues and marks the
 * update done.
 */
package o;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class DelayedUpdateHandler extends JsonEOFException {
    /**
     * Queued notices grouped by notification name, with each name's payloads kept in arrival
     * order.
     */
    Map<String, ArrayList<HashMap<String, Object>>> receivedDelayedNoticesData = new HashMap<>();
    LinkedList<HashMap<String, Object>> receivedDelayedChanges = new LinkedList<>();

    protected void onNotificationData(Map<String, ArrayList<HashMap<String, Object>>> notificationData) {
    }

    protected abstract void onDocumentChanged(List<HashMap<String, Object>> list);

    protected abstract void onNotify();

    @Override
    public void handleReloadIntent(Intent intent) {
        // A document change takes precedence: if an intent is both a change and a notification,
        // only the change is handled.
        boolean isDocumentChanged = isDocumentChanged(intent);
        boolean isInAppNotificationFired = isInAppNotificationFired(intent);
        if (!shouldDelayUpdate()) {
            if (isDocumentChanged) {
                onDocumentChanged(Collections.singletonList(getChangedDocument(intent)));
            } else if (isInAppNotificationFired) {
                Map notificationData = new HashMap();
                ArrayList notices = new ArrayList();
                notices.add(getInAppNotificationData(intent));
                notificationData.put(getInAppNotificationName(intent), notices);
                onNotificationData(Collections.unmodifiableMap(notificationData));
            } else {
                onNotify();
            }
            markUpdateAsDone();
            return;
        } else if (isDocumentChanged) {
            // While updates are delayed, changes are queued until onDelayFinished()
            this.receivedDelayedChanges.add(getChangedDocument(intent));
        } else if (isInAppNotificationFired) {
            String inAppNotificationName = getInAppNotificationName(intent);
            ArrayList delayedNotices = (ArrayList) this.receivedDelayedNoticesData.get(inAppNotificationName);
            if (delayedNotices == null) {
                delayedNotices = new ArrayList();
                this.receivedDelayedNoticesData.put(getInAppNotificationName(intent), delayedNotices);
            }
            delayedNotices.add(getInAppNotificationData(intent));
        }
        // Reached for every delayed intent, including one that is neither a change nor a
        // notification and so queues nothing.
        issueUpdateDelay();
    }

    @Override
    public void onDelayFinished() {
        boolean hasChanges = !this.receivedDelayedChanges.isEmpty();
        boolean hasNotices = !this.receivedDelayedNoticesData.isEmpty();
        if (hasChanges || hasNotices) {
            if (hasChanges) {
                // Changes are copied before the queue is cleared below, and they are delivered
                // before any notices.
                onDocumentChanged(Collections.unmodifiableList(new LinkedList(this.receivedDelayedChanges)));
            }
            if (hasNotices) {
                // The notices map is wrapped, not copied, so the clear below empties it. A
                // receiver must copy it to use it after returning.
                onNotificationData(Collections.unmodifiableMap(this.receivedDelayedNoticesData));
            }
        } else {
            // An empty flush still calls onNotify, so a delay with nothing queued still produces
            // one plain notification.
            onNotify();
        }
        this.receivedDelayedChanges.clear();
        this.receivedDelayedNoticesData.clear();
        markUpdateAsDone();
    }
}
