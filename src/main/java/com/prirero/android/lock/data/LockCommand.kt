package com.prirero.android.lock.data

/** What a lock manager is asked to show: the lock screen, or the screen that sets a new lock. */
enum class LockCommand {
    SHOW_LOCK,
    SHOW_SET_LOCK
}
