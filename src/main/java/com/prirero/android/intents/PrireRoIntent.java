package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import o.MainApplication;
import o.Logger;

/**
 * Represents different types of Intent that will launch the application and the data they bring (URI)
 */
public class PrireRoIntent extends Intent {

    private static final String TAG = "PrireRoIntent";

    /**
     * Set whenever the intent had data, even if its scheme is not recognised; null when there was
     * no data.
     */
    protected Uri uri;
    /**
     * Null when the scheme is not recognised or there is no data; UNKNOW for a recognised scheme
     * with an unlisted authority.
     */
    public PrireRoIntentType type;

    public boolean valid;

    public enum PrireRoIntentType {
        ACTIVATION,
        INVITATION,
        RESET_APP_LOCK,
        RESET_EVENT_LOCK,
        PASSWORD_RECOVERY,
        UNKNOW
    }

    public PrireRoIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            try {
                uri = Uri.parse(intent.getData().toString());
                if (MainApplication.instance.getAppScheme().equals(uri.getScheme()) || "prirero".equals(uri.getScheme())) {
                    valid = true;
                    // A switch on a null String throws NullPointerException, so a missing
                    // authority is mapped to "" and falls to the default case.
                    switch (uri.getAuthority() == null ? "" : uri.getAuthority()) {
                        case "act":
                            type = PrireRoIntentType.ACTIVATION;
                            break;
                        case "invite":
                            type = PrireRoIntentType.INVITATION;
                            break;
                        case "resetAppLock":
                            type = PrireRoIntentType.RESET_APP_LOCK;
                            break;
                        case "resetLock":
                            type = PrireRoIntentType.RESET_EVENT_LOCK;
                            break;
                        case "password-reset":
                            type = PrireRoIntentType.PASSWORD_RECOVERY;
                            break;
                        default:
                            type = PrireRoIntentType.UNKNOW;
                            break;

                    }
                }
            } catch (Exception e) {
                // Failures are only logged; the object is still built, keeping whatever fields
                // were set before the exception.
                Logger.logWarning(TAG, "Unable to parse activation code from intent data", e);
            }
        }
    }
}
