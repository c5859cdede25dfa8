// Stand-in for the OpenTok engine's subscriber (com.opentok.android.v3, not in the served opentok-android-sdk
// 2.15.3): only its error type, which the served Session catches; nothing subscribes here (no session connects).
package com.opentok.android.v3;

public class Subscriber {

    public static class SubscriberException extends OpentokException {
        public SubscriberException(int errorCode, String message) {
            super(errorCode, message);
        }
    }
}
