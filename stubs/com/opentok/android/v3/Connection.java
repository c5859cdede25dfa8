// Stand-in for the OpenTok engine's connection (com.opentok.android.v3, not in the served opentok-android-sdk
// 2.15.3): the engine makes none here (no session connects).
package com.opentok.android.v3;

public class Connection {
}
