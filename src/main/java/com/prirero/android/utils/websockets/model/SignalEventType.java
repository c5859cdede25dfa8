package com.prirero.android.utils.websockets.model;

/**
 * The socket events a script can listen for (signalhandler addEventListener / removeEventListener).
 */
public enum SignalEventType
{
    RECONNECTED("reconnected"),
    UNKNOWN("");

    private final String type;

    SignalEventType(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    /** The event type named by {@code value} (case-insensitive), or {@link #UNKNOWN}. */
    public static SignalEventType fromString(String value)
    {
        for (SignalEventType eventType : values())
        {
            if (eventType != UNKNOWN && eventType.type.equalsIgnoreCase(value))
            {
                return eventType;
            }
        }
        return UNKNOWN;
    }
}
