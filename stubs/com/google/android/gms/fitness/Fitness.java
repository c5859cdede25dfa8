// Stand-in for play-services-fitness (not served here): entry point to the recording and history clients.
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {}

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient(account);
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }
}
