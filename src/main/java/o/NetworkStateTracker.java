/*
 * Watches connectivity and publishes a fresh NetworkState through setState whenever the system
 * reports a change. On API 24 and later it registers a default-network callback; on older releases
 * it listens for the connectivity-change broadcast. The constructor creates only the listener that
 * matches the running release. Both listeners recompute the whole state from ConnectivityManager
 * instead of using the event's arguments, and stopTracking unregisters what startTracking
 * registered, so the two calls are made as a pair.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkStateTracker extends ConstraintTracker {
    static final String TAG = TagLogger.tagWithPrefix("NetworkStateTracker");
    private final ConnectivityManager connectivityManager;
    private ConnectivityNetworkCallback networkCallback;
    private ConnectivityReceiver receiver;

    public NetworkStateTracker(Context context, WorkTaskExecutor taskExecutor) {
        super(context, taskExecutor);
        this.connectivityManager = (ConnectivityManager) this.appContext.getSystemService("connectivity");
        // Uses the same SDK check as startTracking and stopTracking, so they always use the
        // listener created here; the other field stays null.
        if (Build.VERSION.SDK_INT >= 24) {
            this.networkCallback = new ConnectivityNetworkCallback();
        } else {
            this.receiver = new ConnectivityReceiver();
        }
    }

    @Override
    public final void startTracking() {
        boolean z = Build.VERSION.SDK_INT >= 24;
        if (z) {
            try {
                TagLogger.get();
                // IllegalArgumentException and SecurityException are caught, so a failed
                // registration leaves the callback unregistered instead of throwing to the caller.
                this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
            } catch (IllegalArgumentException | SecurityException e) {
                TagLogger.get();
                (new Throwable[1])[0] = e;
            }
        } else {
            TagLogger.get();
            this.appContext.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    public final void stopTracking() {
        boolean z = Build.VERSION.SDK_INT >= 24;
        if (z) {
            try {
                TagLogger.get();
                this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
            } catch (IllegalArgumentException | SecurityException e) {
                TagLogger.get();
                (new Throwable[1])[0] = e;
            }
        } else {
            TagLogger.get();
            this.appContext.unregisterReceiver(this.receiver);
        }
    }

    final NetworkState getNetworkState() {
        boolean z;
        NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as disconnected, and so does one that exists but is not
        // connected.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            z = false;
        } else {
            z = true;
        }
        // The last flag is true only for a non-null network that is not roaming; with no active
        // network, both it and the connected flag are false, while the other two flags are
        // computed separately.
        return new NetworkState(z, hasInternetCapability(), ConnectivityHelper.isMetered(this.connectivityManager), (activeNetworkInfo == null || activeNetworkInfo.isRoaming()) ? false : true);
    }

    @Override
    public final Object getInitialState() {
        return getNetworkState();
    }

    private boolean hasInternetCapability() {
        // getActiveNetwork needs API 23, so older releases report false.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        try {
            Network activeNetwork = this.connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork);
            // A null active network yields null capabilities, which returns false, as does the
            // absence of capability 16.
            if (networkCapabilities == null || !networkCapabilities.hasCapability(16)) {
                return false;
            }
            return true;
        } catch (SecurityException e) {
            TagLogger.get();
            (new Throwable[1])[0] = e;
            return false;
        }
    }

    final class ConnectivityNetworkCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            TagLogger.get();
            String str = NetworkStateTracker.TAG;
            NetworkStateTracker tracker = NetworkStateTracker.this;
            // The callback's network and capabilities arguments are ignored; the full state is
            // re-read so all fields come from one query.
            tracker.setState(tracker.getNetworkState());
        }

        @Override
        public final void onLost(Network network) {
            TagLogger.get();
            String str = NetworkStateTracker.TAG;
            NetworkStateTracker tracker = NetworkStateTracker.this;
            tracker.setState(tracker.getNetworkState());
        }
    }

    final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A null intent, a null action, or any other action leaves the state unchanged.
            if (intent != null && intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                TagLogger.get();
                String str = NetworkStateTracker.TAG;
                NetworkStateTracker tracker = NetworkStateTracker.this;
                tracker.setState(tracker.getNetworkState());
            }
        }
    }
}
