// Stand-in for the OpenTok engine's publisher (com.opentok.android.v3, not in the served opentok-android-sdk
// 2.15.3): only its error type, which the served Session catches; nothing publishes here (no session connects).
package com.opentok.android.v3;

public class Publisher {

    public static class PublisherException extends OpentokException {
        public PublisherException(int errorCode, String message) {
            super(errorCode, message);
        }
    }
}
