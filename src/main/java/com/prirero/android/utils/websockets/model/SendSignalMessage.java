package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Sends a signal (a map holding at least its "type") through the server to the other listeners of that type.
 */
public class SendSignalMessage extends WebSocketMessage
{
    @JsonProperty("signal")
    private final Map<String, ?> signal;

    public SendSignalMessage(Map<String, ?> signal)
    {
        this.signal = signal;
    }

    @Override
    public String getType()
    {
        return "sendSignal";
    }

    public Map<String, ?> getSignal()
    {
        return signal;
    }
}
