package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Tells the server to stop forwarding the signals of one type on this socket.
 */
public class UnregisterFromSignalMessage extends WebSocketMessage
{
    @JsonProperty("signalType")
    private final String signalType;

    public UnregisterFromSignalMessage(String signalType)
    {
        this.signalType = signalType;
    }

    @Override
    public String getType()
    {
        return "unregister";
    }

    public String getSignalType()
    {
        return signalType;
    }
}
