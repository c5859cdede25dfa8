package com.prirero.android.utils.websockets.model;

/**
 * An app script that wants to hear when the signal socket is open again: it is run with
 * {@code eventType: "reconnected"} after a reconnect.
 */
public class ReconnectedSignalEvent
{
    private final String appScriptPath;

    public ReconnectedSignalEvent(String appScriptPath)
    {
        this.appScriptPath = appScriptPath;
    }

    public String getAppScriptPath()
    {
        return appScriptPath;
    }

    @Override
    public String toString()
    {
        return "ReconnectedSignalEvent{appScriptPath='" + appScriptPath + "'}";
    }
}
