/*
 * Forwards every change notification to ObserverHost.handleChange for the host it was built with,
 * ignoring the changed value.
 */
package o;

public final class ResolveTypeObserver implements ChangeObserver {

    private ObserverHost host;

    public ResolveTypeObserver(ObserverHost observerHost) {
        host = observerHost;
    }

    @Override // o.ChangeObserver
    public final void onChanged(Object obj) {
        ObserverHost.handleChange(host);
    }
}
