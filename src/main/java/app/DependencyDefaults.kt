package app

// The defaults NavRowsViewModel takes from Dependencies.

/** The app's open-event holder. */
fun Dependencies.eventHolder(): EventHolder = EventHolder.instance

/** The app's sync controller. */
fun Dependencies.syncController(): SyncController = SyncController.instance
