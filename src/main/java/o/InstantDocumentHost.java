/*
 * Contract for a document handle that also syncs annotations with a server: it exposes the sync
 * client and descriptor, manages listeners, accepts connectivity and sync settings, and starts a
 * sync whose progress arrives as a stream of InstantProgress values.
 */
package o;

public interface InstantDocumentHost extends DocumentHandle {
    void addInstantDocumentListener(InstantDocumentListener listener);

    InstantClientHandle getInstantClient();

    InstantDescriptorHandle getInstantDocumentDescriptor();

    void notifyConnectivityChanged(boolean isOnline);

    void removeInstantDocumentListener(InstantDocumentListener listener);

    void setDelayForSyncingLocalChanges(long delay);

    void setListenToServerChanges(boolean listen);

    FlowStream<InstantProgress> syncAnnotationsAsync();
}
