package o;

/**
 * Notifies the host's lifecycle listeners that the host is being displayed.
 */
public final class ListenersNotifier implements Runnable {

  private EditingBar host;

  @Override public final void run() {

    final EditingBar host = this.host;
    // Each listener gets the host itself, in the iteration order of host.listeners.
    for (EditingBar.LifecycleListener listener : host.listeners) {
      listener.onDisplayFormEditingBar(host);
    }
  }

  public ListenersNotifier(EditingBar host) {
    this.host = host;
  }
}
