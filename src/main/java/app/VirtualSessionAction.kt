package app

// Runs the watcher's handler; the triggering event itself is not used.
suspend internal fun handleVirtualSession(action: VirtualSessionWatcher) {
    VirtualSessionWatcher.onVirtualSession(action)
}
