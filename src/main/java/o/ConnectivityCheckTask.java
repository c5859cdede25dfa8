/*
 * Re-checks connectivity after a broadcast by comparing the receiver's previous isConnected value
 * with a fresh reading. doInBackground updates the shared state, calls the name, connect and
 * disconnect callbacks itself, and records what changed in two flags; onSuccess then reads those
 * flags to decide whether to call onUpdated.
 */
package o;

final class ConnectivityCheckTask extends BackgroundTask {
    private ConnectivityChangedReceiver receiver;
    private boolean nameChanged = false;
    private boolean becameConnected = false;
    
    ConnectivityCheckTask(ConnectivityChangedReceiver receiver) {
        this.receiver = receiver;
    }
    
    @Override
    public final void doInBackground() {
        boolean wasConnected = this.receiver.isConnected;
        this.receiver.isConnected = ConnectivityChangedReceiver.isNetworkConnected();
        if (this.receiver.isConnected) {
            String name = NetworkStatus.getConnectionName();
            // The name is refreshed only while connected, so after a disconnect connectionName
            // keeps the last name and the log reads "Lost connection to" that old name.
            if (!ConnectivityChangedReceiver.connectionName.equals(name)) {
                ConnectivityChangedReceiver.connectionName = name;
                this.nameChanged = true;
                if (this.receiver.listener != null) {
                    this.receiver.listener.onConnectionNameChanged(name);
                }
            }
        }
        if (wasConnected != this.receiver.isConnected) {
            if (this.receiver.isConnected) {
                this.becameConnected = true;
                if (this.receiver.listener != null) {
                    this.receiver.listener. onConnected();
                }
            } else{
                if (this.receiver.listener != null) {
                    this.receiver.listener.onDisconnected();
                }
            }
            NetworkStatus.setConnected(Boolean.valueOf(this.receiver.isConnected));
        }
    
        Logger.log("ConnectivityChangedReceiver", (this.receiver.isConnected ? "Obtained":"Lost") + " connection to " + ConnectivityChangedReceiver.connectionName);
    }
    
    @Override
    public final void onSuccess() {
        // Moving from disconnected to a network with a new name sets both flags, yet onUpdated
        // fires once; a plain disconnect sets neither flag.
        if (this.nameChanged || this.becameConnected) {
            if (this.receiver.listener != null) {
                this.receiver.listener.onUpdated();
            }
        }
    }
}
