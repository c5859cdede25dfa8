/*
 * Maps the wire string of a push message's notification type to an enum constant, falling back to
 * UNDEFINED for any string no constant carries.
 */
package com.prirero.android.services.gcm;

import java.util.Objects;

/**
 * Various "modes" the app reacts to incoming push messages.
 */

public enum NotificationType {

    EVEN_REMOVAL("event_removal"),

    LIVE_APP_SCRIPT("live_app_script"),

    DISPLAY_NOTIFICATION("display_notification"),

    IN_APP_NOTIFICATION("in_app_notification"),

    // Falback
    UNDEFINED(null);

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    public static NotificationType fromValue(String name) {
        for (NotificationType value : NotificationType.values()) {
            // Objects.equals tolerates null, so a null name matches UNDEFINED, whose value is
            // null.
            if (Objects.equals(value.value, name)) {
                return value;
            }
        }

        return UNDEFINED;
    }
}
