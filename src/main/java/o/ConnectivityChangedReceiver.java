/*
 * Listens for connectivity-change broadcasts and hands each one to a ConnectivityCheckTask, which
 * updates this receiver's isConnected flag and the static connectionName and reports changes
 * through the ConnectionListener. The listener may be null, and its methods are empty by default,
 * so callers override only what they need.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChangedReceiver extends BroadcastReceiver {
    /**
     * Shared by every receiver; it starts empty, so the first connected check counts as a name
     * change unless the name is also empty.
     */
    public static String connectionName = "";
    ConnectionListener listener;
    public boolean isConnected = NetworkStatus.isConnected();

    static {
        // Touches the application instance so it is initialized before use
        MainApplication app = MainApplication.instance;
    }
    
    public ConnectivityChangedReceiver(ConnectionListener listener) {
        this.listener = listener;
    }
    
    static boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager)MainApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network means
        // disconnected.
        return  networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        
        // A check runs only when AppServices.currentEvent() is non-null, and the action match
        // ignores case.
        if (null != action && action.equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE") && AppServices.currentEvent() != null) ((ConnectivityCheckTask)new ConnectivityCheckTask(this)).execute();
     
    }
   
    
    public static class ConnectionListener {
        public void onUpdated() {
        }
        
        public void onConnected() {
        }
        
        public void onDisconnected() {
        }
        
        public void onConnectionNameChanged(String connectionName) {
        }
    }
}
