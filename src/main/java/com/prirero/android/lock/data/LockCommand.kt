package com.prirero.android.lock.data

/** What a lock manager is asked to show: the screen that sets a new lock (ordinal 0), or the lock screen (1). */
enum class LockCommand {
    SHOW_SET_LOCK,
    SHOW_LOCK
}
