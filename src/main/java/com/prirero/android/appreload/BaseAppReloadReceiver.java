package com.prirero.android.appreload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prirero.android.utils.ReloadTriggers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives the app's reload broadcasts (a changed document, an in-app notification, a notification
 * from a web page) and hands those that concern its screen, by the screen's {@link ReloadTriggers},
 * to {@link #handleReloadIntent(Intent)}. A screen registers it with the local broadcast manager
 * under {@link #getIntentFilter()} while it is shown.
 */
public abstract class BaseAppReloadReceiver extends BroadcastReceiver {

    public static final String ACTION_DOCUMENT_CHANGED = "com.prirero.android.appreload.DOCUMENT_CHANGED";
    public static final String ACTION_IN_APP_NOTIFICATION = "com.prirero.android.appreload.IN_APP_NOTIFICATION";
    public static final String ACTION_WEBVIEW_NOTIFICATION = "com.prirero.android.appreload.WEBVIEW_NOTIFICATION";

    /** The changed document, a map with at least "_id" and "fp_type". */
    public static final String EXTRA_DOCUMENT = "document";
    /** The notification's name. */
    public static final String EXTRA_NAME = "name";
    /** The notification's data, a map. */
    public static final String EXTRA_DATA = "data";

    private ReloadTriggers reloadTriggers = new ReloadTriggers();

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOCUMENT_CHANGED);
        filter.addAction(ACTION_IN_APP_NOTIFICATION);
        filter.addAction(ACTION_WEBVIEW_NOTIFICATION);
        return filter;
    }

    public ReloadTriggers getReloadTriggers() {
        return reloadTriggers;
    }

    public void setReloadTriggers(ReloadTriggers reloadTriggers) {
        this.reloadTriggers = reloadTriggers == null ? new ReloadTriggers() : reloadTriggers;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (concernsThisScreen(intent)) {
            handleReloadIntent(intent);
        }
    }

    public abstract void handleReloadIntent(Intent intent);

    /** A changed document counts when its type or id is a trigger, a notification when its name is. */
    protected boolean concernsThisScreen(Intent intent) {
        if (isDocumentChanged(intent)) {
            Map<String, Object> document = getChangedDocument(intent);
            Object fpType = document.get("fp_type");
            Object id = document.get("_id");
            return reloadTriggers.matchesDocument(fpType == null ? null : fpType.toString(),
                    id == null ? null : id.toString());
        }
        if (isInAppNotificationFired(intent) || isWebViewNotificationFired(intent)) {
            return reloadTriggers.matchesNotice(getInAppNotificationName(intent));
        }
        return false;
    }

    protected boolean isDocumentChanged(Intent intent) {
        return intent != null && ACTION_DOCUMENT_CHANGED.equals(intent.getAction());
    }

    protected boolean isInAppNotificationFired(Intent intent) {
        return intent != null && ACTION_IN_APP_NOTIFICATION.equals(intent.getAction());
    }

    protected boolean isWebViewNotificationFired(Intent intent) {
        return intent != null && ACTION_WEBVIEW_NOTIFICATION.equals(intent.getAction());
    }

    protected HashMap<String, Object> getChangedDocument(Intent intent) {
        return readMap(intent.getSerializableExtra(EXTRA_DOCUMENT));
    }

    protected String getInAppNotificationName(Intent intent) {
        return intent.getStringExtra(EXTRA_NAME);
    }

    protected HashMap<String, Object> getInAppNotificationData(Intent intent) {
        return readMap(intent.getSerializableExtra(EXTRA_DATA));
    }

    protected HashMap<String, Object> getWebViewNotificationData(Intent intent) {
        return readMap(intent.getSerializableExtra(EXTRA_DATA));
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> readMap(Serializable value) {
        HashMap<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return map;
    }
}
