package o;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's last known network state, kept by ConnectivityChangedReceiver: whether it is connected and the name
 * of the active network.
 */
public final class NetworkStatus {

    private static Boolean connected;

    private NetworkStatus() {
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** The stored state; before the first change it is read from the system. */
    public static synchronized boolean isConnected() {
        if (connected == null) {
            NetworkInfo info = activeNetwork();
            return info != null && info.isConnectedOrConnecting();
        }
        return connected;
    }

    public static synchronized void setConnected(Boolean value) {
        connected = value;
    }

    /** The active network's type name (and extra info such as the Wi-Fi name when there is one), "" without one. */
    public static String getConnectionName() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return "";
        }
        String extra = info.getExtraInfo();
        return extra == null || extra.isEmpty() ? info.getTypeName() : info.getTypeName() + " " + extra;
    }
}
