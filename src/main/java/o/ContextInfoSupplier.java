/*
 * Supplies a ContextInfo built from the stored Context and the string returned by the
 * FirebaseApp's RemoteActionCompatParcelizer call, after fetching EventPublisher from the app's
 * component registry. Each get call builds a new ContextInfo.
 */
package o;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class ContextInfoSupplier implements ValueProvider {
    private Context context;
    private FirebaseApp app;

    @Override // o.ValueProvider
    public final Object get() {
        Context context = this.context;
        String profile_id = app.RemoteActionCompatParcelizer();
        ((ComponentRegistry) app.AudioAttributesCompatParcelizer).get(EventPublisher.class);
        return new ContextInfo(context, profile_id);
    }

    public ContextInfoSupplier(FirebaseApp liveRunTime, Context context) {
        this.app = liveRunTime;
        this.context = context;
    }
}
