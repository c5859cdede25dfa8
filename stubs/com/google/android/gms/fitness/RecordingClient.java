// Stand-in for play-services-fitness (not served here): keeps the data types an account subscribed to.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RecordingClient {
    /**
     * Subscribing only stores the type name; unlike the real client, nothing is then recorded.
     */
    static final Set<String> SUBSCRIBED = ConcurrentHashMap.newKeySet();
    private final GoogleSignInAccount account;

    RecordingClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> subscribe(DataType dataType) {
        if (account == null) return Tasks.forException(new IllegalStateException("no signed-in account"));
        SUBSCRIBED.add(dataType.getName());
        return Tasks.forResult(null);
    }
}
