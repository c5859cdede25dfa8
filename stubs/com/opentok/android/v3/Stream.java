// Stand-in for the OpenTok engine's stream (com.opentok.android.v3, not in the served opentok-android-sdk 2.15.3):
// the engine makes none here (no session connects); the served Stream wraps one.
package com.opentok.android.v3;

public class Stream {

    public enum VideoType { Camera, Screen, Custom }

    private final String streamId;

    Stream(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }
}
