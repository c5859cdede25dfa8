// Stand-in for the OpenTok engine's error (com.opentok.android.v3, not in the served opentok-android-sdk 2.15.3):
// a failure with the engine's error number.
package com.opentok.android.v3;

public class OpentokException extends Exception {
    private final int errorCode;

    public OpentokException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
